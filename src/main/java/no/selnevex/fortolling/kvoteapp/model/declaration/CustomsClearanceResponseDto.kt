/*
 * Mutable result holder for a clearance: id, total price, crossing time, reference number,
 * agreement id and payment URL, all nullable and null until set. Equality, hash and string form
 * are hand-written over all six fields in the same order.
 */
package no.selnevex.fortolling.kvoteapp.model.declaration

import java.math.BigDecimal

class CustomsClearanceResponseDto {
    var id: Int? = null
    var totalPrice: BigDecimal? = null
    /**
     * Crossing time is held here as a Long, unlike the DateTime in CustomsClearanceDto; this class
     * does not fix its unit.
     */
    var timeOfCrossing: Long? = null
    var referenceNumber: Int? = null
    var agreementId: Int? = null
    var paymentUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomsClearanceResponseDto) return false

        if (id != other.id) return false
        // BigDecimal equality is scale-sensitive, so totals 10.0 and 10.00 compare unequal.
        if (totalPrice != other.totalPrice) return false
        if (timeOfCrossing != other.timeOfCrossing) return false
        if (referenceNumber != other.referenceNumber) return false
        if (agreementId != other.agreementId) return false
        if (paymentUrl != other.paymentUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (totalPrice?.hashCode() ?: 0)
        result = 31 * result + (timeOfCrossing?.hashCode() ?: 0)
        result = 31 * result + (referenceNumber?.hashCode() ?: 0)
        result = 31 * result + (agreementId?.hashCode() ?: 0)
        result = 31 * result + (paymentUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomsClearanceResponseDto(id=$id, totalPrice=$totalPrice, timeOfCrossing=$timeOfCrossing, referenceNumber=$referenceNumber, agreementId=$agreementId, paymentUrl=$paymentUrl)"
    }


}
