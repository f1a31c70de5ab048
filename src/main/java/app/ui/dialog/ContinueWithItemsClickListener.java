/*
 * Handles the click that leaves stored items untouched. It clears the start view model's enabled
 * flag for the chosen kind, sets the matching calculation mode on the main view model and
 * navigates to the travel screen. Both view models and the navigation come from the dialog passed
 * in.
 */
package app.ui.dialog;

import android.view.View;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.enums.CalculationMode;
import no.selnevex.fortolling.kvoteapp.ui.dialog.DeleteItemsDialog;
import no.selnevex.fortolling.kvoteapp.viewmodel.StartViewModel;

// region Publics
public final class ContinueWithItemsClickListener implements View.OnClickListener {

    /**
     * Dialog whose view model and navigation are used on click.
     */
    public final DeleteItemsDialog dialog;

    /**
     * True means quota, false means declaration; it picks both the flag that is cleared and the
     * calculation mode that is set.
     */
    public final boolean isQuota;

    @Override
    public final void onClick(final View v) {
        final DeleteItemsDialog deleteItemsDialog = dialog;

        boolean isQuota = this.isQuota;

        // The start view model's flags are public fields, written directly here, so changing them
        // notifies no observer.
        StartViewModel model = deleteItemsDialog.getStartViewModel();

        // Clear the flag of the mode being entered
        if (isQuota) {
            model.quotaEnabled = false;
        } else {
            model.declarationEnabled = false;
        }

        // The mode is stored before the navigation call, so it is already set when the travel
        // destination is requested.
        deleteItemsDialog.getMainViewModel().setCalculationMode(isQuota ?
            CalculationMode.QUOTA :
            CalculationMode.DECLARATION);

        deleteItemsDialog.navigate(R.id.action_startFragment_to_travelFragment);
    }

    public ContinueWithItemsClickListener(final DeleteItemsDialog dialog, final boolean isQuota) {
        this.dialog = dialog;
        this.isQuota = isQuota;
    }
}
// endregion
