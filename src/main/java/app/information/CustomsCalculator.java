package app.information;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import app.util.calculator.ClearanceCalculator;
import app.util.calculator.CurrencyCalculator;
import app.util.calculator.RateCalculator;
import app.util.calculator.quotacalculator.QuotaGoodsCalculator;
import app.util.calculator.travelgoodscalculator.TravelGoodsCalculator;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenLineForCalc;

/**
 * The travel, currency and clearance calculators are static and must be assigned before the
 * mappers use them. The quota and rate calculators are created on first getValue.
 */
public final class CustomsCalculator {
    public static TravelGoodsCalculator beldaZoCalculator;
    public static CurrencyCalculator currencyCalculator;
    public static ClearanceCalculator clearanceCalculator;
    public static final Companion Companion = new Companion();
    /**
     * Kotlin's default lazy is synchronized, so each of these instances is created at most once.
     */
    public static final Lazy<QuotaGoodsCalculator> lorveFenCalculator = LazyKt.lazy(LorveFenCalculatorFactory.INSTANCE);
    public static final Lazy<RateCalculator> rateCalculator = LazyKt.lazy(RateCalculatorFactory.INSTANCE);

    /**
     * Sums price times quantity of every quota goods line, each rounded down to whole kroner.
     */
    public final BigDecimal calculateTotalValue(CustomsClearanceForCalc customsClearanceAboveQuota) {
        Objects.requireNonNull(Companion);
        Objects.requireNonNull(rateCalculator.getValue());
        Iterable<LorveFenLineForCalc> lines = customsClearanceAboveQuota.getLorveFenLines();
        // The list is presized when the lines form a Collection, and starts at 10 otherwise.
        ArrayList<BigDecimal> lineValues = new ArrayList<>(lines instanceof Collection ? ((Collection<?>) lines).size() : 10);
        for (LorveFenLineForCalc line : lines) {
            // Each line is floored on its own. Price 12.5 times quantity 3 gives 37.5, which
            // becomes 37, and two lines worth 0.5 each add up to 0.
            BigDecimal lineValue = BigDecimal.valueOf(line.getProduct().getPrice()).multiply(line.getQuantity())
                    .setScale(0, RoundingMode.FLOOR);
            lineValues.add(lineValue);
        }
        // With no lines the total is 0.
        BigDecimal total = BigDecimal.valueOf(0);
        for (BigDecimal lineValue : lineValues) {
            total = total.add(lineValue);
        }
        return total;
    }

    public static final class Companion {
        /**
         * The order matches the two lazy fields: index 0 is lorveFenCalculator and index 1 is
         * rateCalculator.
         */
        public static final KProperty[] delegatedProperties = {
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class),
                        "lorveFenCalculator",
                        "getLorveFenCalculator()Lno/selnevex/fortolling/kvoteapp/util/calculator/quotacalculator/QuotaGoodsCalculator;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class),
                        "rateCalculator",
                        "getRateCalculator()Lno/selnevex/fortolling/kvoteapp/util/calculator/RateCalculator;"))};

        public Companion() {}
    }
}
