/*
 * Mutable holder for a list of CurrencyRateDto entries and an optional validity window given as
 * two Joda DateTime values. Equality and hash cover the list and both dates.
 */
package no.selnevex.fortolling.kvoteapp.model.currency

import org.joda.time.DateTime

class CurrencyRatesDto {
    var rates: List<CurrencyRateDto> = emptyList()
    var validDateFrom: DateTime? = null
    var validDateTo: DateTime? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyRatesDto) return false

        // List equality is ordered and element by element through CurrencyRateDto.equals, so the
        // same rates in another order compare unequal.
        if (rates != other.rates) return false
        if (validDateFrom != other.validDateFrom) return false
        if (validDateTo != other.validDateTo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rates.hashCode()
        result = 31 * result + (validDateFrom?.hashCode() ?: 0)
        result = 31 * result + (validDateTo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CurrencyRatesDto(rates=$rates, validDateFrom=$validDateFrom, validDateTo=$validDateTo)"
    }


}
