/*
 * Builds the goods list screen. It inflates fragment_travel_goods, checks that the bottom nav,
 * status bar and expandable list exist, wraps them in an ExpandableListBinding, and wires the
 * header and status bar buttons to listener objects that each receive this fragment. Data arrives
 * through four MainViewModel LiveData streams, each handed to an observer class tied to the view
 * lifecycle, so they are registered again on each onCreateView and dropped when the view is
 * destroyed. A stored preference read from BeldaZoViewModel decides whether the indeclarable goods
 * dialog opens first. onViewCreated then sets the toolbar and logs a screen-view analytics event.
 */
package no.selnevex.fortolling.kvoteapp.ui.beldazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import app.util.SharedHelpers
import com.microsoft.appcenter.analytics.Analytics
import app.ui.binding.AddGoodsStatusBinding
import app.ui.binding.ChoiceButtonsBinding
import app.binding.ExpandableListBinding
import app.ui.adapters.BeldaZoAdapter
import app.beldazo.nav.AdapterSetupObserver
import app.beldazo.nav.CalculationLinesObserver
import app.beldazo.nav.DeclareButtonObserver
import app.beldazo.nav.OpenAlcoholTobaccoClickListener
import app.beldazo.nav.OpenLimitDialogClickListener
import app.beldazo.nav.OpenSummaryClickListener
import app.beldazo.nav.SummaryClickHandler
import app.beldazo.nav.BeldaZoBackCallback
import app.beldazo.nav.BeldaZoFragmentBase
import app.beldazo.nav.BeldaZoStatusObserver
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel
import no.selnevex.fortolling.kvoteapp.viewmodel.BeldaZoViewModel

class BeldaZoFragment : BeldaZoFragmentBase() {

    companion object {
        const val ZERO = 0
    }

    @JvmField
    var adapter: BeldaZoAdapter? = null

    /**
     * Non-null only between a successful onCreateView and onDestroyView; the !! accesses below
     * rely on the assignment made just before them.
     */
    @JvmField
    var binding: ExpandableListBinding? = null

    /**
     * Scoped to the activity, so every fragment in the same activity that uses activityViewModels
     * gets this same MainViewModel.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Uses the same nav-graph scope as IndeclarableGoodsDialog, so both share one
     * BeldaZoViewModel.
     */
    val beldaZoViewModel: BeldaZoViewModel by navGraphViewModels(R.id.travel_goods_nav_graph) {
        defaultViewModelProviderFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_travel_goods, container, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.bottom_nav
        // The lookups nest inside each other, and a failed lookup falls through to the throw with
        // missingId naming that view. For example, if bottom_nav is found but status_bar is not,
        // the else branch sets missingId to status_bar.
        val bottomNavView = rootView.findViewById<View>(R.id.bottom_nav)
        if (bottomNavView != null) {
            val headerBinding = ChoiceButtonsBinding.bind(bottomNavView)
            val statusBarView = rootView.findViewById<View>(R.id.status_bar)
            if (statusBarView != null) {
                val statusBarBinding = AddGoodsStatusBinding.bind(statusBarView)
                val listView = rootView.findViewById<ExpandableListView>(R.id.travel_goods_expandable_list_view)
                if (listView != null) {
                    binding = ExpandableListBinding(
                        rootView as ConstraintLayout,
                        headerBinding,
                        statusBarBinding,
                        listView
                    )

                    // Registered with viewLifecycleOwner rather than the fragment, so the observer
                    // is removed when the view is destroyed and a new one is added when the view
                    // is recreated, which avoids duplicate observers.
                    mainViewModel.beldaZoList.observe(viewLifecycleOwner, AdapterSetupObserver(this))

                    binding!!.header.apply {
                        leftText.run {
                            text = ""
                        }

                        rightText.run {
                            // Qualified with this@BeldaZoFragment because inside run the receiver
                            // is the TextView, which has its own resources property.
                            text = this@BeldaZoFragment.resources.getString(R.string.bottom_nav_summary)
                        }

                        // Each listener receives the fragment itself, because inside apply a bare
                        // this would be the header binding.
                        leftButton.setOnClickListener(OpenAlcoholTobaccoClickListener(this@BeldaZoFragment))

                        rightButton.setOnClickListener(OpenSummaryClickListener(this@BeldaZoFragment))
                    }

                    binding!!.statusBar.apply {

                        // Unlike the other buttons here, the status button is wired through
                        // SharedHelpers.setOnSafeClickListener instead of a plain
                        // setOnClickListener.
                        SharedHelpers.setOnSafeClickListener(statusButton, SummaryClickHandler(this@BeldaZoFragment))

                        infoButton.setOnClickListener(OpenLimitDialogClickListener(this@BeldaZoFragment))
                    }

                    mainViewModel.customsClearanceForCalc.observe(
                        viewLifecycleOwner,
                        CalculationLinesObserver(this)
                    )

                    mainViewModel.travelResult.observe(
                        viewLifecycleOwner,
                        BeldaZoStatusObserver(this)
                    )

                    mainViewModel.declareResult.observe(
                        viewLifecycleOwner,
                        DeclareButtonObserver(this)
                    )

                    // Tied to viewLifecycleOwner, so the back callback is only enabled while this
                    // view is started and is removed along with the view.
                    requireActivity().onBackPressedDispatcher.addCallback(
                        viewLifecycleOwner,
                        BeldaZoBackCallback(this)
                    )

                    // savedInstanceState is null only on a fresh creation, so the dialog does not
                    // open again when the fragment is restored, for example after a rotation.
                    if (savedInstanceState == null) {
                        // A missing key defaults to true, so the dialog opens until the
                        // INDECLARABLE_GOODS flag is stored as false.
                        if (beldaZoViewModel.storage.getSharedPreferences().getBoolean("INDECLARABLE_GOODS", true)) {
                            navigateToAction(R.id.action_beldaZoFragment_to_indeclarableGoodsDialog)
                        }
                    }

                    return binding!!.root
                }
                missingId = R.id.travel_goods_expandable_list_view
            } else {
                missingId = R.id.status_bar
            }
        }
        // getResourceName returns the full package:type/entry name, for example one ending in
        // id/status_bar, so the message names the view that was not found.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view reference because the fragment instance can outlive its view, for
        // example while it sits on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title depends on isQuotaMode: the calculator string when true, the declaration
        // string otherwise.
        setToolbarState(
            isBackButtonAvailable = true,
            isHamburgerMenuVisible = false,
            isLogoVisible = false,
            title = getString(if (mainViewModel.isQuotaMode) R.string.toolbar_calculator else R.string.toolbar_declaration)
        )
        // With a mode title T, the event is named "Screen : T - Andre varer" and carries the
        // single property Action=LOAD_SCREEN.
        val screen = mainViewModel.getModeTitle() + " - " + "Andre varer"
        val map:HashMap<String,String> = HashMap<String,String>()
        map.put("Action","LOAD_SCREEN")
        Analytics.trackEvent("Screen : $screen", map)
    }

}
