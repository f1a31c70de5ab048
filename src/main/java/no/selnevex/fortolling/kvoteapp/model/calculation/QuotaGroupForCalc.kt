/*
 * Record of a quota group's exchange settings, nesting further groups in a list. Only
 * changeableQuantity is public, but the private fields still take part in the generated equals,
 * hashCode and toString.
 */
package no.selnevex.fortolling.kvoteapp.model.calculation

data class QuotaGroupForCalc(
        private val quotaGroupId: Int,
        private val description: String,
        private val interChangeable: Boolean,
        private val changeableToQuotaGroups: List<QuotaGroupForCalc>,
        val changeableQuantity: Double,
        private val remainingChangeableQuantity: Double,
        private val partiallyChangeable: Boolean,
        private val changeableToQuotaGroupId: Int
)
