package app.information;

import app.quota.calc.QuotaProductMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is the initializer for the lazy lorveFenCalculator. Each invoke returns a new instance.
 */
public final class LorveFenCalculatorFactory extends Lambda implements Function0 {
    public static final LorveFenCalculatorFactory INSTANCE = new LorveFenCalculatorFactory();

    @Override
    public Object invoke() {
        return new QuotaProductMap();
    }

    public LorveFenCalculatorFactory() {
        super(0);
    }
}
