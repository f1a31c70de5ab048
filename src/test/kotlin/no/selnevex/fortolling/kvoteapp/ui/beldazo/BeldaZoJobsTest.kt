/*
 * Drives the travel-goods screen, BeldaZoFragment, from the start screen through declaration mode
 * and the travel and alcohol screens into the travel-goods graph. It checks the screen's list, its
 * add and delete actions and its dialogs. open() navigates there and returns the fragment once its
 * adapter exists. confirm() answers the indeclarable-goods dialog that opens first until it has
 * been ticked away. Tests read lines through the adapter's beldaZoLines and wait on that list
 * after each change.
 */
package no.selnevex.fortolling.kvoteapp.ui.beldazo

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import app.AppRun
import kotlinx.coroutines.runBlocking
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.ui.MainActivity
import no.selnevex.fortolling.kvoteapp.ui.StartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.time.Duration

/**
 * The travel-goods jobs (J29–J33), from the app's start in declaration mode through the travel and alcohol
 * screens' own actions.
 */
@RunWith(RobolectricTestRunner::class)
class BeldaZoJobsTest {
    @After
    fun finish() = AppRun.finish()

    private fun destination(a: MainActivity) = AppRun.nav(a).currentDestination!!.id
    /**
     * Looks for the travel-goods fragment among the current fragment's siblings, because a dialog
     * destination may be current while the screen stays underneath; lastOrNull gives null until it
     * has been added.
     */
    private fun screen(a: MainActivity) = AppRun.current(a).parentFragmentManager.fragments.filterIsInstance<BeldaZoFragment>().lastOrNull()
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the safe-click interval

    /**
     * expected is the destination that open waits for: the dialog on visits where it still shows,
     * and beldaZoFragment once it has been ticked away.
     */
    private fun open(a: MainActivity, expected: Int = R.id.indeclarableGoodsDialog): BeldaZoFragment {
        // Only from the start screen does the route pass through the tile and the travel screen;
        // on later visits the app is already back on the alcohol screen.
        if (destination(a) == R.id.startFragment) {
            val tile = (AppRun.current(a) as StartFragment).binding!!.customsClearance
            AppRun.waitFor { tile.hasOnClickListeners() } // set once the clearance count has loaded
            // Without this pause the tile's first click could fall inside the safe-click interval
            // and be ignored.
            later()
            tile.performClick()
            AppRun.waitFor { destination(a) == R.id.travelFragment }
            // Navigates by action id instead of answering the travel screen's questions.
            AppRun.nav(a).navigate(R.id.action_travelPageFragment_to_alcoholTobaccoFragment)
        }
        AppRun.waitFor { destination(a) == R.id.alcoholTobaccoFragment }
        AppRun.nav(a).navigate(R.id.action_alcoholTobaccoFragment_to_travel_goods_nav_graph)
        // Also waits for the adapter, because lines() and the group and child views below use it
        // with !!.
        AppRun.waitFor { destination(a) == expected && screen(a)?.adapter != null }
        return screen(a)!!
    }

    private fun confirm(a: MainActivity, noMore: Boolean) {
        val dialog = AppRun.current(a) as IndeclarableGoodsDialog
        // A true noMore ticks the do-not-show-again switch, so later opens skip the dialog.
        dialog.requireView().findViewById<SwitchCompat>(R.id.toggle_switch).isChecked = noMore
        dialog.requireView().findViewById<View>(R.id.ok_button).performClick()
        AppRun.waitFor { destination(a) == R.id.beldaZoFragment }
    }

    private fun lines(f: BeldaZoFragment) = f.adapter!!.beldaZoLines

    @Test // J29
    fun screenShowsTheCategoriesAndTheEmptyStatusAndBackLeadsToAlcohol() {
        val a = AppRun.start()
        val f = open(a)
        confirm(a, false)
        // One group for each category in the view model's beldaZoList.
        assertEquals(a.viewModel.beldaZoList.value!!.size, f.adapter!!.groupCount)
        // getGroupView gets a fresh FrameLayout as its parent, so the row is inflated without
        // being on screen.
        assertNotNull(f.adapter!!.getGroupView(0, false, null, FrameLayout(a)).findViewById<ImageView>(R.id.goods_icon).drawable) // the served icon name resolves
        // The status bar is filled only after the lines load, so the title is waited for.
        AppRun.waitFor { f.binding!!.statusBar.addGoodsTextTitle.text == a.getString(R.string.travel_goods_status_empty_title) }
        a.onBackPressedDispatcher.onBackPressed()
        AppRun.waitFor { destination(a) == R.id.alcoholTobaccoFragment }
    }

