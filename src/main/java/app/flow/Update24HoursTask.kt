/*
 * Passes the cutoff and paid flag unchanged to the DAO's updateAbove24Hours and suspends until it
 * returns.
 */
package app.flow

import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel

suspend fun update24HoursTask(viewModel: MainViewModel, cutOff: Long, payedOrNotPayed: Boolean) {
    viewModel.customsClearanceRepository.customsClearanceDao.updateAbove24Hours(cutOff, payedOrNotPayed)
}
