/*
 * Holds three limits copied from a BeldaZoConfigValues and a MultipleKnapsackSolver that is built
 * lazily. The constructor copies the int limits once, so later changes in the config object are
 * not seen here. SolverFactory builds the solver the first time the value of solver is read.
 */
package calculator.config;

import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoConfigValues;

import no.selnevex.fortolling.kvoteapp.util.calculator.travelcalculator.MultipleKnapsackSolver;

public final class SolverSettings {
    public final Lazy<MultipleKnapsackSolver> solver;
    public final int maxLimit;
    public final int under24hLimit;
    public final int over24hLimit;

    public SolverSettings(BeldaZoConfigValues configParams) {
        // Throws at once on a null configParams, before any limit is read.
        Intrinsics.checkNotNullParameter(configParams, "configParams");
        this.maxLimit = configParams.getMaxLimit();
        this.under24hLimit = configParams.getUnder24hLimit();
        this.over24hLimit = configParams.getOver24hLimit();
        // The solver is created lazily on first access
        this.solver = LazyKt.lazy(SolverFactory.INSTANCE);
    }

    /**
     * Function object of arity 0 (hence super(0)) whose invoke builds a new
     * MultipleKnapsackSolver; it holds no state, so the single INSTANCE is enough.
     */
    public static final class SolverFactory extends Lambda implements Function0 {
        public static final SolverFactory INSTANCE = new SolverFactory();

        @Override
        public final Object invoke() {
            return new MultipleKnapsackSolver();
        }

        public SolverFactory() {
            super(0);
        }
    }
}
