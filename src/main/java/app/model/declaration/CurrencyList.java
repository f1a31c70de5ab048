/*
 * Wraps a non-null list of currencies, keeping the given list reference itself rather than a copy.
 */
package app.model.declaration;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.model.entities.Currency;

public final class CurrencyList {
    public final List<Currency> currencies;

    public CurrencyList(List<Currency> currencies) {
        Intrinsics.checkNotNullParameter(currencies, "currencies");
        this.currencies = currencies;
    }
}
