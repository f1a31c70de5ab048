/*
 * Creates a payment agreement through the card repository, keeps it on the view model and emits
 * it, bracketed by loading and success or error states.
 */
package app.flow

import androidx.lifecycle.LiveDataScope
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.payment.Agreement
import no.selnevex.fortolling.kvoteapp.viewmodel.CardViewModel

class GetAgreementUrlBlock(private val viewModel: CardViewModel) {

    suspend operator fun invoke(scope: LiveDataScope<Resource<Agreement>>) {
        scope.emit(Resource.loading())
        try {
            val agreement = viewModel.cardRepository.createAgreement(true)
            // It is stored before being emitted so that the card fetch step can read it from the
            // view model.
            viewModel.agreement = agreement
            scope.emit(Resource.success(agreement))
        } catch (e: Exception) {
            scope.emit(Resource.error(e))
        }

    }
}
