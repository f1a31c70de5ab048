/*
 * Deletes the given card through the card repository's DAO from a suspending call.
 */
package app.flow

import no.selnevex.fortolling.kvoteapp.model.entities.Card
import no.selnevex.fortolling.kvoteapp.viewmodel.CardViewModel

suspend fun deleteCardSuspend(viewModel: CardViewModel, card: Card) {
    viewModel.cardRepository.cardDao.delete(card)
}
