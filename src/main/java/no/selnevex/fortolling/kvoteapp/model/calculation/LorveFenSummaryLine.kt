/*
 * Plain record of a nullable name and unit together with an amount and a fee.
 */
package no.selnevex.fortolling.kvoteapp.model.calculation

data class LorveFenSummaryLine(
        val name: String?,
        val amount: Double,
        val unit: String?,
        val fee: Double
)
