/*
 * Shows the pending popupMessage from a StartViewModel scoped to the start-page navigation graph.
 * It looks up each required view in turn and fails with the first missing view's resource name. If
 * no message is pending, the dialog dismisses itself straight away. Otherwise the texts and the
 * "don't show again" toggle label are filled in, and the OK button gets a
 * PopupConfirmClickListener that holds the binding, the message and the dialog. onDestroyView
 * clears the binding.
 */
package no.selnevex.fortolling.kvoteapp.ui.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.ui.binding.ScrollFormBinding
import app.ui.binding.ToggleBinding
import app.ui.dialog.PopupConfirmClickListener
import app.ui.dialog.PopupMessageDialogHiltBase
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.viewmodel.StartViewModel

class PopupMessageDialog : PopupMessageDialogHiltBase() {

    /**
     * Set only while the view exists, from onCreateView until onDestroyView.
     */
    private var binding: ScrollFormBinding? = null

    /**
     * Lazy, so the navigation lookup waits until startViewModel is first read inside onCreateView.
     * It throws if the start-page graph is not on the back stack.
     */
    private val popupBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.start_page_nav_graph) }
    val startViewModel: StartViewModel by createViewModelLazy(
        StartViewModel::class,
        { popupBackStackEntry.viewModelStore },
        { defaultViewModelProviderFactory ?: popupBackStackEntry.defaultViewModelProviderFactory },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.dialog_popup_message, container, false)
        var missingId = R.id.main_content
        val mainContent: TextView? = view.findViewById(R.id.main_content)
        if (mainContent != null) {
            missingId = R.id.no_display_again
            val noDisplayAgain: View? = view.findViewById(R.id.no_display_again)
            if (noDisplayAgain != null) {
                // The toggle row is an included layout, so it gets its own binding, and that
                // binding is nested inside ScrollFormBinding.
                val toggleBinding = ToggleBinding.bind(noDisplayAgain)
                missingId = R.id.ok_button
                val okButton: Button? = view.findViewById(R.id.ok_button)
                if (okButton != null) {
                    missingId = R.id.title
                    val title: TextView? = view.findViewById(R.id.title)
                    if (title != null) {
                        binding = ScrollFormBinding(view as NestedScrollView, mainContent, toggleBinding, okButton, title)

                        // With no message there is nothing to show, so the dialog dismisses
                        // itself. A view is still returned because onCreateView must return one
                        // that is not null.
                        if (startViewModel.popupMessage.value == null) {
                            dismiss()
                            return binding!!.scrollView
                        }

                        // The message is read into a local once, so the listener below gets the
                        // same message that was used to fill the texts.
                        val message = startViewModel.popupMessage.value!!

                        binding!!.footerText.text = message.title
                        binding!!.titleText.text = message.text

                        binding!!.formBinding.toggleText.apply {
                            text = getString(R.string.travel_goods_no_display_again)
                            // getDimension already returns pixels, so the size is set in PX units.
                            // The default sp unit would scale it a second time.
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sub_text_size))
                        }

                        // The listener gets the binding, so it can read the toggle's state when OK
                        // is pressed.
                        binding!!.submitButton.setOnClickListener(PopupConfirmClickListener(binding!!, message, this))

                        return binding!!.scrollView
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the dialog from holding on to a view hierarchy that has been
        // destroyed.
        binding = null
    }
}
