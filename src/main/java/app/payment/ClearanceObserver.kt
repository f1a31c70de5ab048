/*
 * Reacts to customs clearance updates on the payment screen. When a clearance is COMPLETED, has no
 * control image and carries an externalId, it fetches the certificate on the IO dispatcher and
 * hands the result to NavigateWithIdObserver.
 */
package app.payment

import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import app.flow.FetchCertificateFlow
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment

class ClearanceObserver(

    private val fragment: PaymentFragment

) : Observer<CustomsClearance?> {

    override fun onChanged(clearance: CustomsClearance?) {
        fragment.apply {

            // Null clearances, other statuses and clearances that already hold a control image
            // start no fetch.
            clearance?.takeIf {
                it.status == CustomsClearanceStatus.COMPLETED && it.controlImage == null
            }?.run {
                externalId?.let { declareId ->
                    liveData(Dispatchers.IO, block = FetchCertificateFlow(paymentViewModel, declareId))
                        .observe(viewLifecycleOwner, NavigateWithIdObserver(fragment, id))
                }
            }
        }
    }

}
