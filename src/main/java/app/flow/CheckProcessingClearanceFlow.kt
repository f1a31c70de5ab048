/*
 * Gathers every clearance in PROCESSING or QUOTA_PROCESSING status and hands them to the view
 * model for processing. It emits loading, then success with the result, or error with any
 * exception thrown. The factory wraps the extension so it can be passed as a LiveData builder
 * block.
 */
package app.flow

import androidx.lifecycle.LiveDataScope
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel

fun CheckProcessingClearanceFlow(viewModel: MainViewModel): suspend LiveDataScope<Resource<Any?>>.() -> Unit = { checkProcessingClearanceFlow(viewModel) }

suspend fun LiveDataScope<Resource<Any?>>.checkProcessingClearanceFlow(viewModel: MainViewModel) {
    emit(Resource.loading())
    try {
        val newlySent =
            viewModel.customsClearanceRepository.findCustomsClearancesByStatus(CustomsClearanceStatus.PROCESSING)
        val newlySentQuota =
            viewModel.customsClearanceRepository.findCustomsClearancesByStatus(CustomsClearanceStatus.QUOTA_PROCESSING)

        // The results go into a set, so a clearance that both queries return and that compares
        // equal is processed once.
        val customsClearances = newlySent.toMutableSet()
        customsClearances.addAll(newlySentQuota)

        val result = viewModel.processCustomsClearances(customsClearances)
        emit(Resource.success(result))
    } catch  (e: Exception) {
        emit(Resource.error(e))
    }
}
