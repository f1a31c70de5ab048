/*
 * Pushes the calculation lines from each new CustomsClearanceForCalc into the fragment's existing
 * adapter and redraws the list, without building a new adapter.
 */
package app.beldazo.nav;

import androidx.lifecycle.Observer;

import java.util.List;

import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoLineForCalc;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment;

import app.ui.adapters.BeldaZoAdapter;

public final class CalculationLinesObserver implements Observer {

    public final BeldaZoFragment fragment;

    public CalculationLinesObserver(BeldaZoFragment beldaZoFragment) {
        this.fragment = beldaZoFragment;
    }

    @Override
    public final void onChanged(Object o) {
        BeldaZoFragment beldaZoFragment = this.fragment;
        CustomsClearanceForCalc customsClearanceForCalc = (CustomsClearanceForCalc) o;
        BeldaZoAdapter beldaZoAdapter = beldaZoFragment.adapter;
        List<BeldaZoLineForCalc> beldaZoLines = customsClearanceForCalc.getBeldaZoLines();
        // Replaces the adapter's list reference outright. The fragment's adapter must already be
        // set, or this access throws NullPointerException.
        beldaZoAdapter.beldaZoLines = beldaZoLines;
        beldaZoAdapter.notifyDataSetChanged();
    }
}
