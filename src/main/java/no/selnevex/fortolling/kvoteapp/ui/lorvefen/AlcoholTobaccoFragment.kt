/*
 * Builds the alcohol and tobacco goods screen: an expandable list above a bottom choice bar and a
 * status footer. onCreateView looks up the three required views, binds them, labels the bottom
 * buttons, attaches click listeners and registers one observer for each of four LiveData values on
 * the activity's MainViewModel, all given this fragment. onViewCreated picks the toolbar title by
 * quota mode and logs a screen event. binding exists only between onCreateView and onDestroyView.
 */
package no.selnevex.fortolling.kvoteapp.ui.lorvefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.binding.ChoiceButtonsBinding
import app.ui.binding.ExpandableListBinding
import app.ui.binding.AddGoodsStatusBinding
import app.ui.adapters.LorveFenAdapter
import app.lorvefen.alcohol.AlcoholTobaccoFragmentBase
import app.lorvefen.alcohol.AlcoholTobaccoListObserver
import app.lorvefen.alcohol.AlcoholTobaccoStatusObserver
import app.lorvefen.alcohol.BackClickListener
import app.lorvefen.alcohol.CustomsClearanceObserver
import app.lorvefen.alcohol.GoToBeldaZoListener
import app.lorvefen.alcohol.SubmitButtonObserver
import app.util.SharedHelpers
import com.microsoft.appcenter.analytics.Analytics
import java.util.HashMap
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.viewmodel.AlcoholTobaccoViewModel
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel
import shared.AddGoodsStatusListener

class AlcoholTobaccoFragment : AlcoholTobaccoFragmentBase() {
    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike mainViewModel, which is shared with the activity.
     */
    val alcoholViewModel: AlcoholTobaccoViewModel by viewModels()

    @JvmField
    var binding: ExpandableListBinding? = null

    /**
     * Reading it before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var lorveFenModel: LorveFenAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_alcohol_tobacco, container, false)

        // Id of the required view reported when it is missing from the layout
        var missingId = R.id.alcohol_tobacco_expandable_list_view
        val expandableListView = rootView.findViewById<ExpandableListView>(R.id.alcohol_tobacco_expandable_list_view)
        if (expandableListView != null) {
            missingId = R.id.bottom_nav
            val bottomNavView = rootView.findViewById<View>(R.id.bottom_nav)
            if (bottomNavView != null) {
                val bottomNav = ChoiceButtonsBinding.bind(bottomNavView)
                val statusBarView = rootView.findViewById<View>(R.id.status_bar)
                if (statusBarView != null) {
                    val statusBar = AddGoodsStatusBinding.bind(statusBarView)
                    // Must come before the binding!! uses below, which would throw on null.
                    binding = ExpandableListBinding(rootView as ConstraintLayout, expandableListView, bottomNav, statusBar)

                    // The left button keeps no label; the right one gets the other-goods string.
                    bottomNav.leftText.text = ""
                    bottomNav.rightText.text = resources.getString(R.string.bottom_nav_other_goods)
                    bottomNav.leftButton.setOnClickListener(BackClickListener(this))
                    bottomNav.rightButton.setOnClickListener(GoToBeldaZoListener(this))

                    // Both footer buttons share one listener class, told apart only by the first
                    // argument, 0 for the status button and 1 for the info button.
                    SharedHelpers.setOnSafeClickListener(binding!!.footerBinding.statusButton, AddGoodsStatusListener(0, this))
                    SharedHelpers.setOnSafeClickListener(binding!!.footerBinding.infoButton, AddGoodsStatusListener(1, this))

                    // Bound to the view lifecycle, so these stop when the view is destroyed and
                    // are added again for each new view.
                    mainViewModel.lorveFenList.observe(viewLifecycleOwner, AlcoholTobaccoListObserver(this))
                    mainViewModel.customsClearanceForCalc.observe(viewLifecycleOwner, CustomsClearanceObserver(this))
                    mainViewModel.quotaResult.observe(viewLifecycleOwner, AlcoholTobaccoStatusObserver(this))
                    mainViewModel.declareResult.observe(viewLifecycleOwner, SubmitButtonObserver(this))

                    return binding!!.rootLayout
                }
                // Set after the failed lookup rather than before it; either way the message reads
                // like Missing required view with ID: <package>:id/status_bar.
                missingId = R.id.status_bar
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In quota mode the title is the calculator string, otherwise the declaration string.
        setToolbarState(true, false,false, getString(if (mainViewModel.isQuotaMode) R.string.toolbar_calculator else R.string.toolbar_declaration))

        // For example, a modeTitle of M gives the event name Screen : M - Alkohol Og Tobakk.
        val screen = mainViewModel.modeTitle + " - Alkohol Og Tobakk"
        val properties = HashMap<String, String>()
        properties["Action"] = "LOAD_SCREEN"
        Analytics.trackEvent("Screen : " + screen, properties)
    }

    companion object {
        const val defaultCode = 0 
    }
}
