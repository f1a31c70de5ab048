/*
 * Click listener that navigates along the action resource
 * action_alcoholTobaccoFragment_to_travel_goods_nav_graph through BaseFragment's navigateToAction;
 * the tapped view is not used.
 */
package app.lorvefen.alcohol;

import android.view.View;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.lorvefen.AlcoholTobaccoFragment;

import app.ui.base.BaseFragment;

public final class GoToBeldaZoListener implements View.OnClickListener {
    public final AlcoholTobaccoFragment fragment;

    @Override
    public final void onClick(View v){
        ((BaseFragment)this.fragment).navigateToAction(R.id.action_alcoholTobaccoFragment_to_travel_goods_nav_graph);
    }

    public GoToBeldaZoListener(AlcoholTobaccoFragment fragment) {
        this.fragment = fragment;
    }
}