    @Test // J30: shown until "don't show again" is ticked
    fun indeclarableGoodsDialogIsNotShownAgainOnceTicked() {
        val a = AppRun.start()
        open(a)
        confirm(a, false)
        a.onBackPressedDispatcher.onBackPressed()
        // The second open still expects the dialog because the first confirm left the switch off;
        // after the ticked confirm, the third open lands straight on beldaZoFragment.
        open(a)
        confirm(a, true)
        a.onBackPressedDispatcher.onBackPressed()
        open(a, R.id.beldaZoFragment)
    }

    @Test // J31: a blank name is refused, a named line is stored with its value in NOK
    fun lineIsAddedWithItsValueInNokAndABlankNameIsRefused() {
        val a = AppRun.start()
        val f = open(a)
        confirm(a, true)
        later()
        f.adapter!!.getChildView(0, 0, true, null, FrameLayout(a)).findViewById<Button>(R.id.add_item_button).performClick()
        AppRun.waitFor { destination(a) == R.id.addTravelItemFragment }
        val form = (AppRun.current(a) as AddTravelItemFragment).requireView()
        // Replacing the first character of 9,50000 with 100 gives 100,50000, which is 100.5 with
        // the comma as the decimal mark.
        form.findViewById<EditText>(R.id.price_input).apply { setText("9,50000"); text.replace(0, 1, "100") } // the whole part typed over
        // The spinner holds one entry before the currency list, so EUR's index in the list is
        // shifted by one.
        form.findViewById<Spinner>(R.id.currency_input).setSelection(1 + a.viewModel.currencies.value!!.indexOfFirst { it.code == "EUR" })
        AppRun.waitFor { true }
        form.findViewById<View>(R.id.add_button).performClick()
        // Without a name the form shows a toast and stays open.
        assertEquals(a.getString(R.string.travel_goods_empty_name), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.addTravelItemFragment, destination(a))
        form.findViewById<EditText>(R.id.item_name_input).setText("Jakke")
        form.findViewById<View>(R.id.add_button).performClick()
        AppRun.waitFor { destination(a) == R.id.beldaZoFragment && lines(f).isNotEmpty() }
        // 100.50 at the rate of 11.5 gives 1155.75; the stored NOK value must be 1155, with the
        // fraction dropped.
        assertEquals(listOf("Jakke" to BigDecimal(1155)), lines(f).map { it.name to it.priceInNOK }) // 100.50 × 11.5 EUR
    }

    @Test // J32
    fun deletedLineLeavesTheList() {
        val a = AppRun.start()
        val f = open(a)
        confirm(a, true)
        // Writes the line through the view model under the first category's goodsId, without going
        // through the add form.
        runBlocking { f.beldaZoViewModel.createUpdateLine(0L, a.viewModel.customsClearanceForCalc.value!!.id, f.adapter!!.getCategory(0).goodsId, "Jakke", BigDecimal(100), "EUR") }
        AppRun.waitFor { lines(f).size == 1 }
        // The delete button on the first child row removes the line; the wait ends when the
        // adapter's list is empty.
        f.adapter!!.getChildView(0, 0, false, null, FrameLayout(a)).findViewById<View>(R.id.delete_all_button).performClick()
        AppRun.waitFor { lines(f).isEmpty() }
    }

    @Test // J33
    fun limitDialogOpensFromTheStatusBarAndCloses() {
        val a = AppRun.start()
        val f = open(a)
        confirm(a, true)
        f.binding!!.statusBar.infoButton.performClick()
        AppRun.waitFor { destination(a) == R.id.beldaZoLimitDialog }
        // A non-empty title shows that the limit dialog has bound its text.
        assertTrue((AppRun.current(a) as BeldaZoLimitDialog).binding!!.titleText.text.isNotEmpty())
        AppRun.current(a).requireView().findViewById<View>(R.id.ok_button).performClick()
        AppRun.waitFor { destination(a) == R.id.beldaZoFragment }
    }
}
