/*
 * Sends the given feedback by email through the contact repository, emitting loading first, then
 * success, or the exception if sending throws.
 */
package app.flow

import androidx.lifecycle.LiveDataScope
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.email.Feedback
import no.selnevex.fortolling.kvoteapp.viewmodel.ContactViewModel

class SendFeedbackBlock(
    private val viewModel: ContactViewModel,
    private val feedback: Feedback
) {

    suspend operator fun invoke(scope: LiveDataScope<Resource<Unit>>) {
        scope.emit(Resource.loading())
        try {
            viewModel.contactRepository.sendFeedbackByEmail(feedback, true)
            scope.emit(Resource.success(Unit))
        } catch (e: Exception) {
            // The exception is emitted rather than rethrown, so collectors see a failed send only
            // as an error state.
            scope.emit(Resource.error(e))
        }
    }

}
