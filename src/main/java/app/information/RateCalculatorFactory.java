/*
 * Provides the initializer for CustomsCalculator.rateCalculator; each invoke builds a new
 * RateCalculator, and the lazy wrapper calls it only once.
 */
package app.information;

import app.util.calculator.RateCalculator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RateCalculatorFactory extends Lambda implements Function0 {
    public static final RateCalculatorFactory INSTANCE = new RateCalculatorFactory();

    @Override
    public Object invoke() {
        return new RateCalculator();
    }

    public RateCalculatorFactory() {
        super(0);
    }
}
