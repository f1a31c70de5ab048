/*
 * Supplies the receipt screen. Setting customsClearanceId switches receipt to the LiveData that
 * ReceiptLookupFunction returns for that id. Certificates are fetched and saved on demand, with
 * progress reported as a stream of Resource values.
 */
package no.selnevex.fortolling.kvoteapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import kotlinx.coroutines.Dispatchers

import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.receipt.CompleteReceipt

import app.repository.CertificateRepository
import app.repository.CustomsClearanceRepository
import app.repository.ReceiptRepository
import app.flow.ReceiptLookupFunction

class ReceiptViewModel(
    @JvmField val customsClearanceRepository: CustomsClearanceRepository,
    @JvmField val receiptRepository: ReceiptRepository,
    private val certificateRepository: CertificateRepository
) : ViewModel() {

    val customsClearanceId: MutableLiveData<Long> = MutableLiveData()

    val receipt: LiveData<CompleteReceipt> =
        Transformations.switchMap(customsClearanceId, ReceiptLookupFunction(this))

    /**
     * Each call builds a new LiveData whose block runs on IO once it is observed. It emits
     * loading, then either success or an error carrying any Exception the repository throws.
     */
    fun fetchAndSaveCertificate(customsClearanceId: Int): LiveData<Resource<Unit>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            try {
                certificateRepository.fetchAndSaveCertificate(customsClearanceId, true)
                emit(Resource.success(Unit))
            } catch (exception: Exception) {
                emit(Resource.error(exception))
            }
        }
}
