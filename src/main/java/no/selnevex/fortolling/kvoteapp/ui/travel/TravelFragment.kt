/*
 * Drives the trip questions screen: number of travellers, place of residence and time abroad.
 * onCreateView builds a ButtonPanelBinding and observes customsClearanceForCalc through
 * CustomsClearanceObserver. It also routes each button to a listener that receives this fragment,
 * which calls back into the public apply methods. Both apply methods navigate to the alcohol and
 * tobacco screen once a button is already selected in the other question group, so the screen
 * moves on after whichever question is answered second. onViewCreated sets the toolbar and reports
 * a screen-load analytics event.
 */
package no.selnevex.fortolling.kvoteapp.ui.travel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.util.SharedHelpers
import com.microsoft.appcenter.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.travel.ChangePersonsToOneListener
import app.travel.ChangePersonsToTwoListener
import app.travel.CustomsClearanceObserver
import app.travel.HiltTravelFragment
import unnamed.ResidenceClickAction
import app.ui.binding.ButtonPanelBinding
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel

/** Finds a child of the inflated layout, failing with the resource name of a missing view. */
private fun <T : View> View.findRequiredView(id: Int): T =
    findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

class TravelFragment : HiltTravelFragment() {
    // Scoping to the activity means this is the same MainViewModel that other fragments of the
    // activity read.
    val viewModel: MainViewModel by activityViewModels()

    private var _binding: ButtonPanelBinding? = null
    val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val defaultState = 0
    }

    // The two residence buttons are kept exclusive. For example, if buttonOver24 is already
    // selected, applyCurrentSelection(true) selects Norway, clears Tourist and then navigates.
    fun applyCurrentSelection(residenceNorway: Boolean) {
        binding.buttonResidenceNorway.isSelected = residenceNorway
        binding.buttonResidenceTourist.isSelected = !residenceNorway

        if (binding.buttonOver24.isSelected || binding.buttonUnder24.isSelected) {
            navigateToAction(R.id.action_travelPageFragment_to_alcoholTobaccoFragment)
        }
    }

    // This does not change the selected state of the duration buttons. It stores the choice and
    // navigates only when a residence button is already selected.
    fun applyHoursAbroadSelection(traveller_foreigner_aboard_over24h: Boolean) {
        // Nothing is stored when customsClearanceForCalc holds no value yet.
        viewModel.customsClearanceForCalc.value?.apply {
            // The id is read now, into a local, so the background update uses the clearance that
            // was current when the choice was made.
            val customsClearanceId_ = id
            // The update runs on the IO dispatcher in viewModelScope, so it is not cancelled when
            // this fragment's view is destroyed.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.updateOver24Hours(customsClearanceId_, traveller_foreigner_aboard_over24h)
            }
        }

        if (binding.buttonResidenceNorway.isSelected || binding.buttonResidenceTourist.isSelected) {
            navigateToAction(R.id.action_travelPageFragment_to_alcoholTobaccoFragment)
        }
    }

    fun getScreenTitle(): String {
        // The result joins the view model's prefix with a fixed suffix and serves as the analytics
        // screen name in onViewCreated.
        return viewModel.screenNamePrefix() + " - Om reisen"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_travel, container, false)
        val buttonOnePerson = view.findRequiredView<Button>(R.id.button_one_person)
        val buttonOver24 = view.findRequiredView<Button>(R.id.button_over_24)
        val buttonResidenceNorway = view.findRequiredView<Button>(R.id.button_residence_norway)
        val buttonResidenceTourist = view.findRequiredView<Button>(R.id.button_residence_tourist)
        val buttonTwoPersons = view.findRequiredView<Button>(R.id.button_two_persons)
        val buttonUnder24 = view.findRequiredView<Button>(R.id.button_under_24)
        val hoursAbroadLayout = view.findRequiredView<LinearLayout>(R.id.hours_abroad_button_linear_layout)
        val residencyLayout = view.findRequiredView<LinearLayout>(R.id.residency_button_linear_layout)
        val textDuration = view.findRequiredView<TextView>(R.id.text_duration)
        val textNumberTravellers = view.findRequiredView<TextView>(R.id.text_number_travellers)
        val textPlaceOfResidence = view.findRequiredView<TextView>(R.id.text_place_of_residence)
        val textViewAboutRules = view.findRequiredView<TextView>(R.id.text_view_about_rules)
        val travelGuideline = view.findRequiredView<Guideline>(R.id.travel_guideline)
        _binding = ButtonPanelBinding(
            view as ScrollView, buttonOnePerson, buttonOver24,
            buttonResidenceNorway, buttonResidenceTourist, buttonTwoPersons, buttonUnder24,
            hoursAbroadLayout, residencyLayout, textDuration, textNumberTravellers,
            textPlaceOfResidence, textViewAboutRules, travelGuideline
        )

        // The observer is tied to the view lifecycle, so it stops before onDestroyView clears the
        // binding.
        viewModel.customsClearanceForCalc.observe(viewLifecycleOwner,
            CustomsClearanceObserver(this)
        )

        binding.buttonOnePerson.setOnClickListener(ChangePersonsToOneListener(this))
        binding.buttonTwoPersons.setOnClickListener(ChangePersonsToTwoListener(this))
        // Four buttons and the rules text share the ResidenceClickAction class, and each instance
        // is told apart only by the integer passed with this fragment.
        SharedHelpers.setOnSafeClickListener(binding.buttonResidenceNorway, ResidenceClickAction(0, this))
        SharedHelpers.setOnSafeClickListener(binding.buttonResidenceTourist, ResidenceClickAction(1, this))
        SharedHelpers.setOnSafeClickListener(binding.buttonOver24, ResidenceClickAction(2, this))
        SharedHelpers.setOnSafeClickListener(binding.buttonUnder24, ResidenceClickAction(3, this))
        SharedHelpers.setOnSafeClickListener(binding.textViewAboutRules, ResidenceClickAction(4, this))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar title depends on isQuotaMode: the calculator string when it returns true,
        // the declaration string otherwise.
        setToolbarState(
            true,
            false,
            false,
            getString(
                if (viewModel.isQuotaMode()) R.string.toolbar_calculator
                else R.string.toolbar_declaration
            )
        )

        val screenName = getScreenTitle()
        val params = hashMapOf("Action" to "LOAD_SCREEN")
        // The event name is "Screen : " followed by the title, with Action set to LOAD_SCREEN. It
        // is sent every time the view is recreated, including on return from the back stack.
        Analytics.trackEvent("Screen : $screenName", params)
    }
}
