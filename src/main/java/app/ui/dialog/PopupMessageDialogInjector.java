/*
 * Member-injection hook that PopupMessageDialogHiltBase expects its generated component to
 * implement.
 */
package app.ui.dialog;

import no.selnevex.fortolling.kvoteapp.ui.dialog.PopupMessageDialog;

public interface PopupMessageDialogInjector {

    void injectPopupMessageDialog(PopupMessageDialog popupMessageDialog);
}
