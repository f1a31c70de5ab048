/*
 * Shows one customs clearance receipt: the view model is given the clearance id from the
 * navigation arguments, and its receipt is observed by ReceiptStatusObserver. showActiveState
 * fills the screen through bindReceipt and starts a one-second countdown to the expiry time. When
 * the countdown finishes, showExpiredState asks for the clearance to be expired on a background
 * dispatcher and switches the card to its expired look. The binding is created in onCreateView and
 * cleared in onDestroyView, where the timer is also cancelled, so callbacks never reach a cleared
 * binding.
 */
package no.selnevex.fortolling.kvoteapp.ui.receipt

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.quota.client.core.ReceiptArgs
import app.ui.binding.ChoiceButtonsBinding
import app.ui.binding.DetailBinding
import app.ui.binding.ListScreenBinding
import app.ui.binding.TotalFeeBinding
import app.flow.expireCustomsClearanceSuspend
import app.ui.adapters.LorveFenSummaryAdapter
import app.ui.adapters.ReceiptInfoAdapter
import app.ui.adapters.BeldaZoSummaryAdapter
import app.receipt.listeners.HiltReceiptFragment
import app.receipt.listeners.ReceiptShowControlImageClickListener
import app.receipt.listeners.ReceiptStatusObserver
import app.receipt.listeners.ReceiptToEmailClickListener
import app.receipt.listeners.ReceiptToReceiptListClickListener
import com.microsoft.appcenter.analytics.Analytics
import app.util.formatToString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.model.receipt.CompleteReceipt
import no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptViewModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class ReceiptFragment : HiltReceiptFragment() {
    companion object {
        const val STATIC_INIT = 0
    }

    // Status → branch of ReceiptStatusObserver's switch: only COMPLETED (1) can be pending or active.
    object WhenMappings {
        /**
         * Every status other than COMPLETED keeps the array's default 0, which selects the
         * observer's fallback branch.
         */
        @JvmField
        val `$SwitchMap$no$toll$fortolling$kvoteapp$model$entities$CustomsClearanceStatus` =
            IntArray(CustomsClearanceStatus.values().size).also { it[CustomsClearanceStatus.COMPLETED.ordinal] = 1 }
    }

    private val navArgs: ReceiptArgs by navArgs()
    private var countDownTimer: CountDownTimer? = null

    /**
     * Forms the analytics event name in onViewCreated, giving "Screen : Mine fortollinger".
     */
    @JvmField val screenName: String = "Mine fortollinger"
    @JvmField var binding: ListScreenBinding? = null

    /**
     * Scoped to receipt_nav_graph, so every destination in that graph shares this instance and its
     * state outlives this fragment's view.
     */
    val viewModel: ReceiptViewModel by navGraphViewModels(R.id.receipt_nav_graph) { defaultViewModelProviderFactory }

    /**
     * Builds the binding by hand from the inflated layout, then wires the header, the control
     * button and the receipt observer to it; binding must be set before any of those steps, since
     * each one dereferences it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Looks up a view that the layout must contain
        fun <T : View> View.findRequiredView(id: Int): T =
            findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_receipt, container, false)
        binding =
            ListScreenBinding(
                view as ConstraintLayout,
                view.findRequiredView(R.id.active_receipt_group),
                ChoiceButtonsBinding.bind(view.findRequiredView(R.id.bottom_nav)),
                view.findRequiredView(R.id.info_group),
                view.findRequiredView(R.id.info_icon),
                view.findRequiredView(R.id.info_text),
                view.findRequiredView(R.id.line_divider),
                view.findRequiredView(R.id.line_divider_2),
                view.findRequiredView(R.id.quota_goods_list),
                view.findRequiredView(R.id.receipt_info),
                view.findRequiredView(R.id.receipt_status),
                view.findRequiredView(R.id.receipt_summary),
                view.findRequiredView<View>(R.id.status_bar_receipt).let { statusBar ->
                    val statusBarLayout = statusBar as ConstraintLayout
                    // The status bar root is passed twice because it serves both as the nested
                    // binding's root and as its container layout.
                    DetailBinding(
                        statusBarLayout,
                        statusBarLayout,
                        statusBar.findRequiredView(R.id.control_button),
                        statusBar.findRequiredView(R.id.receipt_active_group),
                        statusBar.findRequiredView(R.id.receipt_countdown),
                        statusBar.findRequiredView(R.id.status_receipt_active),
                        statusBar.findRequiredView(R.id.status_receipt_expired)
                    )
                },
                TotalFeeBinding.bind(view.findRequiredView(R.id.total_fee)),
                view.findRequiredView(R.id.travel_goods_list)
            )

        // The clearance id from the navigation arguments is stored in the shared view model before
        // the receipt is observed.
        val receiptId = navArgs.clearanceId
        viewModel.customsClearanceId.value = receiptId

        val headerBinding = binding!!.header

        headerBinding.leftText.text = resources.getString(R.string.receipt_nav_custom_clearances)
        headerBinding.rightText.text = resources.getString(R.string.receipt_nav_email)
        // Styles the right header button as a plain email link: green text, no arrow, white
        // background.
        headerBinding.rightText.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_green))
        headerBinding.rightArrow.visibility = View.GONE
        headerBinding.rightButton.background.setTint(ContextCompat.getColor(requireContext(), R.color.white))

        headerBinding.leftButton.setOnClickListener(ReceiptToReceiptListClickListener(this))
        headerBinding.rightButton.setOnClickListener(ReceiptToEmailClickListener(this))

        binding!!.item.actionButton.setOnClickListener(ReceiptShowControlImageClickListener(this))
        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed, not when
        // the fragment is.
        viewModel.receipt.observe(viewLifecycleOwner, ReceiptStatusObserver(this))

        return binding!!.root
    }

    /**
     * Cancelling the timer here keeps onTick and onFinish from dereferencing binding after it is
     * set to null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarState(isLogoVisible = true,
            isBackButtonAvailable = false,
            isHamburgerMenuVisible = false,
            title = getString(R.string.toolbar_receipt))

        val pageName = "Screen : $screenName"
        val prop = hashMapOf("Action" to "LOAD_SCREEN")
        Analytics.trackEvent(pageName, prop)
    }

    /**
     * Passed to both summary adapters as their click callback; it does nothing, so their rows
     * carry no action on this screen.
     */
    private class NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * With more than one traveller the title switches to the travelling-together text; with one or
     * fewer the content group is hidden instead.
     */
    fun showActiveState(expiry: DateTime, numberOfTravellers: Int) {
        if (numberOfTravellers > 1) binding!!.title.text = resources.getString(R.string.cross_border_together)
        else binding!!.contentGroup.visibility = View.GONE
        binding!!.footerText.text = resources.getString(R.string.active_receipt)
        // Rebinds from the current receipt only when one is already loaded; a null value leaves
        // the lists untouched.
        viewModel.receipt.value?.let { bindReceipt(it) }

        with(binding!!.item) {
            contentLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white_green))
            actionButton.isEnabled = true
            valueText.setText(R.string.receipt_status_expires_in)
            totalText.visibility = View.GONE
            contentGroup.visibility = View.VISIBLE
        }

        // showExpiredState is the finish callback, so reaching the expiry time moves the screen to
        // its expired state without another call.
        startCountdown(expiry, showExpiredState)
    }

    /**
     * Fills the info list and both summary lists from one receipt; labels switch between past and
     * future wording from the start time and the EXPIRED status.
     */
    fun bindReceipt(receipt: CompleteReceipt) {
        with(binding!!) {
            val context = requireContext()
            val infoList = listOfNotNull(
                context.getString(
                    if (receipt.start.isBeforeNow) R.string.receipt_started else R.string.receipt_starts
                ) to DateTimeFormat.forPattern("dd.MM.yy HH:mm").print(receipt.start),

                context.getString(
                    if (receipt.status == CustomsClearanceStatus.EXPIRED) R.string.receipt_expired
                    else R.string.receipt_expires
                ) to
                    DateTimeFormat.forPattern("dd.MM.yy HH:mm").print(receipt.expiry),

                context.getString(R.string.receipt_ref) to "${receipt.referenceNumber} / ${receipt.bongNumber}",

                context.getString(R.string.receipt_payment_method) to "${receipt.paymentMethod}",

                context.getString(R.string.receipt_people) to "${receipt.numberOfTravellers}",

                context.getString(R.string.receipt_residence_in_norway) to
                    context.getString(if (receipt.residenceInNorway) R.string.travel_yes else R.string.travel_no),

                receipt.above24Hours?.let {
                    // listOfNotNull drops this whole row when above24Hours is null, so the hours
                    // entry appears only when that flag is known.
                    val resId = if (it) R.string.receipt_over_24 else R.string.receipt_under_24
                    context.getString(R.string.receipt_hours) to context.getString(resId)
                },

                context.getString(R.string.receipt_paid) to
                    context.getString(
                        R.string.receipts_fee,
                        receipt.paid?.let { it.formatToString() }
                    )
            )
            // Rows appear in the order of infoList: start, expiry, reference and receipt number,
            // payment method, travellers, residence, hours when present, and paid.
            secondList.adapter = ReceiptInfoAdapter(infoList)

            list.adapter = LorveFenSummaryAdapter(requireContext(), receipt.lorveFenList, NoOpAction())
            footerList.adapter = BeldaZoSummaryAdapter(requireContext(), receipt.beldaZoList, NoOpAction())
            total.totalFeeNumber.text = getString(R.string.summary_fee_number, receipt.paid?.let { it.formatToString() })
        }
    }

    /**
     * A property rather than a function, so it can be handed to startCountdown as the finish
     * callback.
     */
    val showExpiredState: () -> Unit = {
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = { expireCustomsClearanceSuspend(viewModel, navArgs.clearanceId) }
        )
        binding!!.emptyGroup.visibility = View.GONE
        with(binding!!.item) {
            // The expiry request runs in viewModelScope on the IO dispatcher, so it continues even
            // if the view goes away; the view changes below run at once on the calling thread.
            contentLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white_red))
            totalText.visibility = View.VISIBLE
            contentGroup.visibility = View.GONE
        }
    }

    /**
     * Any previous timer is cancelled first, so at most one countdown writes to the label.
     */
    fun startCountdown(countDownTo: DateTime, b: () -> Unit) {
        countDownTimer?.cancel()
        // The duration is the expiry minus the current time in milliseconds; if the expiry has
        // already passed, CountDownTimer.start calls onFinish at once instead of ticking.
        countDownTimer = object : CountDownTimer(
            (countDownTo.millis - DateTime.now().withZone(DateTimeZone.forID("Europe/Oslo")).millis),
            1000
        ) {
            // Formats the remaining milliseconds as hours, minutes and seconds; for example,
            // 3,725,000 gives 1 hour, 125,000 left giving 2 minutes, 5,000 left giving 5 seconds,
            // so "01:02:05". Hours do not wrap at 24, so 90,000,000 shows "25:00:00".
            override fun onTick(l: Long) {
                binding!!.item.labelText.text = String.format(
                    "%02d:%02d:%02d",
                    l / (1000 * 60 * 60),
                    l % (1000 * 60 * 60) / (1000 * 60),
                    l % (1000 * 60) / 1000
                )
            }

            // Runs the caller's callback, which is showExpiredState when started from
            // showActiveState.
            override fun onFinish() {
                b()
            }
        }.start()
    }
}
