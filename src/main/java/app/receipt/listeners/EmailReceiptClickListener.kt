/*
 * Sends the receipt by email when the send control is tapped. It validates the typed address and
 * shows a toast if the address is rejected. Otherwise it runs the send on the IO dispatcher and
 * passes the result to EmailReceiptResourceObserver with the activity's progress view.
 */
package app.receipt.listeners

import android.view.View
import androidx.lifecycle.liveData
import app.util.SharedHelpers
import kotlinx.coroutines.Dispatchers
import app.flow.sendEmailSuspend
import app.util.EmailValidator
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.email.Email
import no.selnevex.fortolling.kvoteapp.ui.receipt.EmailReceiptFragment

class EmailReceiptClickListener(private val fragment: EmailReceiptFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.run {

            // The non-null assertion means a click that arrives after binding is cleared throws.
            val email: String = binding!!.input.text.toString()

            if (!EmailValidator.isValidEmail(email)) {
                SharedHelpers.showToast(requireContext(), R.string.email_invalid_text)
            } else {

                val externalId = viewModel.value.receipt.value?.externalId

                // If the receipt or its externalId is still null, the tap silently does nothing.
                if (externalId != null) {

                    liveData(
                        Dispatchers.IO,
                        block = { sendEmailSuspend(this, viewModel.value, externalId.toInt(), Email(email)) }
                    ).observe(viewLifecycleOwner, EmailReceiptResourceObserver(requireActivity().findViewById(R.id.progress_view), fragment))
                }
            }
        }
    }
}
