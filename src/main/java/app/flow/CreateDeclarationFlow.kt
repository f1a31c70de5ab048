package app.flow

import android.content.Context
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import datetime.DateTimeHelper
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentMethod
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentType
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel

class CreateDeclarationFlow(
    private val viewModel: PaymentViewModel,
    private val calc: CustomsClearanceForCalc,
    private val transactionMessage: String,
    private val saveCard: Boolean,
    private val totalPrice: BigDecimal
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource.loading())
        try {
            viewModel.customsClearance.value?.id?.let {
                viewModel.customsClearanceRepository.customsClearanceDao.observeById(it)
            }

            // Sync quota calculation mode
            val isQuota = calc.status == CustomsClearanceStatus.QUOTA
            val prefs = viewModel.vippsRepository.vippsSharedPreferenceService
                .context.getSharedPreferences(
                    "pref_vipps_file_key",
                    Context.MODE_PRIVATE
                )
            // commit() writes synchronously, so the quota flag is stored before the declaration is
            // created.
            prefs.edit()
                .putBoolean("pref_quota_calculation_mode_used", isQuota)
                .commit()

            // Get payment method & parameters
            val method = viewModel.selectedPaymentMethod.value
                ?: PaymentMethod(PaymentType.SWEDBANKPAY)
            // With no crossing time chosen, the current time with a delay is used.
            val date = viewModel.selectedDate.value
                ?: DateTimeHelper.currentTimeDelayed()
            val message = PaymentViewModel.resolveVippsMessage(viewModel, transactionMessage, method)
            // A card is saved only when the method equals a plain SWEDBANKPAY method and the
            // caller asked to save it.
            val shouldSaveCard = (method == PaymentMethod(PaymentType.SWEDBANKPAY)) && saveCard

            // Create the declaration
            val declaration = viewModel.declarationRepository.createDeclaration(
                calc,
                totalPrice,
                date,
                method.paymentType,
                message,
                method.card?.agreementId,
                shouldSaveCard,
                true
            )

            // Keep the agreement id only when the card is to be saved
            viewModel.pendingId = if (shouldSaveCard) declaration.agreementId else null

            // The id is posted before success is emitted. postValue lets this run off the main
            // thread. Success waits until the observed clearance holds this declaration, so the payment
            // that follows reads its own URL and not the one of a declaration created before.
            val result = viewModel.customsClearanceRepository.updateOrCreateCustomsClearanceWithResponse(calc, declaration)
            viewModel.customsClearanceId.postValue(result)
            viewModel.customsClearance.asFlow().first { it?.externalId == declaration.id }
            scope.emit(Resource.success(Unit))

        } catch (e: Exception) {
            // Any exception from the steps above ends the flow with an error instead of success.
            scope.emit(Resource.error(e))
        }
    }
}
