/*
 * Emits loading, fetches and saves cards for the view model's agreement, then emits success or the
 * caught exception into the given LiveData scope.
 */
package app.flow

import androidx.lifecycle.LiveDataScope
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.viewmodel.CardViewModel

class FetchAndSaveCardBlock(private val viewModel: CardViewModel) {

    suspend operator fun invoke(scope: LiveDataScope<Resource<Unit>>)  {
        scope.emit(Resource.loading())
        try {
            // When no agreement is set, the fetch is skipped and success is still emitted.
            viewModel.agreement?.let { agreement ->
                val agreementId = agreement.agreementId
                viewModel.cardRepository.fetchAndSavedCardByAgreementId(agreementId, true)
            }
            scope.emit(Resource.success(Unit))
        } catch (e: Exception) {
            scope.emit(Resource.error(e))
        }
    }

}
