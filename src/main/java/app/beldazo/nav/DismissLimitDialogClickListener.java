/*
 * Click listener that closes the BeldaZoLimitDialog it holds, calling dismiss through its
 * DialogFragment type.
 */
package app.beldazo.nav;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoLimitDialog;

public final class DismissLimitDialogClickListener implements View.OnClickListener {

    public DismissLimitDialogClickListener(BeldaZoLimitDialog beldaZoLimitDialog) {
        this.dialog = beldaZoLimitDialog;
    }

    public final BeldaZoLimitDialog dialog;

    @Override
    public final void onClick(View v)
    {
        DialogFragment dialogFragment = this.dialog;
        dialogFragment.dismiss();
    }
}
