/*
 * Click listener that dismisses the limit dialog it was built with; the tapped view itself is
 * ignored.
 */
package app.lorvefen.alcohol;

import android.view.View;

import no.selnevex.fortolling.kvoteapp.ui.lorvefen.LorveFenLimitDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final LorveFenLimitDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissListener(LorveFenLimitDialog dialog) {
        this.dialog = dialog;
    }
}
