package app.quota.calc

import android.os.Looper
import app.AppRun
import app.model.declaration.DeclareCode
import java.time.Duration
import kotlinx.coroutines.runBlocking
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.ui.MainActivity
import no.selnevex.fortolling.kvoteapp.ui.StartFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J50 rule: the main view model's quota result (QuotaResultSuspend through QuotaAllocator) for the quota calculator's
 * clearance, with the quotas the app loads from the backend stand-in. Within and over the quota and the spirits
 * exchanged for wine are the alcohol screen's job test (TravelJobsTest, J26); this is the order goods fill the quota in.
 */
@RunWith(RobolectricTestRunner::class)
class QuotaAllocatorTest {
    @After
    fun finish() = AppRun.finish()

    /** Sets the count of product [productId] on the calculator's clearance, as the alcohol screen's buttons do. */
    private fun put(a: MainActivity, productId: Int, count: Int) = runBlocking {
        val product = a.viewModel.lorveFenList.value!!.flatMap { it.products }.single { it.productId == productId }
        a.viewModel.customsClearanceRepository.updateProductInCustomsClearance(a.viewModel.customsClearance.value!!.id, product, 1.0, count, false)
    }

    @Test
    fun dearestGoodsFillTheQuotaFirst() {
        val a = AppRun.start()
        a.viewModel.quotaResult.observe(a) { } // as the alcohol screen watches it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the safe-click debounce
        (AppRun.current(a) as StartFragment).binding!!.calculator.performClick()
        AppRun.waitFor { a.viewModel.customsClearance.value?.status == CustomsClearanceStatus.CALCULATION }
        // one traveller, the spirits quota used by a litre: 1.5 l of wine is free, so of two plain bottles and a fortified
        // one (dearer per cl) entered after them, a plain bottle is declared
        put(a, 202, 2)
        put(a, 207, 1)
        put(a, 303, 1)
        AppRun.waitFor { a.viewModel.quotaResult.value?.code == DeclareCode.DECLARE } // only once all are in
        assertEquals(listOf("VIN_ENHET" to 0.75),
            a.viewModel.quotaResult.value!!.customsClearanceAboveQuota.lorveFenLines.map { it.product.quotaCalculationMapName to it.amount })
    }
}
