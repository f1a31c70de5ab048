/*
 * Drives the travel questions and the alcohol/tobacco screen under Robolectric, starting from the
 * start screen's calculator tile. Every tap goes through tap, which advances the main looper
 * before clicking and then can wait for a given destination. Assertions read the activity's view
 * model clearance, so what the screens store is checked alongside what they show. The beer
 * product, id 102, is operated through beerButtons and counted through bottles.
 */
package no.selnevex.fortolling.kvoteapp.ui.travel

import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.AppRun
import java.time.Duration
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.ui.MainActivity
import no.selnevex.fortolling.kvoteapp.ui.StartFragment
import no.selnevex.fortolling.kvoteapp.ui.lorvefen.AlcoholTobaccoFragment
import no.selnevex.fortolling.kvoteapp.ui.lorvefen.LorveFenLimitDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The travel-screen and alcohol/tobacco jobs, driven from the start screen's calculator tile against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TravelJobsTest {
    /**
     * Pairs each AppRun.start in a test with AppRun.finish.
     */
    @After
    fun finish() = AppRun.finish()

    private fun destination(a: MainActivity) = AppRun.nav(a).currentDestination!!.id
    private fun tap(a: MainActivity, view: View, then: Int? = null) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the safe-click debounce
        view.performClick()
        // With then null the wait ends at once, so the tap leaves the screen where it is.
        AppRun.waitFor { then == null || destination(a) == then }
    }
    private fun travel(a: MainActivity): TravelFragment {
        // The cast requires the start screen to be the current fragment.
        tap(a, (AppRun.current(a) as StartFragment).binding!!.calculator, R.id.travelFragment)
        // the calculator tile's mode has reached the view model: its clearance is the one the screen shows
        AppRun.waitFor { a.viewModel.customsClearance.value?.status == CustomsClearanceStatus.CALCULATION }
        return AppRun.current(a) as TravelFragment
    }
    private fun alcohol(a: MainActivity): AlcoholTobaccoFragment {
        // Answering over 24 hours moves on to the alcohol/tobacco screen.
        tap(a, travel(a).binding.buttonOver24, R.id.alcoholTobaccoFragment)
        return AppRun.current(a) as AlcoholTobaccoFragment
    }
    /**
     * Counts the beer line's units; it gives 0 when no such line exists, and the !! throws if
     * there is no clearance at all.
     */
    private fun bottles(a: MainActivity) = a.viewModel.customsClearance.value!!.lorveFenLines.firstOrNull { it.product.productId == 102 }?.count ?: 0

    @Test // J24
    fun travelAnswersAreStoredShownAndLeadToTheAlcoholScreen() {
        val a = AppRun.start()
        val t = travel(a)
        tap(a, t.binding.buttonTwoPersons)
        AppRun.waitFor { a.viewModel.customsClearance.value!!.numberOfTravellers == 2 } // the choice shows before the next tap
        tap(a, t.binding.buttonResidenceTourist)
        AppRun.waitFor { a.viewModel.customsClearance.value!!.let { it.numberOfTravellers == 2 && !it.norwegianResident } }
        assertTrue(t.binding.buttonTwoPersons.isSelected && !t.binding.buttonOnePerson.isSelected)
        assertTrue(t.binding.buttonResidenceTourist.isSelected && !t.binding.buttonResidenceNorway.isSelected)
        // The user stays on the travel screen because the hours-abroad question is still
        // unanswered.
        assertEquals(R.id.travelFragment, destination(a)) // hours abroad not answered yet: the user stays
        tap(a, t.binding.buttonUnder24, R.id.alcoholTobaccoFragment)
        // Answering under 24 hours both moves on and stores above24Hours as false.
        AppRun.waitFor { a.viewModel.customsClearance.value!!.above24Hours == false }
    }

    @Test // J25
    fun aboutTheRulesOpensTheTaxRulesSheet() {
        val a = AppRun.start()
        tap(a, travel(a).binding.textViewAboutRules, R.id.taxRulesFragment)
        assertTrue(AppRun.current(a) is TaxRulesFragment)
    }

    /** The controls of the beer product's row (product 102), looked up by id in a freshly bound child view. */
    private fun beerButtons(f: AlcoholTobaccoFragment): (Int) -> View {
        val adapter = f.lorveFenModel
        // Throws NoSuchElementException if no group holds product 102.
        val group = (0 until adapter.groupCount).first { g -> adapter.getGroup(g).products.any { it.productId == 102 } }
        val child = adapter.getGroup(group).products.indexOfFirst { it.productId == 102 }
        // Each call binds a new child view, so enabled states reflect the current lines rather
        // than a stale view.
        return { id -> adapter.getChildView(group, child, false, null, f.binding!!.expandableList).findViewById<View>(id) }
    }

    @Test // J26, J28 (status button to the summary), J50 (the calculator's quota result the status bar shows)
    fun quantitiesAreStoredAsQuotaLinesAndTheStatusBarShowsQuotaAndFee() {
        val a = AppRun.start()
        val f = alcohol(a)
        val status = f.binding!!.footerBinding
        AppRun.waitFor { status.addGoodsTextTitle.isVisible }
        val button = beerButtons(f)
        assertFalse(button(R.id.button_increment_1).isEnabled) // nothing to set back before a line exists
        // increment_2 adds 6 bottles, which stays within the quota.
        tap(a, button(R.id.button_increment_2))
        AppRun.waitFor { bottles(a) == 6 && status.statusText.text == a.getString(R.string.quota_goods_status_within_quota) }
        // increment_3 adds 24, giving 6 + 24 = 30 bottles, which is above the quota.
        tap(a, button(R.id.button_increment_3))
        AppRun.waitFor { bottles(a) == 30 }
        AppRun.waitFor { status.statusText.text == a.getString(R.string.quota_goods_status_above_quota) }
        assertEquals(a.getString(R.string.status_pay, "210"), status.statusButton.text) // the fee for 30 bottles
        assertTrue(f.binding!!.headerBinding.rightButton.isEnabled)
        // Delete all removes the line, and the empty-goods prompt returns.
        tap(a, button(R.id.delete_all_button))
        AppRun.waitFor { bottles(a) == 0 && status.addGoodsTextTitle.isVisible }
        tap(a, button(R.id.button_increment_2))
        AppRun.waitFor { status.statusText.text == a.getString(R.string.quota_goods_status_within_quota) }
        // The status button leads on to the summary once goods are within the quota.
        tap(a, status.statusButton, R.id.summaryFragment)
    }

    @Test // J27
    fun infoButtonShowsTheQuotaLimits() {
        val a = AppRun.start()
        tap(a, alcohol(a).binding!!.footerBinding.infoButton, R.id.lorveFenLimitDialog)
        val dialog = AppRun.current(a) as LorveFenLimitDialog
        // The limits dialog lists five quota rows.
        assertEquals(5, dialog.requireView().findViewById<RecyclerView>(R.id.quota_goods_limits).adapter!!.itemCount)
        tap(a, dialog.requireView().findViewById(R.id.ok_button), R.id.alcoholTobaccoFragment)
    }

    @Test // J28: back to the travel screen, on to other goods
    fun bottomBarLeadsBackToTravelAndOnToOtherGoods() {
        val a = AppRun.start()
        tap(a, alcohol(a).binding!!.headerBinding.leftButton, R.id.travelFragment)
        tap(a, (AppRun.current(a) as TravelFragment).binding.buttonOver24, R.id.alcoholTobaccoFragment)
        tap(a, (AppRun.current(a) as AlcoholTobaccoFragment).binding!!.headerBinding.rightButton)
        // The right button leads somewhere inside travel_goods_nav_graph, so only the parent graph
        // is checked.
        AppRun.waitFor { AppRun.nav(a).currentDestination!!.parent!!.id == R.id.travel_goods_nav_graph }
    }

    @Test // J26: above the quantity limit the status says it cannot be declared and "next" is off; "delete all" clears it
    fun aboveTheLimitTheStatusSaysItCannotBeDeclared() {
        val a = AppRun.start()
        val f = alcohol(a)
        val status = f.binding!!.footerBinding
        AppRun.waitFor { status.addGoodsTextTitle.isVisible }
        val button = beerButtons(f)
        // Each tap adds 24 bottles, and the wait lets the count reach 24, 48 and 72 before the
        // next tap.
        repeat(3) { n -> tap(a, button(R.id.button_increment_3)); AppRun.waitFor { bottles(a) == 24 * (n + 1) } } // 36 l of beer, over the 24 l limit
        AppRun.waitFor { status.statusText.text == a.getString(R.string.quota_goods_status_above_limit) }
        // Above the limit, the pay button is hidden and next is disabled.
        assertTrue(status.statusText.isVisible && !status.statusButton.isVisible && !f.binding!!.headerBinding.rightButton.isEnabled)
        tap(a, button(R.id.delete_all_button))
        AppRun.waitFor { bottles(a) == 0 && status.addGoodsTextTitle.isVisible }
        assertFalse(status.statusText.isVisible) // the old status does not stay under the empty prompt
    }
}
