/*
 * Spinner listener for the currency choice in the add-item form. It stores the chosen currency in
 * the BeldaZoViewModel and shows that currency's exchange rate per single unit in the form's
 * label.
 */
package app.beldazo.nav;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.util.SharedHelpers;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import no.selnevex.fortolling.kvoteapp.model.entities.Currency;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.AddTravelItemFragment;

import app.ui.binding.FormScrollBinding;

public final class CurrencySelectionListener implements AdapterView.OnItemSelectedListener {

    public CurrencySelectionListener(AddTravelItemFragment addTravelItemFragment, List<Currency> list) {
        this.fragment = addTravelItemFragment;
        this.currencies = list;
    }

    public final AddTravelItemFragment fragment;
    public final List<Currency> currencies;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        AddTravelItemFragment addTravelItemFragment = this.fragment;
        // Stored before the null check, so picking a null entry clears the selected currency in
        // the view model.
        addTravelItemFragment.getBeldaZoViewModel().selectedCurrency = this.currencies.get(position);
        Currency currency = this.currencies.get(position);
        if (currency != null) {
            // Shows the rate per single unit of the currency
            FormScrollBinding formScrollBinding = this.fragment.getBinding();
            TextView textView = formScrollBinding.labelText;
            BigDecimal exchangeRate = currency.getExchangeRate();
            BigDecimal unit = BigDecimal.valueOf(currency.getConversionUnit());
            // The quotient keeps the rate's scale: a rate of 85.12 per 100 units gives 0.85 with
            // HALF_EVEN. A conversion unit of 0 throws ArithmeticException.
            BigDecimal divide = exchangeRate.divide(unit, RoundingMode.HALF_EVEN);
            textView.setText(SharedHelpers.formatToString(divide, false, 1));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
