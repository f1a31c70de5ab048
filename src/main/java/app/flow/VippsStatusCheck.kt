/*
 * Fetches the order status for a clearance's external id. It posts true when the sale is confirmed
 * for that same id, false otherwise, or the caught error. A clearance without an external id posts
 * loading and leaves viewModel.customsClearance attached as a source. Every other outcome detaches
 * it on the main dispatcher.
 */
package app.flow

import androidx.lifecycle.MediatorLiveData
import errors.ConnectionLostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.model.vipps.OrderStatusDto
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel

/** Checks the status of a payment order registered in Vipps. */
class VippsStatusCheck(
    private val resultLiveData: MediatorLiveData<Resource<Boolean>>,
    private val clearance: CustomsClearance?,
    private val viewModel: PaymentViewModel
) {

    suspend fun check(scope: CoroutineScope) {
        val result = try {
            val externalId = clearance?.externalId
            if (externalId == null) {
                // No request is made here, and the source stays attached.
                Resource.loading()
            } else {
                scope.launch(Dispatchers.Main) { resultLiveData.removeSource(viewModel.customsClearance) }
                val orderStatus: OrderStatusDto = viewModel.vippsRepository.fetchVippsOrderStatus(orderId = externalId, ignoreAuth = true)
                // statusSale is nullable, and null counts as unpaid. An id mismatch also yields
                // false and resets payment state.
                if (orderStatus.statusSale == true && orderStatus.customsClearanceId == externalId) {
                    Resource.success(true)
                } else {
                    viewModel.vippsRepository.resetPaymentState()
                    Resource.success(false)
                }
            }
        } catch (throwable: Exception) {
            // Cancellation is rethrown so the coroutine still cancels, and no result is posted.
            if (throwable is CancellationException) throw throwable
            scope.launch(Dispatchers.Main) { resultLiveData.removeSource(viewModel.customsClearance) }
            // Only a lost connection resets payment state; other errors leave it as is.
            if (throwable is ConnectionLostException) {
                viewModel.vippsRepository.resetPaymentState()
            }
            Resource.error(throwable)
        }
        resultLiveData.postValue(result)
    }

}
