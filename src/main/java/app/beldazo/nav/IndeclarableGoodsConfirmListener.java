/*
 * Confirm handler for the indeclarable goods dialog. It closes the dialog, first storing false
 * under INDECLARABLE_GOODS in shared preferences when the do-not-show-again box is ticked.
 */
package app.beldazo.nav;

import android.view.View;

import app.ui.binding.ScrollListBinding;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.IndeclarableGoodsDialog;
import no.selnevex.fortolling.kvoteapp.viewmodel.BeldaZoViewModel;

public final class IndeclarableGoodsConfirmListener implements View.OnClickListener {

    public IndeclarableGoodsConfirmListener(ScrollListBinding scrollListBinding, IndeclarableGoodsDialog indeclarableGoodsDialog) {
        this.binding = scrollListBinding;
        this.dialog = indeclarableGoodsDialog;
    }

    public final ScrollListBinding binding;
    public final IndeclarableGoodsDialog dialog;

    @Override
    public final void onClick(View v)
    {
        ScrollListBinding scrollListBinding = this.binding;
        IndeclarableGoodsDialog indeclarableGoodsDialog = this.dialog;
        // When checked, the dialog is not shown again
        if (scrollListBinding.noDisplayAgain.checkBox.isChecked()) {
            BeldaZoViewModel beldaZoViewModel = indeclarableGoodsDialog.getViewModel();
            // apply updates memory at once and writes to disk in the background. An unticked box
            // leaves any stored value as it was.
            beldaZoViewModel.sharedPrefsHandler.getSharedPreferences().edit().putBoolean("INDECLARABLE_GOODS", false).apply();
        }
        indeclarableGoodsDialog.dismiss();
    }
}
