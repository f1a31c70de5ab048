/*
 * Room entity for one customs clearance record in CUSTOMS_CLEARANCE, holding traveller, payment
 * and crossing details along with its current CustomsClearanceStatus. Every column except
 * numberOfTravellers and status has a default, so those two are the only values a caller must
 * supply when building a row.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 0, which Room's autoGenerate treats as unset, so a new key is assigned on
 * insert. controlImage is stored as raw bytes in a BLOB column.
 */
@Entity(tableName = "CUSTOMS_CLEARANCE")
data class CustomsClearance(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    val id: Long = 0,
    @ColumnInfo(name = "BONG_NUMBER")
    val bongNumber: Int? = null,
    @ColumnInfo(name = "CARD_NUMBER")
    val cardNumber: String? = null,
    @ColumnInfo(name = "CONTROL_IMAGE", typeAffinity = ColumnInfo.BLOB)
    val controlImage: ByteArray? = null,
    @ColumnInfo(name = "EXTERNAL_ID")
    val externalId: Int? = null,
    @ColumnInfo(name = "NUMBER_OF_TRAVELLERS")
    val numberOfTravellers: Int,
    @ColumnInfo(name = "NORWEGIAN_RESIDENT")
    val norwegianResident: Boolean = true,
    @ColumnInfo(name = "ABOVE_24_HOURS")
    val above24Hours: Boolean? = null,
    @ColumnInfo(name = "REFERENCE_NUMBER")
    val referenceNumber: Int? = null,
    @ColumnInfo(name = "STATUS")
    val status: CustomsClearanceStatus,
    @ColumnInfo(name = "TIME_FOR_CROSSING")
    val timeForCrossing: Long? = null,
    @ColumnInfo(name = "VALIDITY_TIME")
    val validityTime: Int? = null,
    @ColumnInfo(name = "PAYMENT_URL")
    val paymentUrl: String? = null
)
