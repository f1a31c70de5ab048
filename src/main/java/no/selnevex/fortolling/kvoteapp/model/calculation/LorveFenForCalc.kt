/*
 * Immutable record of one goods entry that bundles its products, quantity restriction and quota
 * for calculation. The id and restriction getters simply return goodsId and quantityRestriction
 * under shorter names.
 */
package no.selnevex.fortolling.kvoteapp.model.calculation

data class LorveFenForCalc(
        val goodsId: Int,
        val name: String,
        val description: String,
        val products: List<ProductForCalc>,
        val sortOrder: Int,
        val goodsNumber: String,
        val iconName: String,
        val quantityRestriction: QuantityRestrictionForCalc,
        val quota: QuotaForCalc,
        val quotaCalculationMapName: String
) {
    val id get() = goodsId
    val restriction get() = quantityRestriction
}
