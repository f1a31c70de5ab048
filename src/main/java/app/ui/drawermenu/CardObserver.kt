package app.ui.drawermenu

import androidx.lifecycle.Observer
import androidx.lifecycle.liveData

import kotlinx.coroutines.Dispatchers

import app.flow.FetchAndSaveCardBlock

import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.CardFragment

class CardObserver(private val fragment: CardFragment): Observer<Boolean> {
    override fun onChanged(response: Boolean) {
        // Only true starts a fetch. Each true builds a new liveData with its own observer, and is
        // set back to false so that a rebuilt view does not act on the same completion again.
        if (response) {
            fragment.swedbankPayViewModel.paymentCompleted.value = false
            fragment.cardViewModel.run {
                liveData<Resource<Unit>>(Dispatchers.IO) {
                    FetchAndSaveCardBlock(this@run)(this)
                }
            }.observe(fragment.viewLifecycleOwner,
                CardStateObserver(fragment)
            )
        }
    }
}
