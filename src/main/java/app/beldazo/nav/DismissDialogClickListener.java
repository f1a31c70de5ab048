/*
 * Click listener that closes the AddTravelItemFragment dialog it was built with by calling dismiss
 * on it.
 */
package app.beldazo.nav;

import android.view.View;

import no.selnevex.fortolling.kvoteapp.ui.beldazo.AddTravelItemFragment;

public final class DismissDialogClickListener implements View.OnClickListener {

    public DismissDialogClickListener(AddTravelItemFragment fragment) {
        this.fragment = fragment;
    }

    public final AddTravelItemFragment fragment;

    @Override
    public final void onClick(View v)
    {
        AddTravelItemFragment fragment = this.fragment;
        fragment.dismiss();
    }
}
