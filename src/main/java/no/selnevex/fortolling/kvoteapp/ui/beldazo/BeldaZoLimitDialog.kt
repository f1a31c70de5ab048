/*
 * Shows the limit dialog. It inflates dialog_travel_goods_limit, requires the limit_text and
 * ok_button views, wraps them with the root in a TextButtonBinding, and hands the OK click to a
 * listener that receives the dialog. If either view is missing, setup ends in a
 * NullPointerException that names its resource id.
 */
package no.selnevex.fortolling.kvoteapp.ui.beldazo

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TextButtonBinding
import app.ui.dialog.BaseDialog
import app.beldazo.nav.DismissLimitDialogClickListener
import no.selnevex.fortolling.kvoteapp.R

class BeldaZoLimitDialog : BaseDialog() {

    companion object {
        const val ZERO = 0
    }

    var binding: TextButtonBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_travel_goods_limit, container, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.limit_text
        val limitTextView = rootView.findViewById<TextView>(R.id.limit_text)
        if (limitTextView != null) {
            // Updated before the next lookup so that, if ok_button is absent, the thrown message
            // names it rather than limit_text.
            missingId = R.id.ok_button
            val okButtonView = rootView.findViewById<Button>(R.id.ok_button)
            if (okButtonView != null) {
                binding = TextButtonBinding(rootView as ConstraintLayout, limitTextView, okButtonView).apply {
                    okButton.setOnClickListener(DismissLimitDialogClickListener(this@BeldaZoLimitDialog))

                    // LinkMovementMethod makes link spans in this text react to taps; without it
                    // the links display but do nothing.
                    titleText.movementMethod = LinkMovementMethod.getInstance()
                }
                return binding!!.rootLayout
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the dialog keeps no reference to destroyed widgets.
        binding = null
    }
}
