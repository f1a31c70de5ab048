/*
 * Holds the start screen's state: two flags, each also reachable under a second name, two item
 * counts that screens read through read-only LiveData views, and the popup message observed
 * straight from its DAO. The two suspend functions hand the view model itself to shared flow
 * functions, which do the work and write back into these fields.
 */
package no.selnevex.fortolling.kvoteapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus

import app.flow.createCustomsClearanceSuspend
import app.flow.fetchPopupMessageSuspend
import app.repository.CustomsClearanceRepository
import app.repository.PopupMessageRepository
import app.repository.ReceiptRepository

class StartViewModel(
    val customsClearanceRepository: CustomsClearanceRepository,
    val receiptRepository: ReceiptRepository,
    val popupMessageRepository: PopupMessageRepository
) : ViewModel() {

    /**
     * While set, choosing a mode that already has items asks whether to keep them; cleared once asked.
     */
    @JvmField
    var quotaEnabled = true

    @JvmField
    var declarationEnabled = true

    /**
     * Delegates to quotaEnabled, so reading or setting either name reads or sets the same field;
     * hasDeclarationItems does the same with declarationEnabled.
     */
    var hasQuotaItems by this::quotaEnabled

    var hasDeclarationItems by this::declarationEnabled

    /**
     * Item counts of the quota calculation and of the declaration in progress.
     */
    @JvmField
    val calculationCount = MutableLiveData<Int>()

    @JvmField
    val inProgressCount = MutableLiveData<Int>()

    val calculatorCount: LiveData<Int> get() = calculationCount

    val customsClearanceCount: LiveData<Int> get() = inProgressCount

    @JvmField
    val popupMessage = popupMessageRepository.popupMessageDao.observe()

    /**
     * Makes sure a clearance with this status exists, so its items can be counted.
     */
    suspend fun loadReceiptCount(status: CustomsClearanceStatus) = createCustomsClearanceSuspend(this, status)

    suspend fun fetchData(onDone: () -> Unit) = fetchPopupMessageSuspend(this, onDone)
}
