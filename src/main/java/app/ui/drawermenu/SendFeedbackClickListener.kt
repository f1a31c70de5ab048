/*
 * Sends the contact form as feedback. It checks the email, then the message, and shows an alert
 * dialog and stops at the first failure. Otherwise it builds a Feedback with device details, logs
 * an analytics event and runs SendFeedbackBlock on the IO dispatcher, passing each Resource<Unit>
 * to ContactResourceObserver.
 */
package app.ui.drawermenu

import android.os.Build
import android.view.View

import androidx.lifecycle.liveData

import com.microsoft.appcenter.analytics.Analytics

import kotlinx.coroutines.Dispatchers

import app.flow.SendFeedbackBlock
import app.ui.dialog.AlertDialogFragment
import app.util.EmailValidator

import no.selnevex.fortolling.kvoteapp.model.Resource

import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.email.Feedback
import no.selnevex.fortolling.kvoteapp.model.email.MessageType
import no.selnevex.fortolling.kvoteapp.model.email.TechnicalInfo
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.ContactFragment

class SendFeedbackClickListener(private val fragment: ContactFragment): View.OnClickListener {
    override fun onClick(view: View) {
        val q = fragment.binding!!

        val email = q.emailInput.text.toString()

        // checks for valid email input, displays dialog if invalid
        if (!EmailValidator.isValidEmail(email)) {
            // The email is checked first, so when both fields are invalid only the email alert
            // appears.
            val dialog = AlertDialogFragment.newInstance(
                Pair(R.string.email_invalid_title, R.string.email_invalid_text)
            )
            dialog.show(fragment.requireActivity().supportFragmentManager, "alert dialog")
            return
        }

        // checks if input is empty, displays dialog if true
        if (q.messageInput.text.toString().isEmpty()) {
            // Only a zero-length message is rejected; a message made of spaces passes.
            val dialog = AlertDialogFragment.newInstance(
                Pair(R.string.email_message_invalid_title, R.string.email_message_invalid_text)
            )
            dialog.show(fragment.requireActivity().supportFragmentManager, "alert dialog")
            return
        }

        // determine type of message
        val type = if (q.percentRadio.isChecked) MessageType.FEEDBACK else MessageType.QUESTION

        // TechnicalInfo holds the platform name, the SDK level as text, a fixed app version
        // string, and maker plus model joined by a space. For example, SDK 33 gives "33".
        var message = Feedback(
                email,
                q.messageInput.text.toString(),
                type,
                TechnicalInfo(
                        "Android",
                        Build.VERSION.SDK_INT.toString(),
                        "2.4.1",
                        Build.MANUFACTURER + " " + Build.MODEL
                )
            )

        val screen = fragment.screenName

        // The "action" and "Action" keys are both sent, with the same value.
        Analytics.trackEvent(
            "Screen : $screen",
            hashMapOf(
                "screen" to screen,
                "action" to "SEND_FEEDBACK_TAPPED",
                "Action" to "SEND_FEEDBACK_TAPPED"
            )
        )

        // Each valid tap builds a new liveData observed on the fragment's view lifecycle, so each
        // one sends its own request.
        fragment.contactViewModel.value
            .run {
                liveData<Resource<Unit>>(Dispatchers.IO) {
                    SendFeedbackBlock(this@run, message)(this)
                }
            }.observe(fragment.viewLifecycleOwner, ContactResourceObserver(fragment))
    }
}
