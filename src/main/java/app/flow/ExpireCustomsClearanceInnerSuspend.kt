/*
 * Sets the clearance with the given id to the expired status directly through the DAO, so callers
 * get no signal whether the update happened.
 */
package app.flow

import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptViewModel

suspend fun expireCustomsClearanceInnerSuspend(viewModel: ReceiptViewModel, clearanceId: Long) {
    try {
        viewModel.customsClearanceRepository.customsClearanceDao.updateStatus(clearanceId, CustomsClearanceStatus.EXPIRED)
    } catch (e: Exception) {
        // Failures are ignored.
    }
}
