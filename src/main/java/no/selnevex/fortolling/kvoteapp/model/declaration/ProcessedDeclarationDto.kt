/*
 * Mutable status report for a processed declaration: its ProcessedStatusDto state, crossing time,
 * reference and bong numbers, payment info and an error code, every field nullable and null until
 * set. Equality, hash and string form are written by hand over all six fields.
 */
package no.selnevex.fortolling.kvoteapp.model.declaration

class ProcessedDeclarationDto {
    var declarationStatus: ProcessedStatusDto? = null
    var timeOfCrossing: Long? = null
    var referenceNumber: Int? = null
    var bongNumber: Int? = null
    var paymentInfo: String? = null
    var errorCode: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProcessedDeclarationDto) return false

        if (declarationStatus != other.declarationStatus) return false
        if (timeOfCrossing != other.timeOfCrossing) return false
        if (referenceNumber != other.referenceNumber) return false
        if (bongNumber != other.bongNumber) return false
        if (paymentInfo != other.paymentInfo) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the status and folds in each later field as 31 * result plus its
        // hash, with 0 for null; with all fields null, every step gives 31 * 0 + 0, so the result
        // is 0.
        var result = declarationStatus?.hashCode() ?: 0
        result = 31 * result + (timeOfCrossing?.hashCode() ?: 0)
        result = 31 * result + (referenceNumber?.hashCode() ?: 0)
        result = 31 * result + (bongNumber?.hashCode() ?: 0)
        result = 31 * result + (paymentInfo?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProcessedDeclarationDto(declarationStatus=$declarationStatus, timeOfCrossing=$timeOfCrossing, referenceNumber=$referenceNumber, bongNumber=$bongNumber, paymentInfo=$paymentInfo, errorCode=$errorCode)"
    }


}
