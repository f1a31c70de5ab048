/*
 * Finishes a pending Vipps payment when the repository reports an unchecked order status. It
 * restores the calculation mode saved in shared preferences, looks up clearances in the matching
 * status and processes the payment of the first one. It emits loading, then success with the
 * payment result, or null if nothing was pending or matched, and error on any exception.
 */
package app.flow

import android.content.Context
import androidx.lifecycle.LiveDataScope
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.model.enums.CalculationMode
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel

fun CheckVippsOrderStatusFlow(viewModel: MainViewModel): suspend LiveDataScope<Resource<Any?>>.() -> Unit = { checkVippsOrderStatusFlow(viewModel) }

suspend fun LiveDataScope<Resource<Any?>>.checkVippsOrderStatusFlow(viewModel: MainViewModel) {
    emit(Resource.loading())
    var result: Any? = null
    try {
        if (viewModel.vippsRepository.hasUncheckedOrderStatus()) {
            val vippsSharedPref = viewModel.vippsRepository.vippsUtilsService.context
                .getSharedPreferences("pref_vipps_file_key", Context.MODE_PRIVATE)
            // A missing flag reads as false, so declaration mode and IN_PROGRESS are used.
            val isQuota = vippsSharedPref.getBoolean("pref_quota_calculation_mode_used", false)
            // The mode is set before the lookup, so it changes even when no clearance is found.
            viewModel.setCalculationMode(
                if (isQuota) {
                    CalculationMode.QUOTA
                } else CalculationMode.DECLARATION
            )

            val status = if (isQuota) {
                CustomsClearanceStatus.QUOTA
            } else CustomsClearanceStatus.IN_PROGRESS

            // only the first matching clearance is processed
            val customsClearances =
                viewModel.customsClearanceRepository.findCustomsClearancesByStatus(status)

            customsClearances.getOrNull(0)?.let {
                result = viewModel.processVippsPayment(it)
            }
        }

        emit(Resource.success(result))
    } catch  (e: Exception) {
        emit(Resource.error(e))
    }
}
