/*
 * Room entity for CURRENCY rows, each with a name, a conversion unit and a BigDecimal exchange
 * rate.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * The caller-supplied CODE is the primary key, so each code appears at most once.
 */
@Entity(tableName = "CURRENCY")
data class Currency(
        @PrimaryKey
        @ColumnInfo(name = "CODE")
        val code: String,
        @ColumnInfo(name = "NAME")
        val name: String,
        @ColumnInfo(name = "CONVERSION_UNIT")
        val conversionUnit: Int,
        @ColumnInfo(name = "EXCHANGE_RATE")
        val exchangeRate: BigDecimal
)
