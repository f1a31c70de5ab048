/*
 * Builds a two-button dialog whose actions depend on whether the calculation is in quota mode. The
 * layout's four views are looked up one at a time inside nested checks, and a missing view stops
 * the build with its resource name. The quota flag comes from the activity-scoped MainViewModel
 * and is passed to ContinueWithItemsClickListener and StartOverClickListener along with the
 * dialog. startViewModel is scoped to the start-page graph's back-stack entry and is only resolved
 * when it is first used.
 */
package no.selnevex.fortolling.kvoteapp.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.ui.binding.ButtonPairBinding
import app.ui.dialog.BaseDialog
import app.ui.dialog.ContinueWithItemsClickListener
import app.ui.dialog.StartOverClickListener
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.enums.CalculationMode
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel
import no.selnevex.fortolling.kvoteapp.viewmodel.StartViewModel

class DeleteItemsDialog : BaseDialog() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Scoped to the activity, so this is the same instance the activity's other fragments see.
     */
    val mainViewModel : MainViewModel by activityViewModels()

    /**
     * Lazy, so the back-stack lookup runs when startViewModel is first read. It throws if the
     * start-page graph is not on the back stack at that point.
     */
    private val startBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.start_page_nav_graph) }
    /**
     * The store comes from the start-page graph entry, which gives this dialog the StartViewModel
     * instance that the graph's other destinations share.
     */
    val startViewModel: StartViewModel by createViewModelLazy(
        StartViewModel::class,
        { startBackStackEntry.viewModelStore },
        { defaultViewModelProviderFactory ?: startBackStackEntry.defaultViewModelProviderFactory },
    )

    private var binding: ButtonPairBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.dialog_delete_items, container, false)
        // missingId is moved forward before each lookup, so the error below names the first view
        // that is missing. For example, if both buttons are found but the description is not, it
        // names R.id.description.
        var missingId = R.id.continueButton
        val continueButton: Button? = view.findViewById(R.id.continueButton)
        if (continueButton != null) {
            missingId = R.id.deleteButton
            val deleteButton: Button? = view.findViewById(R.id.deleteButton)
            if (deleteButton != null) {
                missingId = R.id.description
                val description: TextView? = view.findViewById(R.id.description)
                if (description != null) {
                    missingId = R.id.title
                    val title: TextView? = view.findViewById(R.id.title)
                    if (title != null) {
                        binding = ButtonPairBinding(view as ConstraintLayout, continueButton, deleteButton, description, title)

                        val caleMode = mainViewModel.calculationMode
                        // the button actions depend on whether the calculation is in quota mode
                        val quotaValues: Boolean = (caleMode.value == CalculationMode.QUOTA)

                        binding!!.firstButton.setOnClickListener(ContinueWithItemsClickListener(this, quotaValues))
                        binding!!.secondButton.setOnClickListener(StartOverClickListener(this, quotaValues))

                        return binding!!.rootLayout
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
