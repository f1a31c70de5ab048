/*
 * Builds a Vipps deep-link payment intent from a customs clearance's reference number and posts
 * the outcome to a MediatorLiveData as a success, error or loading resource. When an intent is
 * built or an exception is caught, the view model's customsClearance source is removed from that
 * LiveData on the main thread.
 */
package app.flow

import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel

class GenerateVippsIntentCoroutine(
    private val intentLiveData: MediatorLiveData<Resource<Intent>>,
    private val clearance: CustomsClearance?,
    private val viewModel: PaymentViewModel,
    private val amount: BigDecimal,
    private val description: String
) {
    /**
     * An amount of 12.50 reaches the repository as 1250, and toInt drops any fraction left after
     * the shift, so 12.505 also becomes 1250.
     */
    suspend fun generate(scope: CoroutineScope) {
        var resource: Resource<Intent>? = null
        try {
            // With a null clearance or reference number, no intent is built and a loading resource
            // is posted.
            clearance?.referenceNumber?.let { referenceNumber ->
                scope.launch(Dispatchers.Main) {
                    intentLiveData.removeSource(viewModel.customsClearance)
                }
                // The amount is passed in hundredths
                val intent: Intent = viewModel.vippsRepository.getVippsDeepLinkPaymentIntent(
                    referenceNumber.toString(),
                    amount.movePointRight(2).toInt(),
                    description
                )
                resource = Resource.success(intent)
            }
        } catch (exception: Exception) {
            scope.launch(Dispatchers.Main) {
                intentLiveData.removeSource(viewModel.customsClearance)
            }
            resource = Resource.error(exception)
        }
        if (resource == null) {
            resource = Resource.loading()
        }
        // postValue lets generate run off the main thread, and each call posts exactly one
        // resource.
        intentLiveData.postValue(resource)
    }
}
