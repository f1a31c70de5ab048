package app.information;

import app.util.calculator.quotacalculator.QuotaGoodsCalculator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is the initializer for the lazy lorveFenCalculator. Each invoke returns a new instance.
 */
public final class LorveFenCalculatorFactory extends Lambda implements Function0 {
    public static final LorveFenCalculatorFactory INSTANCE = new LorveFenCalculatorFactory();

    @Override
    public Object invoke() {
        return new QuotaGoodsCalculator();
    }

    public LorveFenCalculatorFactory() {
        super(0);
    }
}
