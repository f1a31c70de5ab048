/*
 * Runs the start screen. When the view is created, it starts background receipt-count loads for
 * the calculation and in-progress statuses and resets the shared calculation mode to quota. It
 * also connects view-model LiveData to observer objects that update the layout, and adds completed
 * and expired receipts into one count for the receipts observer. While the activity's dataLoaded
 * is false, it also observes popup messages and the activity's loading state, and onViewCreated
 * starts the fetch whose callback sets that state to true. The static onModeSelected switches the
 * mode, logs the choice and navigates to the travel screen.
 */
package no.selnevex.fortolling.kvoteapp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.navigation.navGraphViewModels
import com.microsoft.appcenter.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.binding.FragmentStartBinding
import app.ui.base.StartFragmentBase
import app.ui.base.CalculatorCountObserver
import app.ui.base.CustomsClearanceCountObserver
import app.ui.base.CustomsClearanceObserver as CustomsClearanceForCalcObserver
import app.ui.base.PopupMessageObserver as LoadingStateObserver
import app.ui.base.PopupMessageObserver
import app.ui.base.ReceiptsButtonObserver as ReceiptsCountObserver
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.model.enums.CalculationMode
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel
import no.selnevex.fortolling.kvoteapp.viewmodel.StartViewModel

class StartFragment : StartFragmentBase() {

    /**
     * Used both as the analytics event name suffix and as the "screen" property, so the two always
     * match.
     */
    @JvmField
    val screenName: String = "Forside"

    @JvmField
    var binding: FragmentStartBinding? = null

    // StartFragment is top-level fragment. Use nav_graph as scope.
    val startViewModel: StartViewModel by navGraphViewModels(R.id.start_page_nav_graph) {
        // Builds the nav-graph-scoped StartViewModel with this fragment's default factory, so
        // every fragment under start_page_nav_graph gets the same instance.
        defaultViewModelProviderFactory
    }
    /**
     * Activity-scoped, so the calculation mode set here is the one that later screens reading
     * MainViewModel see.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStartBinding.inflate(inflater, container, false)

        listOf(
            CustomsClearanceStatus.CALCULATION,
            CustomsClearanceStatus.IN_PROGRESS
        ).forEach {
            // Starts one IO coroutine per status in the ViewModel's scope, so the loads are not
            // cancelled when the view is destroyed and may finish in either order.
            startViewModel.viewModelScope.launch(Dispatchers.IO) {
                startViewModel.loadReceiptCount(it)
            }
        }

        // Sets quota mode on each view creation, so returning to this screen undoes a declaration
        // choice made earlier.
        mainViewModel.setCalculationMode(CalculationMode.QUOTA)

        mainViewModel.customsClearanceForCalc.observe(viewLifecycleOwner, CustomsClearanceForCalcObserver(this))

        startViewModel.calculatorCount.observe(viewLifecycleOwner, CalculatorCountObserver(this))
        startViewModel.customsClearanceCount.observe(viewLifecycleOwner, CustomsClearanceCountObserver(this))

        // Non-null here because binding was assigned at the top of onCreateView.
        binding!!.buttonMyReceipts.requestFocus()

        // Number of completed and expired receipts
        val myReceiptsCount: LiveData<Int> = Transformations.switchMap(
            startViewModel.receiptRepository.observeReceipts(CustomsClearanceStatus.COMPLETED)
        ) { completed ->
            Transformations.map(startViewModel.receiptRepository.observeReceipts(CustomsClearanceStatus.EXPIRED)) {
                // Emits only once both sources have emitted; each new COMPLETED list swaps in a
                // fresh EXPIRED mapping. For example, 3 completed and 2 expired give 5.
                completed.size + it.size
            }
        }
        myReceiptsCount.observe(viewLifecycleOwner, ReceiptsCountObserver(this))

        (activity as MainActivity).apply {
            // These observers are only attached while the first data load is pending. onCreateView
            // runs before onViewCreated, so they are in place before the fetch below starts.
            if (!dataLoaded) {
                startViewModel.popupMessage.observe(viewLifecycleOwner, PopupMessageObserver(this, this@StartFragment))
                loadingState.observe(viewLifecycleOwner, LoadingStateObserver(this, this@StartFragment))
            }
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        // Code that reads binding!! after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarState(
            isBackButtonAvailable = false,
            isLogoVisible = true,
            isHamburgerMenuVisible = true,
            title = getString(R.string.toolbar_appname).ifEmpty { null }
        )
        Analytics.trackEvent(
            "Screen : $screenName",
            hashMapOf("screen" to screenName, "action" to "LOAD_SCREEN", "Action" to "LOAD_SCREEN")
        )
        (activity as MainActivity).apply {
            // Skips the fetch when data is already loaded or a load has already set loadingState
            // to true, which avoids starting it twice on re-creation.
            if (!dataLoaded && loadingState.value != true) {
                startViewModel.viewModelScope.launch(Dispatchers.IO){
                    startViewModel.fetchData {
                        // postValue is used because this callback runs on the IO dispatcher, not
                        // the main thread.
                        loadingState.postValue(true)
                    }
                }
            }
        }

    }

    companion object {
        const val NONE = 0

        @JvmStatic
        fun onModeSelected(fragment: StartFragment, quota: Boolean) {
            if (quota) {
                fragment.startViewModel.quotaEnabled = false
            } else {
                fragment.startViewModel.declarationEnabled = false
            }
            fragment.mainViewModel.setCalculationMode(
                when (quota) {
                    true -> {
                        Analytics.trackEvent(
                            "Screen : ${fragment.screenName}",
                            hashMapOf("screen" to fragment.screenName, "action" to "CALCULATOR_CLICKED", "Action" to "CALCULATOR_CLICKED")
                        )
                        // The when over a Boolean covers both branches, so each tap logs exactly
                        // one event and yields one mode.
                        CalculationMode.QUOTA
                    }
                    false -> {
                        Analytics.trackEvent(
                            "Screen : ${fragment.screenName}",
                            hashMapOf("screen" to fragment.screenName, "action" to "DECLARATION_CLICKED", "Action" to "DECLARATION_CLICKED")
                        )
                        CalculationMode.DECLARATION
                    }
                }
            )
            fragment.navigateToAction(R.id.action_startFragment_to_travelFragment)
        }
    }
}
