/*
 * Refreshes a declaration's status and then completes the clearance, tries to settle its payment,
 * or reverts its processing status. It posts success or the caught error to resultLiveData. Both
 * paths detach viewModel.customsClearance as a source of resultLiveData on the main dispatcher, so
 * later clearance emissions stop driving this check.
 */
package app.flow

import androidx.lifecycle.MediatorLiveData
import errors.ValidationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.declaration.ProcessedStatusDto
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel

/** Checks whether processing of a customs clearance has started and updates the clearance to match. */
class StartedProcessingCheck(
    private val resultLiveData: MediatorLiveData<Resource<Unit>>,
    private val clearance: CustomsClearance?,
    private val viewModel: PaymentViewModel
) {

    suspend fun check(scope: CoroutineScope) {
        val result = try {
            // A null clearance or external id becomes a ValidationException, which the catch below
            // posts as an error.
            val externalId = clearance?.externalId ?: throw ValidationException("External id is null")
            // removeSource must run on the main thread, hence the separate launch. The lookup
            // below does not wait for it.
            scope.launch(Dispatchers.Main) { resultLiveData.removeSource(viewModel.customsClearance) }
            val declaration = viewModel.declarationRepository.checkStartedProcessing(
                id = externalId,
                refresh = true
            )
            if (declaration.declarationStatus in listOf(ProcessedStatusDto.PROCESSED, ProcessedStatusDto.PAID)) {
                viewModel.customsClearanceRepository.completeCustomsClearance(clearance, declaration)
            } else if (viewModel.vippsRepository.isLastUsedPayment() && declaration.declarationStatus in listOf(ProcessedStatusDto.NEW, ProcessedStatusDto.RESERVED)) {
                viewModel.vippsRepository.resetPaymentState()
                val paymentSettled = PaymentViewModel.checkAndSettlePayment(viewModel, clearance, externalId)
                // An unsettled payment falls back to the same revert as any other status.
                if (!paymentSettled) {
                    viewModel.customsClearanceRepository.revertProcessingStatus(clearance)
                }
            } else {
                viewModel.customsClearanceRepository.revertProcessingStatus(clearance)
            }
            Resource.success(Unit)
        } catch (throwable: Exception) {
            scope.launch(Dispatchers.Main) { resultLiveData.removeSource(viewModel.customsClearance) }
            Resource.error(throwable)
        }
        // postValue lets this run off the main thread; the value is delivered later on the main
        // thread.
        resultLiveData.postValue(result)
    }
}
