/*
 * Mutable holder for one currency's code, name, conversion unit and exchange rate, with every
 * field nullable and null until set. Equality, hash and string form are written by hand over all
 * four fields, the same way a data class would build them.
 */
package no.selnevex.fortolling.kvoteapp.model.currency

import java.math.BigDecimal

class CurrencyRateDto {
    var currencyCode: String? = null
    var currencyName: String? = null
    var conversionUnit: Int? = null
    var exchangeRate: BigDecimal? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyRateDto) return false

        if (currencyCode != other.currencyCode) return false
        if (currencyName != other.currencyName) return false
        if (conversionUnit != other.conversionUnit) return false
        // BigDecimal equality also compares scale, so rates 1.0 and 1.00 make two otherwise equal
        // objects unequal.
        if (exchangeRate != other.exchangeRate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currencyCode?.hashCode() ?: 0
        result = 31 * result + (currencyName?.hashCode() ?: 0)
        result = 31 * result + (conversionUnit?.hashCode() ?: 0)
        result = 31 * result + (exchangeRate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CurrencyRateDto(currencyCode=$currencyCode, currencyName=$currencyName, conversionUnit=$conversionUnit, exchangeRate=$exchangeRate)"
    }


}
