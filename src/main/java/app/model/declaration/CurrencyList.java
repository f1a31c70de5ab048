package app.model.declaration;

import d.y.c.j;

import java.util.List;

import no.selnevex.fortolling.kvoteapp.model.entities.Currency;

/**
 * Keeps the given list as is, without copying it.
 */
public final class CurrencyList {
    public final List<Currency> currencies;

    public CurrencyList(List<Currency> currencies) {
        j.e(currencies, "currencies");
        this.currencies = currencies;
    }
}
