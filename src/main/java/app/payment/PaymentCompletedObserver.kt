/*
 * Reacts to a completed payment by starting FetchNewCardFlow for the pending id on an IO thread,
 * then calling observeOverQuota with false.
 */
package app.payment

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.flow.FetchNewCardFlow
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment

class PaymentCompletedObserver(

    private val fragment: PaymentFragment

) : Observer<Boolean> {

    /**
     * Only a true value acts, and false is observed as the next state afterwards, so a later false
     * emission changes nothing here.
     */
    override fun onChanged(completed: Boolean) {
        fragment.apply {

            if (completed) {

                // Without a pending id no new card is fetched.
                paymentViewModel.pendingId?.let { id ->

                    paymentViewModel.apply {
                        // The work runs in viewModelScope, so it outlives the fragment's view and
                        // stops only when the view model is cleared. The pending id is narrowed to
                        // Int.
                        viewModelScope.launch(Dispatchers.IO, block = FetchNewCardFlow(this, id.toInt()))
                    }
                }

                observeOverQuota(false)
            }
        }
    }

}
