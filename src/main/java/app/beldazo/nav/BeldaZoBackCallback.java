/*
 * Back-press handler that sends the fragment to the alcohol and tobacco destination instead of the
 * default back behaviour.
 */
package app.beldazo.nav;

import androidx.activity.OnBackPressedCallback;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment;

public final class BeldaZoBackCallback extends OnBackPressedCallback {
    public final BeldaZoFragment fragment;

    public BeldaZoBackCallback(BeldaZoFragment fragment) {
        // Created enabled, so it handles back presses as soon as it is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.navigateToAction(R.id.action_beldaZoFragment_to_alcoholTobaccoFragment);
    }
}
