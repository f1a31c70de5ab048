/*
 * Room entity that maps one payment card to a row of the CARD table, with every column nullable.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only cardNumber lacks a default, so callers must always pass it, while a null id lets Room
 * assign one on insert.
 */
@Entity(tableName = "CARD")
data class Card(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "ID")
        val id: Long? = null,
        @ColumnInfo(name = "ACTIVE")
        val active: Boolean? = null,
        @ColumnInfo(name = "AGREEMENT_ID")
        val agreementId: Int? = null,
        @ColumnInfo(name = "CARD_NUMBER")
        val cardNumber: String?,
        @ColumnInfo(name = "CARD_TYPE")
        val cardType: String? = null,
        @ColumnInfo(name = "EXPIRE_DATE")
        val expireDate: String? = null
)
