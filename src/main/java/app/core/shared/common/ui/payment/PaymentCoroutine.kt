/*
 * Serves as a suspending block that reads the validity time in minutes from the payment fragment's
 * repository. It turns that time into a localized hours-and-minutes phrase and sets the validity
 * notice on the fragment's detail text view. It needs the fragment attached and its binding set,
 * since requireContext and the non-null assertion throw otherwise.
 */
package app.core.shared.common.ui.payment

import androidx.core.text.HtmlCompat
import kotlinx.coroutines.CoroutineScope
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment

class PaymentCoroutine(

    private val fragment: PaymentFragment

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = fragment.run {
        // Validity time in minutes
        val time = mainViewModel.customsClearanceRepository.getValidityTime().toInt()
        val context = requireContext()
        // For example, 120 gives "2 hours", 90 gives "1 hour and 30 minutes", and 45 gives "45
        // minutes". Zero gives "0 hours" because this branch is tested first.
        val minutes = time % 60
        // The branches are tried top-down: whole hours, then mixed values above an hour, then
        // plain minutes. So 1 gives "1 minute" and 59 gives "59 minutes".
        val validity = when {
            minutes == 0 -> {
                // With 60 minutes, hours is 1, so the singular hour string is chosen.
                val hours = time / 60
                String.format(
                    "%d %s", hours,
                    context.getString(if (hours != 1) R.string.hours else R.string.hour)
                )
            }
            // Reached only when minutes are non-zero, so both units are shown.
            time > 60 -> {
                val hours = time / 60
                String.format(
                    "%d %s %s %d %s",
                    hours,
                    context.getString(if (hours != 1) R.string.hours else R.string.hour),
                    context.getString(R.string.and),
                    minutes,
                    context.getString(if (minutes != 1) R.string.minutes else R.string.minute)
                )
            }
            else -> String.format(
                "%d %s", time,
                context.getString(if (time != 1) R.string.minutes else R.string.minute)
            )
        }
        // The text is parsed as HTML, so markup in the resource string is rendered.
        binding!!.detail.textView.text = HtmlCompat.fromHtml(
            getString(R.string.payment_validity_info, validity),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }
}
