/*
 * Clears the pending id, then fetches and saves one card; nothing is emitted and any exception is
 * swallowed.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel

class FetchNewCardFlow(
    private  val viewModel: PaymentViewModel,
    private val cardId: Int
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {
        try{
            // Cleared first, so it stays null even if the fetch throws.
            viewModel.pendingId = null
            viewModel.cardRepository.fetchAndSavedCardByAgreementId(cardId,true)
        }catch (ex: Exception)
        {
            // Failures are ignored
        }
    }
}
