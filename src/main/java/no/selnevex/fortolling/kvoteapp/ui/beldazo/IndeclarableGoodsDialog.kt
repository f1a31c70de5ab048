/*
 * Shows the indeclarable goods dialog. It inflates dialog_indeclarable_goods, looks up five
 * required views in a fixed order, bundles them with the NestedScrollView root in a
 * ScrollListBinding, and fills the category RecyclerView with four fixed strings. The
 * no-display-again toggle gets its label and a text size taken from a dimension resource, and the
 * OK button is handed to a listener that receives both the binding and the dialog. Setup stops
 * with a NullPointerException naming the first view found missing.
 */
package no.selnevex.fortolling.kvoteapp.ui.beldazo

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScrollListBinding
import app.ui.binding.ToggleBinding
import app.ui.adapters.TextListAdapter
import app.beldazo.nav.IndeclarableGoodsConfirmListener
import app.beldazo.nav.IndeclarableGoodsDialogBase
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.viewmodel.BeldaZoViewModel

/**
 * Shares the ViewModel instance held by the travel_goods_nav_graph back stack entry, so the
 * fragment in that graph sees the same BeldaZoViewModel.
 */
class IndeclarableGoodsDialog : IndeclarableGoodsDialogBase() {

    companion object {
        const val ZERO = 0
    }

    /**
     * Non-null only while the view exists; it is set in onCreateView and cleared in onDestroyView.
     */
    var binding: ScrollListBinding? = null

    val viewModel: BeldaZoViewModel by navGraphViewModels(R.id.travel_goods_nav_graph) {
        defaultViewModelProviderFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_indeclarable_goods, container, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.indeclarable_categories
        // missingId is set before each of the first three lookups, while ok_button and title are
        // recorded in the branches taken after their lookups fail. Either way the throw names the
        // first view not found; for example, a missing title with everything else present reports
        // title.
        val categoriesView = rootView.findViewById<RecyclerView>(R.id.indeclarable_categories)
        if (categoriesView != null) {
            missingId = R.id.main_content
            val mainContentView = rootView.findViewById<TextView>(R.id.main_content)
            if (mainContentView != null) {
                missingId = R.id.no_display_again
                val toggleView = rootView.findViewById<View>(R.id.no_display_again)
                if (toggleView != null) {
                    // The toggle view is bound separately through ToggleBinding.bind and passed
                    // into the outer binding as a nested binding.
                    val toggleBinding = ToggleBinding.bind(toggleView)
                    val okButtonView = rootView.findViewById<Button>(R.id.ok_button)
                    if (okButtonView != null) {
                        val titleView = rootView.findViewById<TextView>(R.id.title)
                        if (titleView != null) {
                            binding = ScrollListBinding(
                                rootView as NestedScrollView,
                                categoriesView,
                                mainContentView,
                                toggleBinding,
                                okButtonView,
                                titleView
                            ).apply {
                                // getString here resolves against the dialog, since the receiver
                                // of apply is the binding. The order of this list is the order in
                                // which the categories are displayed.
                                indeclarableCategories.adapter = TextListAdapter(
                                    listOf(
                                        getString(R.string.travel_goods_foods),
                                        getString(R.string.travel_goods_subject_to_permit),
                                        getString(R.string.travel_goods_excise_goods),
                                        getString(R.string.travel_goods_agricultural_goods)
                                    )
                                )

                                noDisplayAgain.apply {
                                    toggleText.apply {
                                        text = getString(R.string.travel_goods_no_display_again)
                                        // getDimension already returns pixels scaled for screen
                                        // density, so the unit must be COMPLEX_UNIT_PX; a scaled
                                        // unit such as SP would scale the value a second time.
                                        setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            resources.getDimension(R.dimen.sub_text_size)
                                        )
                                    }
                                }

                                // Inside apply, this is the ScrollListBinding, so the listener
                                // gets the binding, and the dialog through the qualified label.
                                okButton.setOnClickListener(
                                    IndeclarableGoodsConfirmListener(this, this@IndeclarableGoodsDialog)
                                )
                            }
                            return binding!!.root
                        }
                        missingId = R.id.title
                    } else {
                        missingId = R.id.ok_button
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // missingId.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the dialog holds no views after they are destroyed.
        binding = null
    }
}
