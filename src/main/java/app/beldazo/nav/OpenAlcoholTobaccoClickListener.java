/*
 * Click listener that navigates from the BeldaZoFragment to the alcohol and tobacco screen by
 * passing its navigation action id to BaseFragment.navigateToAction.
 */
package app.beldazo.nav;

import android.view.View;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment;

import app.ui.base.BaseFragment;

public final class OpenAlcoholTobaccoClickListener implements View.OnClickListener {

    public OpenAlcoholTobaccoClickListener(BeldaZoFragment fragment) {
        this.fragment = fragment;
    }

    public final BeldaZoFragment fragment;

    @Override
    public final void onClick(View v)
    {
        BaseFragment baseFragment = this.fragment;
        baseFragment.navigateToAction(R.id.action_beldaZoFragment_to_alcoholTobaccoFragment);
    }
}
