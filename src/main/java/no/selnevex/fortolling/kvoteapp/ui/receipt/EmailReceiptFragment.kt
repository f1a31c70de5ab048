/*
 * Shows a form for sending a receipt by email. onCreateView looks up the email input, label and
 * send button, builds InputBinding from them and hands send-button clicks to
 * EmailReceiptClickListener; binding lives only between onCreateView and onDestroyView.
 */
package no.selnevex.fortolling.kvoteapp.ui.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.navGraphViewModels
import app.ui.binding.InputBinding
import app.receipt.listeners.EmailReceiptClickListener
import app.receipt.listeners.HiltEmailReceiptFragment
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptViewModel

class EmailReceiptFragment : HiltEmailReceiptFragment() {

    companion object {
        const val STATIC_INIT = 0
    }

    /**
     * Assigned with = rather than by, so this property is the Lazy itself; the ReceiptViewModel,
     * shared across receipt_nav_graph, is created only when its value is first read.
     */
    val viewModel = navGraphViewModels<ReceiptViewModel>(R.id.receipt_nav_graph) { defaultViewModelProviderFactory }

    var binding: InputBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_email_receipt, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.email_input
        val emailInput = view.findViewById<EditText>(R.id.email_input)
        if (emailInput != null) {
            missingId = R.id.label_text
            val labelText = view.findViewById<TextView>(R.id.label_text)
            if (labelText != null) {
                missingId = R.id.send_button
                val sendButton = view.findViewById<Button>(R.id.send_button)
                if (sendButton != null) {
                    binding = InputBinding(view as ConstraintLayout, emailInput, labelText, sendButton)

                    binding!!.sendButton.setOnClickListener(EmailReceiptClickListener(this))

                    return binding!!.root
                }
            }
        }
        // missingId tracks the last lookup tried, so the message names the first of the three
        // views absent from the layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view tree; a new view gets a fresh
        // binding.
        binding = null
    }
}
