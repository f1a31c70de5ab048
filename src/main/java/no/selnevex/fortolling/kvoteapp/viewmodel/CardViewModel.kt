/*
 * Gives card screens the card repository and keeps the pending agreement, which lasts as long as
 * this view model does.
 */
package no.selnevex.fortolling.kvoteapp.viewmodel

import androidx.lifecycle.ViewModel

import no.selnevex.fortolling.kvoteapp.model.payment.Agreement

import app.repository.CardRepository

class CardViewModel(
    val cardRepository: CardRepository
) : ViewModel() {

    /**
     * The agreement of the card being added; set when it is created and read when the card is confirmed.
     */
    var agreement: Agreement? = null
}
