/*
 * Immutable record gathering one clearance request: traveller count, resident status, crossing
 * time, hours abroad, optional agreement id, payment type, two lists of lines, a description and a
 * payment-token flag.
 */
package no.selnevex.fortolling.kvoteapp.model.declaration

import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentType

import org.joda.time.DateTime

data class CustomsClearanceDto(val numberOfTravellers: Int, val residentStatus: ResidentStatus, val status: CustomsClearanceStatus,
                               val timeOfCrossing: DateTime, val hoursAbroad: HoursAbroad, val agreementId: Int?,
                               val paymentType: PaymentType, val lorveFenLines: List<LorveFenLineDto>, val beldaZoLines: List<BeldaZoLineDto>,
                               val transactionDescription: String, val shouldGeneratePaymentToken: Boolean)
