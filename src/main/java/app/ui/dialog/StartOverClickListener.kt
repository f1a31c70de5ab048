/*
 * Handles the start-over click. It starts a background reset of the stored items of the chosen
 * kind, marks the start view model as holding none of them, sets the matching mode and opens the
 * travel screen.
 */
package app.ui.dialog

import android.view.View

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.flow.resetCustomsClearanceSuspend

import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.enums.CalculationMode
import no.selnevex.fortolling.kvoteapp.ui.dialog.DeleteItemsDialog

class StartOverClickListener(private val dialog: DeleteItemsDialog, private val isQuota: Boolean): View.OnClickListener {

    override fun onClick(view: View) {
        val model = dialog.startViewModel
        // The reset runs on IO and is not awaited, so the flag change, mode update and navigation
        // below go ahead before it finishes.
        model.viewModelScope.launch(Dispatchers.IO) {
            // Launched in the start view model's scope, the reset keeps running after the dialog
            // closes and is cancelled only when that view model is cleared.
            resetCustomsClearanceSuspend(model, isQuota)
        }

        if (isQuota) {
            dialog.startViewModel.hasQuotaItems = false
        } else {
            dialog.startViewModel.hasDeclarationItems = false
        }

        // The mode always matches the kind of items just reset: quota gives QUOTA, otherwise
        // DECLARATION.
        dialog.mainViewModel.setCalculationMode(
            if (isQuota) CalculationMode.QUOTA else CalculationMode.DECLARATION
        )

        dialog.navigate(R.id.action_startFragment_to_travelFragment)
    }
}
