/*
 * Holds calculation state shared through static fields: solver settings, a currency list and a
 * quota list that callers must assign before use, and two calculators built lazily on first
 * access. calculateTotalValue sums the value of each quota line of a clearance after rounding it
 * down to whole kroner. CalcInputMapper reads currencyList and beldaZoCalculator from here while
 * building calculation input. The Companion's property array lists the lazy fields in declaration
 * order.
 */
package app.information;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import app.model.declaration.CurrencyList;
import app.model.declaration.LorveFenList;
import app.quota.calc.QuotaProductMap;
import app.util.calculator.RateCalculator;
import calculator.config.SolverSettings;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenLineForCalc;

public final class CustomsCalculator {
    /**
     * These three statics stay null until something assigns them; CalcInputMapper throws when
     * currencyList or beldaZoCalculator is still unset as a travel line maps.
     */
    public static SolverSettings beldaZoCalculator;
    public static CurrencyList currencyList;
    public static LorveFenList clearanceCalculator;
    public static final Companion Companion = new Companion();
    /**
     * LazyKt.lazy with an initializer uses synchronized mode, so the factory runs once, on the
     * first getValue, and that one instance is shared process-wide.
     */
    public static final Lazy<QuotaProductMap> lorveFenCalculator = LazyKt.lazy(LorveFenCalculatorFactory.INSTANCE);
    public static final Lazy<RateCalculator> rateCalculator = LazyKt.lazy(RateCalculatorFactory.INSTANCE);

    /**
     * Sums price times quantity of every quota goods line, each rounded down to whole kroner.
     */
    public final BigDecimal calculateTotalValue(CustomsClearanceForCalc customsClearanceAboveQuota) {
        Objects.requireNonNull(Companion);
        Objects.requireNonNull(rateCalculator.getValue());
        Iterable<LorveFenLineForCalc> lines = customsClearanceAboveQuota.getLorveFenLines();
        // Presizes the list to the line count when the lines form a Collection, otherwise to 10.
        ArrayList<BigDecimal> lineValues = new ArrayList<>(lines instanceof Collection ? ((Collection<?>) lines).size() : 10);
        for (LorveFenLineForCalc line : lines) {
            // Example: price 19.9 and quantity 3 give 59.7, floored to 59; FLOOR rounds toward
            // negative infinity, so a negative product of -2.5 gives -3.
            BigDecimal lineValue = BigDecimal.valueOf(line.getProduct().getPrice()).multiply(line.getTotalQuantity())
                    .setScale(0, RoundingMode.FLOOR);
            lineValues.add(lineValue);
        }
        // With no lines the result is zero.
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
