/*
 * Runs the payment screen for a customs clearance. It binds the layout and attaches click
 * listeners and LiveData observers to the nav-graph-scoped PaymentViewModel and
 * SwedbankPayViewModel and to the activity-scoped MainViewModel, then reports a screen-load event
 * to Analytics. When it is opened with a non-zero clearance id, it stores that id once and waits
 * for MainViewModel.declareResult to deliver a value. It then observes the clearance either on the
 * over-quota path or on the payment-URL path. continuePayment, completePayment and cancelPayment
 * are public entry points into those paths, and leaving for the start screen is gated by
 * canProceed.
 */
package no.selnevex.fortolling.kvoteapp.ui.payment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels

import app.util.SharedHelpers
import com.microsoft.appcenter.analytics.Analytics

import kotlinx.coroutines.launch

import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel
import no.selnevex.fortolling.kvoteapp.viewmodel.SwedbankPayViewModel

import app.core.shared.common.PaymentFragmentArgs
import app.ui.binding.ContentBinding
import app.core.shared.common.livedata.OverQuotaClearanceObserver
import app.core.shared.common.livedata.PendingPaymentObserver
import app.core.shared.common.livedata.QuotaProcessingObserver
import app.payment.ActivityResultObserver
import app.payment.ArrivalTimeObserver
import app.payment.BackClickListener
import app.payment.ClearanceObserver
import app.payment.HiltPaymentFragment
import app.payment.PaymentBackCallback
import app.payment.PaymentClickListener
import app.core.shared.common.ui.payment.PaymentCoroutine
import app.payment.PaymentFlowObserver
import app.payment.PaymentMethodBindingObserver
import app.payment.PaymentStateObserver
import app.payment.PaymentCompletedObserver
import app.payment.PaymentUrlObserver
import app.payment.ResourceStatusObserver
import app.payment.TravelSummaryObserver
import unnamed.ChoiceClickListener

class PaymentFragment : HiltPaymentFragment() {
    companion object {
        const val NO_INDEX = 0
    }
    /**
     * Used both as the "screen" property and inside the event name sent from onViewCreated, giving
     * "Screen : Betaling".
     */
    @JvmField val screenName = "Betaling"

    private val args: PaymentFragmentArgs by navArgs()

    /**
     * Registered in onCreate; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vippsLauncher: ActivityResultLauncher<Intent>

    /**
     * Both payment view models are scoped to pay_nav_graph, so their state lasts across that
     * graph's destinations and outlives this fragment's view, while mainViewModel is shared with
     * the host activity.
     */
    val paymentViewModel: PaymentViewModel by navGraphViewModels(R.id.pay_nav_graph) { defaultViewModelProviderFactory }
    private val swedbankPayViewModel: SwedbankPayViewModel by navGraphViewModels(R.id.pay_nav_graph) { defaultViewModelProviderFactory }
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so it is non-null only between those
     * two calls.
     */
    @JvmField var binding: ContentBinding? = null

    // navigates to StartFragment unless the clearance or a Vipps payment is still being processed
    override fun navigateToStart() {
        // canProceed has side effects: when it returns false it has already started observing the
        // clearance or pending order, so navigation is simply skipped here and not retried.
        if (true == canProceed()) {
            navController?.navigate(R.id.action_global_popup_to_startFragment)
        }
    }

    // returns false and starts observing while the clearance or a Vipps payment is still being processed
    fun canProceed(): Boolean {
        // Only these two statuses block; any other status, or a null clearance value, falls
        // through to the pending-order check.
        val inProgressQuotaStatusList = arrayOf(CustomsClearanceStatus.QUOTA_PROCESSING, CustomsClearanceStatus.PROCESSING)

        paymentViewModel.customsClearance.value?.let { customsClearance ->
            if (customsClearance.status in inProgressQuotaStatusList) {
                observeQuotaProcessing()
                return false
            }
        }

        // Reached only when the clearance is not in progress, so a clearance in QUOTA_PROCESSING
        // returns false before the repository is asked.
        if (mainViewModel.vippsRepository.hasUncheckedOrderStatus()) {
            observePendingStatus()
            return false
        }
        return true
    }

    /**
     * Observes the clearance while its quota information is still being processed
     */
    fun observeQuotaProcessing() {
        val viewModel = paymentViewModel
        // The mediator starts at Resource.loading(), so its observer first receives a loading
        // state; addSource then hands every clearance change to QuotaProcessingObserver, which
        // also holds the mediator. A MediatorLiveData listens to its sources only while it has an
        // active observer, so the clearance is followed only while this view is at least started.
        val customsClearanceLiveData = MediatorLiveData<Resource<Unit>>()
        customsClearanceLiveData.value = Resource.loading()
        customsClearanceLiveData.addSource(viewModel.customsClearance, QuotaProcessingObserver(viewModel, customsClearanceLiveData))

        // Bound to viewLifecycleOwner, so the observation ends with the view; each call creates a
        // new mediator and a new observer.
        customsClearanceLiveData.observe(viewLifecycleOwner, ResourceStatusObserver(this))
    }

