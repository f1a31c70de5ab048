/*
 * Creates a customs clearance with the given status, but only when the repository finds no
 * existing id for that status.
 */
package app.flow

import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.viewmodel.StartViewModel

suspend fun createCustomsClearanceSuspend(viewModel: StartViewModel, status: CustomsClearanceStatus) {
    val existingId = viewModel.customsClearanceRepository.findCustomsClearanceIdByStatus(status)
    if (existingId == null) {
        viewModel.customsClearanceRepository.createCustomsClearance(status)
    }
}
