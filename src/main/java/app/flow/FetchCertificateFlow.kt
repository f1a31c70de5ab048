/*
 * Fetches and saves one certificate by id, then emits loading, then success or the caught
 * exception as an error to the LiveData scope.
 */
package app.flow

import androidx.lifecycle.LiveDataScope
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel

class FetchCertificateFlow(
    private val viewModel: PaymentViewModel,
    private val certificateId: Int
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource.loading())
        try {
            viewModel.certificateRepository.fetchAndSaveCertificate(certificateId, true)
            // Success carries only Unit, so the certificate itself never reaches the scope.
            scope.emit(Resource.success(Unit))
        } catch (ex: Exception) {
            scope.emit(Resource.error(ex))
        }
    }
}
