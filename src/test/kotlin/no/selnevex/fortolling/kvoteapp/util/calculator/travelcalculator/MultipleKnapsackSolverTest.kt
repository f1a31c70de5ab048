package no.selnevex.fortolling.kvoteapp.util.calculator.travelcalculator

import android.app.Application
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The packing of the native mulknap_calculator through its JNI class; positive = fits in no knapsack. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultipleKnapsackSolverTest {

    companion object {
        @BeforeClass @JvmStatic
        fun loadLibrary() = System.loadLibrary("mulknap_calculator") // as KvoteApplication does
    }

    private val solver = MultipleKnapsackSolver()

    @Test
    fun itemLargerThanEveryKnapsackIsLeftOutAndZeroKnapsackTakesNothing() {
        val result = solver.calculate(intArrayOf(5000, 100, 2000), intArrayOf(0, 3000))
        assertEquals(1, result[0].coerceAtMost(1))
        assertEquals(0, result[1])
        assertEquals(0, result[2])
        assertArrayEquals(intArrayOf(0, 0), solver.calculate(intArrayOf(0, 0), intArrayOf(0, 0)))
    }

    @Test
    fun packsTheMostWeightNotTheLargestItemFirst() {
        // 6 alone leaves 4 unused; 5 + 5 fills the knapsack
        val result = solver.calculate(intArrayOf(6, 5, 5), intArrayOf(0, 10))
        assertEquals(listOf(true, false, false), result.map { it > 0 })
    }

    @Test
    fun twoKnapsacksHoldWhatFirstFitWouldNot() {
        // first-fit by falling size leaves one 2 out; {5,3,2} and {4,4,2} hold everything
        assertArrayEquals(IntArray(6), solver.calculate(intArrayOf(5, 4, 4, 3, 2, 2), intArrayOf(10, 10)))
        val oneTraveller = solver.calculate(intArrayOf(5, 4, 4, 3, 2, 2), intArrayOf(0, 10))
        assertEquals(10, intArrayOf(5, 4, 4, 3, 2, 2).filterIndexed { i, _ -> oneTraveller[i] == 0 }.sum())
    }
}
