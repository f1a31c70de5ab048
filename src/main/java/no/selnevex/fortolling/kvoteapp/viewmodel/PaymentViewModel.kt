/*
 * Holds the payment screen's state. The clearance id drives a clearance LiveData, and stored cards
 * are mapped to a list of payment methods. An observer of that list updates selectedPaymentMethod.
 * Two static helpers act on a given instance. One records whether Vipps was chosen and builds its
 * message. The other pays the declaration and completes the clearance once processing succeeds.
 */
package no.selnevex.fortolling.kvoteapp.viewmodel

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.declaration.ProcessedStatusDto
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentMethod
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentType

import org.joda.time.DateTime

import app.repository.CardRepository
import app.repository.CertificateRepository
import app.repository.CustomsClearanceRepository
import app.repository.DeclarationRepository
import app.repository.VippsRepository
import app.flow.ClearanceIdLookup
import app.flow.PaymentMethodsBuilder
import app.flow.PaymentMethodsObserver

class PaymentViewModel(
    @JvmField val declarationRepository: DeclarationRepository,
    @JvmField val customsClearanceRepository: CustomsClearanceRepository,
    @JvmField val certificateRepository: CertificateRepository,
    @JvmField val cardRepository: CardRepository,
    @JvmField val vippsRepository: VippsRepository
) : ViewModel() {

    var initialized = true

    val customsClearanceId: MutableLiveData<Long> = MutableLiveData()

    /**
     * Each new id switches the source to the LiveData that ClearanceIdLookup returns, so only the
     * latest id's clearance is emitted.
     */
    @JvmField val customsClearance: LiveData<CustomsClearance> =
        Transformations.switchMap(customsClearanceId, ClearanceIdLookup(this))

    @JvmField val selectedDate = MutableLiveData<DateTime>()

    var pendingId: Int? = null

    /**
     * PaymentMethodsBuilder recomputes the list each time cardDao.getAll() emits.
     */
    @JvmField val paymentMethods: LiveData<List<PaymentMethod>> =
        Transformations.map(cardRepository.cardDao.getAll(), PaymentMethodsBuilder.INSTANCE)

    @JvmField val selectedPaymentMethod: MediatorLiveData<PaymentMethod> = MediatorLiveData()

    init {
        // The source is active only while selectedPaymentMethod has an active observer. The
        // observer also receives this ViewModel.
        selectedPaymentMethod.addSource(paymentMethods, PaymentMethodsObserver(selectedPaymentMethod, this))
    }

    companion object {

        @JvmStatic
        fun resolveVippsMessage(
            viewModel: PaymentViewModel,
            vippsPaymentMessage: String,
            paymentMethod: PaymentMethod
        ): String {
            // The input message is returned unchanged unless the method is Vipps.
            var message = vippsPaymentMessage
            if (paymentMethod.paymentType == PaymentType.VIPPS) {
                viewModel.vippsRepository.setLastUsedPayment(true)
                val context = viewModel.vippsRepository.vippsUtilsService.context
                var packageInfo: PackageInfo? = null
                // If the package lookup fails, packageInfo stays null and the message is formatted
                // with an empty version code.
                try {
                    packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                } catch (ignored: PackageManager.NameNotFoundException) {
                }
                message = context.getString(R.string.vipps_deep_link_message, (packageInfo?.versionCode?.toString()) ?: "")
            } else {
                viewModel.vippsRepository.setLastUsedPayment(false)
            }
            return message
        }

        @JvmStatic
        suspend fun checkAndSettlePayment(
            viewModel: PaymentViewModel,
            customsClearance: CustomsClearance,
            customsClearanceId: Int
        ): Boolean {
            // Suspends on the payment call. The clearance is completed only when the returned
            // status is PROCESSED, and any other status returns false.
            val declarationDto = viewModel.declarationRepository
                .payForDeclaration(customsClearanceId, true)
            return if (declarationDto.declarationStatus == ProcessedStatusDto.PROCESSED) {
                viewModel.customsClearanceRepository
                    .completeCustomsClearance(customsClearance, declarationDto)
                true
            } else {
                false
            }
        }
    }
}
