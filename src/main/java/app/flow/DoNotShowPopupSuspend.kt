/*
 * Marks the popup with the given id as dismissed through the popup message DAO.
 */
package app.flow

import no.selnevex.fortolling.kvoteapp.viewmodel.StartViewModel

suspend fun doNotShowPopupSuspend(viewModel: StartViewModel, popupId: Int) {
    viewModel.popupMessageRepository.popupMessageDao.markAsDismissed(popupId)
}
