/*
 * Builds the saved-cards screen. onCreateView inflates fragment_card, looks up three views by ID
 * and wraps them in a binding, or throws naming the first one it cannot find. With the binding in
 * place it observes the stored card list and the payment view model's card events, both tied to
 * the view lifecycle, and wires the add-card button. onViewCreated then sets the toolbar and logs
 * a screen-load event, and onDestroyView closes any open dialog before dropping the binding.
 */
package no.selnevex.fortolling.kvoteapp.ui.drawermenu

import android.app.AlertDialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListButtonBinding
import app.ui.drawermenu.AddCardClickListener
import app.ui.drawermenu.CardFragmentHiltBase
import app.ui.drawermenu.CardListObserver
import app.ui.drawermenu.CardObserver
import com.microsoft.appcenter.analytics.Analytics
import app.util.AppUtils
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.viewmodel.CardViewModel
import no.selnevex.fortolling.kvoteapp.viewmodel.SwedbankPayViewModel

class CardFragment : CardFragmentHiltBase() {

    /**
     * Non-null only from the end of onCreateView until onDestroyView; every `!!` on it relies on
     * being called inside that window.
     */
    @JvmField var binding: ListButtonBinding? = null
    /**
     * Dismissed in onDestroyView so a dialog shown from this screen does not stay up after the
     * view is gone.
     */
    @JvmField var alertDialog : AlertDialog? = null
    @JvmField val screenName = "Mine kort"

    /**
     * Scoped to card_nav_graph, so other destinations in that graph get these same instances, and
     * they live as long as the graph stays on the back stack.
     */
    val cardViewModel by navGraphViewModels<CardViewModel>(R.id.card_nav_graph) { defaultViewModelProviderFactory }
    val swedbankPayViewModel by navGraphViewModels<SwedbankPayViewModel>(R.id.card_nav_graph) { defaultViewModelProviderFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // INFLATING THE VIEW
        val view = inflater.inflate(R.layout.fragment_card, container, false)

        // BINDING THE VIEWS, THROWS IF ONE IS MISSING
        var missingId = R.id.add_card_button
        // missingId is set before each lookup, so if the chain stops early it names the view that
        // failed; e.g. found button but no cards_view leaves missingId at cards_view.
        val addCardButton = view.findViewById<Button>(R.id.add_card_button)
        if (addCardButton != null) {
            missingId = R.id.cards_view
            val cardsView = view.findViewById<RecyclerView>(R.id.cards_view)
            if (cardsView != null) {
                missingId = R.id.empty_card_text
                val emptyCardText = view.findViewById<TextView>(R.id.empty_card_text)
                if (emptyCardText != null) {
                    binding =
                        ListButtonBinding(view as ConstraintLayout, addCardButton, cardsView, emptyCardText)

                    // Loaded again on each view creation and handed to the list observer.
                    val iconFont = Typeface.createFromAsset(requireContext().assets, "fonts/TAD-icons.ttf")

                    // OBSERVING THE LIVEDATA
                    cardViewModel.cardRepository.cardDao.getAll().observe(viewLifecycleOwner, CardListObserver(this, iconFont))

                    // ADDING THE BUTTON
                    binding!!.actionButton.setOnClickListener(AddCardClickListener(this))

                    // Using viewLifecycleOwner stops both observers when the view is destroyed, so
                    // a recreated view does not pile up duplicate observers.
                    swedbankPayViewModel.cardEvents.observe(viewLifecycleOwner, CardObserver(this))

                    // RETURN THE ROOT LAYOUT
                    return binding!!.rootLayout
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

	/*
	DESTROYING THE ALERT DIALOG AND BINDING
	 */
    override fun onDestroyView() {

        // DISMISS IF NOT NULL
        if (alertDialog != null) alertDialog!!.dismiss()

        // CALL ON SUPER
        super.onDestroyView()

        // NULL THE BINDING
        binding = null
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// CHANGES THE APPEARANCE OF THE TOOLBAR
		setToolbarState(false, false, true, getString(R.string.toolbar_your_cards))

		// Screen name plus fixed "screen" and "LOAD_SCREEN" values form the properties of the
		// analytics event sent next.
		val eventProperties = AppUtils.buildEventProperties(
			screenName,
			"screen",
			"LOAD_SCREEN",
			"action", "Action",
			"LOAD_SCREEN")
		Analytics.trackEvent("Screen : $screenName", eventProperties)
	}

    companion object {
        const val INITIAL_STATE: Int = 0
    }

}
