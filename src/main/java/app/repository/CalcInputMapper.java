/*
 * Builds the calculation input for one clearance each time its travel lines emit. Each quota line
 * is matched by product id against the products of all quota goods. Each travel line is matched to
 * a category by goods id, converted to kroner with the static currency list, and taxed at the
 * category rate. ClearanceLinesMapper creates one mapper for each emission of quota lines, so the
 * captured lists stay fixed for that mapper. Both output lists keep the order of their input
 * lines.
 */
package app.repository;

import androidx.arch.core.util.Function;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import app.information.CustomsCalculator;
import app.model.declaration.CurrencyList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenLineForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoLineForCalc;
import no.selnevex.fortolling.kvoteapp.model.entities.Currency;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance;
import no.selnevex.fortolling.kvoteapp.model.entities.LorveFenLine;
import no.selnevex.fortolling.kvoteapp.model.entities.BeldaZoLine;

/**
 * Combines a customs clearance with its quota lines and the emitted travel lines
 * into a {@link CustomsClearanceForCalc}.
 */
public final class CalcInputMapper implements Function {
    public final CustomsClearance customsClearance;
    public final CustomsClearanceRepository repository;
    public final List lorveFenList;
    public final List quotaLines;
    public final List beldaZoList;

    @Override
    public final Object apply(Object o) {
        // The emitted value is the list of travel lines read by ClearanceLinesMapper.
        Iterable travelLines = (List) o;

        // Each quota line must match a product of the quota goods, otherwise this throws.
        ArrayList<LorveFenLineForCalc> quotaLinesForCalc = new ArrayList<>();
        nextLine:
        for (LorveFenLine line : (Iterable<LorveFenLine>) quotaLines) {
            int productId = line.getProductId();
            // The flattened product list is rebuilt for every quota line; when several products
            // share an id, the first one in goods order is used.
            ArrayList<ProductForCalc> products = new ArrayList<>();
            for (LorveFenForCalc goods : (Iterable<LorveFenForCalc>) lorveFenList) {
                CollectionsKt.addAll(products, goods.getProducts());
            }
            for (ProductForCalc product : products) {
                if (product.getProductId() == productId) {
                    // Count and amount are passed through unchanged from the stored line.
                    quotaLinesForCalc.add(new LorveFenLineForCalc(product, line.getCount(), line.getAmount()));
                    continue nextLine;
                }
            }
            // Also reached for every quota line when lorveFenList is empty, since no products
            // exist then.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

        // Travel lines without a known category or currency are left out.
        ArrayList<BeldaZoLineForCalc> travelLinesForCalc = new ArrayList<>();
        for (BeldaZoLine line : (Iterable<BeldaZoLine>) travelLines) {
            // The first category whose goods id equals the line's is taken.
            BeldaZoForCalc category = null;
            Iterator categories = beldaZoList.iterator();
            while (categories.hasNext()) {
                BeldaZoForCalc candidate = (BeldaZoForCalc) categories.next();
                if (candidate.getGoodsId() == line.getGoodsId()) {
                    category = candidate;
                    break;
                }
            }
            BeldaZoLineForCalc lineForCalc;
            if (category != null) {
                CustomsCalculator calculatorService = repository.calculatorService;
                BigDecimal value = line.getPrice();
                String currencyCode = line.getCurrency();
                // This only checks that the repository holds a calculator service; the values
                // actually read below are static fields.
                Objects.requireNonNull(calculatorService);
                CurrencyList currencyCalculator = CustomsCalculator.currencyList;
                // The static currencyList must be assigned before any travel line maps,
                // otherwise this throws.
                if (currencyCalculator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currencyCalculator");
                    throw null;
                }
                Currency currency = null;
                Iterator<Currency> currencies = currencyCalculator.currencies.iterator();
                while (currencies.hasNext()) {
                    Currency candidate = currencies.next();
                    // Objects.equals lets a null currency code on a line match a currency whose
                    // code is null.
                    if (Objects.equals(candidate.getCode(), currencyCode)) {
                        currency = candidate;
                        break;
                    }
                }
                BigDecimal priceInNok;
                if (currency == null) {
                    priceInNok = null;
                } else {
                    // Example: price 100 at rate 85.3 with unit 100 gives 8530 / 100 = 85.3,
                    // floored to 85. divide without a MathContext throws ArithmeticException when
                    // the unit is zero or the quotient does not terminate, as with a unit of 3.
                    BigDecimal converted = value.multiply(currency.getExchangeRate());
                    BigDecimal unit = BigDecimal.valueOf(currency.getConversionUnit());
                    priceInNok = converted.divide(unit).setScale(0, RoundingMode.FLOOR);
                }
                if (priceInNok == null) {
                    lineForCalc = null;
                } else {
                    Objects.requireNonNull(repository.calculatorService);
                    // The static beldaZoCalculator must also be assigned here, or the mapping
                    // throws.
                    if (CustomsCalculator.beldaZoCalculator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("beldaZoCalculator");
                        throw null;
                    }
                    double taxRate = category.getTaxRate();
                    // String.valueOf keeps the double's short decimal form (25.0), not its binary
                    // expansion. Example: 950 kroner at 25.0 gives 23750.0 / 100 = 237.5, floored
                    // to 237 in tax.
                    BigDecimal tax = priceInNok.multiply(new BigDecimal(String.valueOf(taxRate)))
                            .divide(new BigDecimal(100)).setScale(0, RoundingMode.FLOOR);
                    // The original price and currency are kept alongside the converted kroner
                    // value.
                    lineForCalc = new BeldaZoLineForCalc(line.getId(), line.getName(), line.getPrice(),
                            line.getCurrency(), priceInNok, category, tax);
                }
            } else {
                lineForCalc = null;
            }
            if (lineForCalc != null) {
                travelLinesForCalc.add(lineForCalc);
            }
        }
        // Header fields are copied from the clearance captured when this mapper was built, not
        // re-read.
        return new CustomsClearanceForCalc(customsClearance.getId(), customsClearance.getNumberOfTravellers(),
                customsClearance.getNorwegianResident(), customsClearance.getAbove24Hours(), customsClearance.getStatus(),
                quotaLinesForCalc, travelLinesForCalc);
    }

    public CalcInputMapper(CustomsClearance customsClearance, CustomsClearanceRepository repository,
                           List lorveFenList, List quotaLines, List beldaZoList) {
        this.customsClearance = customsClearance;
        this.repository = repository;
        this.lorveFenList = lorveFenList;
        this.quotaLines = quotaLines;
        this.beldaZoList = beldaZoList;
    }
}
