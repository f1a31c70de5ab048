/*
 * Fetches a popup message through the repository with a false flag, passing onDone through
 * unchanged.
 */
package app.flow

import no.selnevex.fortolling.kvoteapp.viewmodel.StartViewModel

suspend fun fetchPopupMessageSuspend(viewModel: StartViewModel, onDone: () -> Unit) {
    viewModel.popupMessageRepository.fetchPopupMessage(false, onDone)
}
