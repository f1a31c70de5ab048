/*
 * Runs the over-quota payment step once a clearance with an external id arrives, on an IO
 * coroutine in the view model's scope. It queues removal of the clearance source from the mediator
 * and resets payment state if needed. It then marks the clearance in processing with the
 * above-quota calculation and asks PaymentViewModel whether the payment is settled. Exactly one
 * Resource is posted per update: success, a validation error, the caught exception, or loading.
 */
package app.core.shared.common.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import errors.ValidationException
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel

class OverQuotaClearanceObserver(
    private val viewModel: PaymentViewModel,
    private val liveData: MediatorLiveData<Resource<Unit>>,
    private val aboveQuota: Boolean,
    private val customsClearanceAboveQuota: CustomsClearanceForCalc,
) : Observer<CustomsClearance> {
    override fun onChanged(clearance: CustomsClearance?) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            var resource: Resource<Unit>? = null
            try {
                val number = clearance?.externalId
                // Without a clearance carrying an externalId, loading is posted and the source
                // stays attached so a later update can retry.
                if (clearance != null && number != null) {
                    // Detached on the main thread, so later clearance updates do not start
                    // processing again.
                    launch(Dispatchers.Main) {
                        // The removal is queued on the main thread and not awaited, so processing
                        // goes on before the source is actually detached.
                        liveData.removeSource(viewModel.customsClearance)
                    }

                    // Payment state is reset only when the observer was built for the above-quota
                    // case.
                    if (aboveQuota) {
                        viewModel.vippsRepository.resetPaymentState()
                    }
                    // Marked in processing before the payment check; an unsettled payment is
                    // posted as a ValidationException error.
                    viewModel.customsClearanceRepository.setCustomsClearanceInProcessing(clearance, customsClearanceAboveQuota)
                    val paymentSettled = PaymentViewModel.checkAndSettlePayment(viewModel, clearance, number)
                    resource = if (paymentSettled) {
                        Resource.success(Unit)
                    } else {
                        Resource.error(ValidationException("Declaration not processed"))
                    }
                }
            } catch (e: Exception) {
                // Detached on failure too, so the error is not retried on the next update.
                launch(Dispatchers.Main) {
                    liveData.removeSource(viewModel.customsClearance)
                }
                resource = Resource.error(e)
            }
            if (resource == null) {
                resource = Resource.loading()
            }
            // postValue is needed because this runs off the main thread; posts made in quick
            // succession may be merged, so observers see only the last.
            liveData.postValue(resource)
        }
    }
}
