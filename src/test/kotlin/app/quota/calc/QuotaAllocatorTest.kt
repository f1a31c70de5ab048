/*
 * Checks the quota result two ways. In the running app, products are put on the calculator's
 * clearance and the view model's quotaResult is awaited. Directly, Basket and QuotaAllocator are
 * driven with hand-built lines. The app test relies on AppRun.start and the @After finish
 * bracketing it. The direct tests compare a snapshot of the basket before and after a call, or run
 * the call on its own thread with a time limit.
 */
package app.quota.calc

import android.os.Looper
import app.AppRun
import app.model.declaration.DeclareCode
import java.time.Duration
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.ui.MainActivity
import no.selnevex.fortolling.kvoteapp.ui.StartFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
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
    /**
     * Runs after every test, including those that never start the app.
     */
    @After
    fun finish() = AppRun.finish()

    /** Sets the count of product [productId] on the calculator's clearance, as the alcohol screen's buttons do. */
    private fun put(a: MainActivity, productId: Int, count: Int) = runBlocking {
        // single throws unless exactly one product across all LorveFen lists has this id, so a
        // missing or repeated id fails the test.
        val product = a.viewModel.lorveFenList.value!!.flatMap { it.products }.single { it.productId == productId }
        // Writes the count through the repository onto the clearance the view model currently
        // holds.
        a.viewModel.customsClearanceRepository.updateProductInCustomsClearance(a.viewModel.customsClearance.value!!.id, product, 1.0, count, false)
    }

    @Test
    fun dearestGoodsFillTheQuotaFirst() {
        val a = AppRun.start()
        // The empty observer gives quotaResult an active observer, which LiveData needs before it
        // delivers values.
        a.viewModel.quotaResult.observe(a) { } // as the alcohol screen watches it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the safe-click debounce
        (AppRun.current(a) as StartFragment).binding!!.calculator.performClick()
        // The click is handled asynchronously, so the test waits for the clearance to reach
        // CALCULATION before putting products on it.
        AppRun.waitFor { a.viewModel.customsClearance.value?.status == CustomsClearanceStatus.CALCULATION }
        // one traveller, the spirits quota used by a litre: 1.5 l of wine is free, so of two plain bottles and a fortified
        // one (dearer per cl) entered after them, a plain bottle is declared
        put(a, 202, 2)
        put(a, 207, 1)
        put(a, 303, 1)
        AppRun.waitFor { a.viewModel.quotaResult.value?.code == DeclareCode.DECLARE } // only once all are in
        // Exactly one line is above the quota: product type VIN_ENHET with amount 0.75.
        assertEquals(listOf("VIN_ENHET" to 0.75),
            a.viewModel.quotaResult.value!!.customsClearanceAboveQuota.lorveFenLines.map { it.product.quotaCalculationMapName to it.amount })
    }

    /** The basket's lines, group by group, as amounts of product types. */
    private fun Basket.state() = allGroups.map { g -> g.lines.map { it.product to it.amount } }

    @Test
    fun aMoveThatDoesNotFitLeavesTheBasketAsItWas() {
        // one traveller: half a litre of spirits in the allowance, two litres of strong wine to declare, and 30 l of
        // wine where at most 3 l go free and 27 l may be declared
        val basket = Basket(1, false)
        // Lines go straight into the group lists, so the allocator sees exactly these lines. Per
        // the comment above, 3000 is the 30 l of wine.
        basket.brennevinGroup.lines.add(LorveFenLine2(ProductType.BRENNEVIN_LITEN))
        basket.wineClearedGroup.lines.addAll(listOf(LorveFenLine2(ProductType.STERKVIN_1), LorveFenLine2(ProductType.STERKVIN_1)))
        basket.wineGroup.lines.add(LorveFenLine2(ProductType.VIN_ENHET, 3000))
        // A snapshot of every group's lines. List equality compares the pairs, so any moved, added
        // or changed line fails the later assertions.
        val before = basket.state()
        val allocator = QuotaAllocator(1, false, Cart())
        // commitIfFeasible reports false for this basket and must leave it unchanged.
        assertEquals(false, allocator.commitIfFeasible(basket))
        assertEquals(before, basket.state())
        // the spirits are worth moving to the declared goods, but the wine does not fit afterwards: the move is undone
        allocator.fillLiquor(basket)
        assertEquals(before, basket.state())
    }

    @Test
    fun aSplitTheAllowanceRefusesIsSetAside() {
        // one traveller with 2 l of wine and half a litre of spirits free: a further 50 cl of spirits would take the
        // wine's share, so of six 70 cl bottles (4.2 l over 4 l) no part fits the allowance
        val basket = Basket(1, false)
        basket.wineGroup.lines.add(LorveFenLine2(ProductType.VIN_2))
        basket.brennevinGroup.lines.add(LorveFenLine2(ProductType.BRENNEVIN_LITEN))
        val bottles = MutableList(6) { LorveFenLine2(ProductType.BRENNEVIN_STOR) }
        // FutureTask keeps an exception thrown inside the call and rethrows it from get as the
        // cause of an ExecutionException.
        val call = FutureTask { QuotaAllocator(1, false, Cart()).assignGroup(ProductGroup.BRENNEVIN, null, basket, bottles, 50, 400) }
        Thread(call).apply { isDaemon = true }.start() // a loop that never ends is left behind, and fails the wait
        // A run that outlasts 20 seconds throws TimeoutException instead of the expected
        // ExecutionException, so a hang fails here rather than blocking the suite.
        val failure = assertThrows(ExecutionException::class.java) { call.get(20, TimeUnit.SECONDS) }
        // The cause check separates the allocator's own refusal from any other exception it might
        // throw.
        assertTrue(failure.cause is QuotaAllocator.QuotaException)
    }
}
