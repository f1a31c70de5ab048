/*
 * Deletes the travel item line with the given id through the repository's beldaZoLineDao.
 */
package app.flow

import no.selnevex.fortolling.kvoteapp.viewmodel.BeldaZoViewModel

suspend fun removeTravelItemSuspend(viewModel: BeldaZoViewModel, itemId: Long) {
    viewModel.customsClearanceRepository.beldaZoLineDao.deleteById(itemId)
}
