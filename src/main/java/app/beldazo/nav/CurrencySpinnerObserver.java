/*
 * When the currency list arrives, fills the add-item form's spinner with a leading null entry
 * followed by the currencies. It selects the entry whose code matches the given code. It then
 * attaches a CurrencySelectionListener over that same list, so spinner positions and list indexes
 * line up.
 */
package app.beldazo.nav;

import android.content.Context;
import android.widget.Spinner;

import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.List;

import app.ui.binding.FormScrollBinding;
import app.ui.adapters.CurrencyAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.model.entities.Currency;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.AddTravelItemFragment;

public final class CurrencySpinnerObserver implements Observer {

    public final AddTravelItemFragment fragment;
    public final String currencyCode;

    public CurrencySpinnerObserver(AddTravelItemFragment addTravelItemFragment, String code) {
        this.fragment = addTravelItemFragment;
        this.currencyCode = code;
    }

    @Override
    public final void onChanged(Object o) {
        AddTravelItemFragment addTravelItemFragment = this.fragment;
        String code = this.currencyCode;
        List list = (List) o;
        FormScrollBinding formScrollBinding = addTravelItemFragment.getBinding();
        Spinner spinner = formScrollBinding.categorySpinner;
        // The null at index 0 is the no-currency entry, so every currency sits one index higher
        // than in the observed list.
        List currencies = CollectionsKt.plus(CollectionsKt.listOf((Object) null), list);
        Context context = addTravelItemFragment.requireContext();
        spinner.setAdapter(new CurrencyAdapter(context, currencies));
        // Without a code the first entry is selected; an unknown code selects -1
        int position = 0;
        if (code != null) {
            position = -1;
            Iterator it = currencies.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                boolean matches = false;
                // Null entries never match, so the leading null is skipped. Example: [null, EUR,
                // USD] with code USD gives position 2.
                if (next != null && Intrinsics.areEqual(((Currency) next).getCode(), code)) {
                    matches = true;
                }
                if (matches) {
                    position = index;
                    break;
                }
                index++;
            }
        }
        spinner.setSelection(position);
        // A new listener replaces the previous one each time the list changes.
        spinner.setOnItemSelectedListener(new CurrencySelectionListener(addTravelItemFragment, currencies));
    }
}
