/*
 * Handles the confirm press of a popup message dialog. When the checkbox is ticked and the message
 * has a popupId, it passes that id to doNotShowPopupSuspend on the IO dispatcher, then closes the
 * dialog either way.
 */
package app.ui.dialog

import android.view.View

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.flow.doNotShowPopupSuspend
import app.ui.binding.ScrollFormBinding

import no.selnevex.fortolling.kvoteapp.model.entities.PopupMessage
import no.selnevex.fortolling.kvoteapp.ui.dialog.PopupMessageDialog

class PopupConfirmClickListener(
    private val binding: ScrollFormBinding,
    private val popupMessage: PopupMessage,
    private val popupDialog: PopupMessageDialog
): View.OnClickListener {

    override fun onClick(view: View) {
        if (binding.formBinding.checkBox.isChecked) {
            popupMessage.popupId?.let {
                val model = popupDialog.startViewModel
                // The work is launched on the view model's scope, so the dismiss that follows does
                // not cancel it.
                model.viewModelScope.launch(Dispatchers.IO) {
                    doNotShowPopupSuspend(model, it)
                }
            }
        }
        popupDialog.dismiss()
    }
}
