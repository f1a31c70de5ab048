package app.lorvefen.alcohol;

import androidx.lifecycle.Observer;

import java.util.List;

import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenLineForCalc;
import no.selnevex.fortolling.kvoteapp.ui.lorvefen.AlcoholTobaccoFragment;

import app.ui.adapters.LorveFenAdapter;

/**
 * Pushes the clearance's quota-goods lines into the current adapter and redraws the list. This
 * assumes the list observer has already created lorveFenModel.
 */
public final class CustomsClearanceObserver implements Observer {
    public final AlcoholTobaccoFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        LorveFenAdapter adapter = this.fragment.lorveFenModel;
        List<LorveFenLineForCalc> lines = ((CustomsClearanceForCalc)obj).getLorveFenLines();
        adapter.setLorveFenLines(lines);
        adapter.notifyDataSetChanged();
    }

    public CustomsClearanceObserver(AlcoholTobaccoFragment fragment) {
        this.fragment = fragment;
    }
}