    /**
     * Observes the clearance while a Vipps payment is still pending
     */
    fun observePendingStatus() {
        val viewModel = paymentViewModel
        // Same pattern as observeQuotaProcessing but carrying Resource<Boolean>, with
        // PendingPaymentObserver as the source listener and PaymentFlowObserver as the consumer.
        val customsClearanceLiveData = MediatorLiveData<Resource<Boolean>>()
        customsClearanceLiveData.value = Resource.loading()
        customsClearanceLiveData.addSource(viewModel.customsClearance, PendingPaymentObserver(viewModel, customsClearanceLiveData))

        customsClearanceLiveData.observe(viewLifecycleOwner, PaymentFlowObserver(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must be called before the fragment is started, which is why
        // the launcher is created here rather than when a payment begins.
        vippsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultObserver(this))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_payment, container, false)
        binding = ContentBinding.bind(view)

        // Runs only for a non-zero clearance id and only while initialized is still set on the
        // nav-graph-scoped view model. Clearing it means a recreated view, for example after
        // returning from the back stack, skips this block instead of storing the id again and
        // adding duplicate observations.
        if (args.clearanceId != 0L && paymentViewModel.initialized) {
            paymentViewModel.customsClearanceId.value = args.clearanceId
            paymentViewModel.initialized = false
            // overQuota picks the path. true goes through observeOverQuota with declare = true;
            // false waits for the declaration result and then observes the payment URL.
            if (args.overQuota) {
                observeOverQuota(true)
            } else {
                observeCustomsClearanceForCalc()
            }
        }

        // Launched in the view's lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = PaymentCoroutine(this@PaymentFragment))

        // declareResult gets two observers, this one and TravelSummaryObserver below, and each
        // value reaches both.
        mainViewModel.declareResult.observe(viewLifecycleOwner, PaymentStateObserver(this))

        binding!!.header.apply {
            rightText.text = getString(R.string.bottom_nav_pay)
            leftText.text = ""
            leftButton.setOnClickListener(BackClickListener(this@PaymentFragment))
            rightButton.setOnClickListener(PaymentClickListener(this@PaymentFragment))
        }

        // Each row gets its own ChoiceClickListener, with index 0 for the payment-method row and 1
        // for the crossing-time row.
        SharedHelpers.setOnSafeClickListener(binding!!.choosePaymentMethod.choosePaymentMethodRoot, ChoiceClickListener(0, this))
        SharedHelpers.setOnSafeClickListener(binding!!.chooseCrossingTime.chooseCrossingTimeRoot, ChoiceClickListener(1, this))

        paymentViewModel.selectedDate.observe(viewLifecycleOwner, ArrivalTimeObserver(this))
        paymentViewModel.selectedPaymentMethod.observe(viewLifecycleOwner,PaymentMethodBindingObserver(this, binding!!))

        swedbankPayViewModel.addCardStatus.observe(viewLifecycleOwner, PaymentCompletedObserver(this))

        mainViewModel.declareResult.observe(viewLifecycleOwner, TravelSummaryObserver(this))
        paymentViewModel.customsClearance.observe(viewLifecycleOwner, ClearanceObserver(this))

        // Tied to viewLifecycleOwner, so the back callback is removed with the view and is not
        // stacked again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, PaymentBackCallback(this))

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept alive while the fragment
        // itself remains.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarState(isBackButtonAvailable = true, isLogoVisible = false, isHamburgerMenuVisible = false, title = getString(R.string.toolbar_payment))
        val properties = HashMap<String, String>()
        properties["screen"] = screenName
        properties["action"] = "LOAD_SCREEN"
        properties["Action"] = "LOAD_SCREEN"
        Analytics.trackEvent("Screen : $screenName", properties)
    }

    private fun observeCustomsClearanceForCalc() {
        // The clearance observer is attached only after declareResult delivers a result, so
        // PaymentUrlObserver is always built with a declaration result in hand.
        SharedHelpers.observeOnce(mainViewModel.declareResult, viewLifecycleOwner) { result ->
            paymentViewModel.customsClearance.observe(viewLifecycleOwner, PaymentUrlObserver(this, result))
        }
    }

    fun observeOverQuota(declare: Boolean) {
        // declare is passed through to OverQuotaClearanceObserver: onCreateView passes true and
        // completePayment passes its own argument. customsClearanceAboveQuota is read once from
        // the delivered result and stays fixed for this mediator.
        SharedHelpers.observeOnce(mainViewModel.declareResult, viewLifecycleOwner) { declarationResult ->
            val viewModel = paymentViewModel
            val customsClearanceAboveQuota = declarationResult.customsClearanceAboveQuota
            val customsClearanceLiveData = MediatorLiveData<Resource<Unit>>()
            customsClearanceLiveData.value = Resource.loading()
            customsClearanceLiveData.addSource(
                viewModel.customsClearance,
                OverQuotaClearanceObserver(viewModel, customsClearanceLiveData, declare, customsClearanceAboveQuota)
            )
            customsClearanceLiveData.observe(viewLifecycleOwner, ResourceStatusObserver(this))
        }
    }

    /** The declaration is created: go on to the chosen payment page or app. */
    fun continuePayment() = observeCustomsClearanceForCalc()

    /** The payment went through: settle the declaration and complete the clearance. */
    fun completePayment(declare: Boolean) = observeOverQuota(declare)

    /** The phone payment app came back without paying. */
    fun cancelPayment() {
        paymentViewModel.vippsRepository.resetPaymentState()
        hideProgress()
    }

}
