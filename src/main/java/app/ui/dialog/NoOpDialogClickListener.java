/*
 * A single shared dialog click listener whose handler ignores both the dialog and the button
 * index, for buttons that need no action of their own.
 */
package app.ui.dialog;

import android.content.DialogInterface;

// region Publics
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
// endregion
