/*
 * Click listener that opens the limit dialog from the BeldaZoFragment by passing its navigation
 * action id to BaseFragment.navigateToAction.
 */
package app.beldazo.nav;

import android.view.View;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment;

import app.ui.base.BaseFragment;

public final class OpenLimitDialogClickListener implements View.OnClickListener {

    public OpenLimitDialogClickListener(BeldaZoFragment fragment) {
        this.fragment = fragment;
    }

    public final BeldaZoFragment fragment;

    @Override
    public final void onClick(View v)
    {
        BaseFragment baseFragment = this.fragment;
        baseFragment.navigateToAction(R.id.action_beldaZoFragment_to_beldaZoLimitDialog);
    }
}
