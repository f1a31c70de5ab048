/*
 * Record of a quota's quantity and group; its id and description stay private.
 */
package no.selnevex.fortolling.kvoteapp.model.calculation

data class QuotaForCalc(
        private val quotaId: Int,
        private val description: String,
        val quantity: QuantityForCalc,
        val quotaGroup: QuotaGroupForCalc
)
