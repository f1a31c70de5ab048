/*
 * Replaces clearances in the chosen status with a new one: calculation status when calculate is
 * true, in progress otherwise.
 */
package app.flow

import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.viewmodel.StartViewModel

suspend fun resetCustomsClearanceSuspend(viewModel: StartViewModel, calculate: Boolean) {
    val status = if (calculate) CustomsClearanceStatus.CALCULATION else CustomsClearanceStatus.IN_PROGRESS
    // Deletion runs before creation so the new clearance is not itself removed.
    viewModel.customsClearanceRepository.customsClearanceDao.deleteByStatus(status)
    viewModel.customsClearanceRepository.createCustomsClearance(status)
}
