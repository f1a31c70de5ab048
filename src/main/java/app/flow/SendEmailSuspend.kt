/*
 * Sends a receipt by email and reports progress into a LiveData scope: loading first, then
 * success, or an error carrying the caught exception.
 */
package app.flow

import androidx.lifecycle.LiveDataScope
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.email.Email
import no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptViewModel

suspend fun sendEmailSuspend(scope: LiveDataScope<Resource<Unit>>, viewModel: ReceiptViewModel, emailId: Int, email: Email) {
    scope.emit(Resource.loading())
    try {
        viewModel.receiptRepository.sendReceiptByEmail(emailId, email, true)
        // Success is emitted only after the send returns without throwing.
        scope.emit(Resource.success(Unit))
    } catch (e: Exception) {
        scope.emit(Resource.error(e))
    }
}
