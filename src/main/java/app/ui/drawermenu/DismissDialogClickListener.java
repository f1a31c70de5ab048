/*
 * Shared dialog button listener that dismisses the dialog it belongs to, whichever button index it
 * receives; the card removal dialog uses it for its negative button.
 */
package app.ui.drawermenu;

import android.content.DialogInterface;

// region Publics
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
// endregion
