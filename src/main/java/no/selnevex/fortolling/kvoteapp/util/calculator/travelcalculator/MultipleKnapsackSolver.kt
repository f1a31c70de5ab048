package no.selnevex.fortolling.kvoteapp.util.calculator.travelcalculator

/**
 * Multiple-knapsack solver in the native library mulknap_calculator (loaded by KvoteApplication).
 */
class MultipleKnapsackSolver {

    /**
     * Packs the weights into the knapsacks of the given capacities, as much weight as fits.
     *
     * @return one value per weight: positive when that item fits in no knapsack, 0 when it is packed.
     */
    external fun calculate(weights: IntArray, capacities: IntArray): IntArray
}
