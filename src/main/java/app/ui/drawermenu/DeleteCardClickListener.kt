/*
 * A dialog button listener that deletes the given card through deleteCardSuspend, launched on the
 * card view model's scope on the IO dispatcher.
 */
package app.ui.drawermenu

import android.content.DialogInterface

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.flow.deleteCardSuspend

import no.selnevex.fortolling.kvoteapp.model.entities.Card
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.CardFragment

class DeleteCardClickListener(private val fragment: CardFragment, private val card: Card):
    DialogInterface.OnClickListener {
    /**
     * which is ignored, so any button this listener is set on starts the deletion.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.cardViewModel.run {
            viewModelScope.launch(Dispatchers.IO) {
                deleteCardSuspend(this@run, card)
            }
        }
    }
}
