/*
 * Builds the summary screen with two goods cards and a bottom bar that has back and payment
 * buttons. For as long as the view exists, it observes the declaration, quota and travel results
 * held by the activity-scoped MainViewModel. It passes them to observer objects, and two of those
 * also get the card binding they fill. showNotOverQuota recolours the status bar and sets its
 * not-over-quota text.
 */
package no.selnevex.fortolling.kvoteapp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.util.SharedHelpers
import com.microsoft.appcenter.analytics.Analytics
import app.ui.binding.FragmentSummaryBinding
import app.ui.base.SummaryAlcoholObserver
import app.ui.base.SummaryBackClickListener
import app.ui.base.SummaryFragmentBase
import app.ui.base.SummaryPaymentClickListener
import app.ui.base.SummaryTravelInfoObserver
import app.ui.base.BeldaZoObserver
import app.flow.SharedViewModel
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel
import unnamed.SummaryClickListener

class SummaryFragment() : SummaryFragmentBase() {
    companion object {
        const val NONE = 0
    }

    @JvmField val screenName: String = "Sammendrag"

    private var _binding: FragmentSummaryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because it unwraps _binding with
     * !!.
     */
    val binding get() = _binding!!

    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike mainViewModel, so its state is dropped when the fragment
     * goes away.
     */
    val sharedViewModel: SharedViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSummaryBinding.inflate(inflater, container, false)

        // Alc & Tob
        binding.alcTobCard.apply {
            categoryImage.setImageResource(R.drawable.alcohol_white)
            goodsTypeText.setText(R.string.summary_alcohol_tobacco)
            // Index 0 tells the shared SummaryClickListener class that the alcohol and tobacco
            // card was tapped.
            SharedHelpers.setOnSafeClickListener(
                cardView,
                SummaryClickListener(
                    0,
                    this@SummaryFragment
                )
            )
        }
        // Travel Goods
        binding.beldaZoCard.apply {
            categoryImage.setImageResource(R.drawable.other_goods_white)
            goodsTypeText.setText(R.string.summary_other_goods)
            SharedHelpers.setOnSafeClickListener(
                cardView,
                SummaryClickListener(
                    1,
                    this@SummaryFragment
                )
            )
        }
        // Bottom navigation

        binding.bottomNav.apply {
            // The back button shows no label; only the payment button on the right gets text.
            leftText.setText("")
            rightText.text = resources.getString(R.string.bottom_nav_payment)
            leftButton.setOnClickListener(SummaryBackClickListener(this@SummaryFragment))
            rightButton.setOnClickListener(SummaryPaymentClickListener(this@SummaryFragment))
        }

        // All three results come from the activity-scoped MainViewModel, so they reflect what
        // earlier screens stored there. Observing with viewLifecycleOwner ends delivery when the
        // view is destroyed.
        mainViewModel.declareResult.observe(viewLifecycleOwner, SummaryTravelInfoObserver(this))
        mainViewModel.quotaResult.observe(
            viewLifecycleOwner,
            SummaryAlcoholObserver(binding.alcTobCard, this)
        )
        mainViewModel.travelResult.observe(
            viewLifecycleOwner,
            BeldaZoObserver(binding.beldaZoCard, this)
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view reference so that binding throws after this point instead of touching
        // destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarState(
            isBackButtonAvailable = true,
            isLogoVisible = false,
            isHamburgerMenuVisible = false,
            title = getString(R.string.toolbar_summary)
        )
        Analytics.trackEvent(
            "Screen : $screenName",
            hashMapOf("screen" to screenName, "action" to "LOAD_SCREEN", "Action" to "LOAD_SCREEN")
        )

    }

    /**
     * Needs an attached fragment and a live view: requireContext and binding both throw otherwise.
     * It sets the white_green colour on the status bar's root and the not_over_quota string on its
     * label.
     */
    fun showNotOverQuota() {
        val color = ContextCompat.getColor(requireContext(), R.color.white_green)
        binding.statusBar.apply {
            root.setBackgroundColor(color)
            label.setText(R.string.not_over_quota)
        }
    }

}
