/*
 * Deletes a line by id when invoked, running the view model's deleteLine on IO so the caller
 * returns at once.
 */
package app.beldazo.nav

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment

class DeleteBeldaZoLambda(val fragment: BeldaZoFragment) : (Long) -> Unit {
    override fun invoke(id: Long) {
        fragment.beldaZoViewModel.viewModelScope.launch(Dispatchers.IO) {
            fragment.beldaZoViewModel.deleteLine(id)
        }
    }
}
