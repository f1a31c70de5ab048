/*
 * Builds a BeldaZoAdapter for two categories and one line, then checks its child counts, the views
 * it returns for line rows and add rows, and the callbacks those views fire. The open callback
 * receives the category with the tapped line, or with null for an add row. The delete callback
 * receives the line's id.
 */
package app.ui.adapters

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoLineForCalc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.time.Duration

/** J29/J31/J32 rules of the travel-goods list: lines under their category, an add row last, taps open or delete the line. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeldaZoAdapterTest {
    private val clothes = BeldaZoForCalc(1, "ic_clothes", "Klær", "", 25.0, 1, true)
    private val shoes = BeldaZoForCalc(2, "ic_shoes", "Sko", "", 25.0, 2, true)
    /**
     * The jacket belongs to clothes, the first category, so it is child 0 of group 0.
     */
    private val jacket = BeldaZoLineForCalc(7, "Jakke", BigDecimal("100.50"), "EUR", BigDecimal(1155), clothes, BigDecimal(288))

    @Test
    fun linesGroupedAddRowLastAndTapsReachTheScreen() {
        val opened = mutableListOf<Pair<BeldaZoForCalc, BeldaZoLineForCalc?>>()
        val deleted = mutableListOf<Long>()
        val adapter = BeldaZoAdapter("Fortolling - Andre varer", RuntimeEnvironment.getApplication(), listOf(clothes, shoes),
            listOf(jacket), false, { category, line -> opened += category to line }, { deleted += it })
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the safe-click interval

        // Each group has its lines plus one add row: clothes 1 + 1 = 2, shoes 0 + 1 = 1.
        assertEquals(listOf(2, 1), listOf(adapter.getChildrenCount(0), adapter.getChildrenCount(1)))
        // isLastChild false at child 0 of group 0 gives the line row; the add row is requested
        // with true.
        val row = adapter.getChildView(0, 0, false, null, parent)
        assertEquals("Jakke", row.findViewById<TextView>(R.id.product_name).text.toString())
        row.findViewById<View>(R.id.product_name).performClick()
        row.findViewById<View>(R.id.delete_all_button).performClick()
        adapter.getChildView(1, 0, true, null, parent).findViewById<Button>(R.id.add_item_button).performClick()
        assertEquals(listOf(clothes to jacket, shoes to null), opened)
        assertEquals(listOf(7L), deleted)

        adapter.addDisabled = true // goods that cannot be declared: no more lines can be added
        // The add row is fetched again after the flag is set, so the flag takes effect when the
        // view is built.
        assertFalse(adapter.getChildView(0, 1, true, null, parent).findViewById<Button>(R.id.add_item_button).isEnabled)
    }
}
