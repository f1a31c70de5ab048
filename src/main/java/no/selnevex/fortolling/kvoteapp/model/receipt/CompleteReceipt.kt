/*
 * Holds a full receipt: status, start and expiry as Joda DateTime, traveller details, both
 * summary-line lists and an optional control image.
 */
package no.selnevex.fortolling.kvoteapp.model.receipt

import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenSummaryLine
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoSummaryLine
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import org.joda.time.DateTime

data class CompleteReceipt(
    val id: Long,
    val status: CustomsClearanceStatus,
    val start: DateTime,
    val expiry: DateTime,
    val externalId: Int?,
    val referenceNumber: Int?,
    val bongNumber: Int?,
    val paymentMethod: String?,
    val numberOfTravellers: Int,
    val residenceInNorway: Boolean,
    val above24Hours: Boolean?,
    val paid: Double?,
    val lorveFenList: List<LorveFenSummaryLine>,
    val beldaZoList: List<BeldaZoSummaryLine>,
    val controlImage: ByteArray?
)
