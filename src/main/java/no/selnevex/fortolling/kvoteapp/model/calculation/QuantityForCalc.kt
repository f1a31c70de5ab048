/*
 * An amount in a unit, compared by value. Equality and hashing also cover the private quantityId,
 * so two quantities with the same amount and unit but different ids are unequal and usually hash
 * differently.
 */
package no.selnevex.fortolling.kvoteapp.model.calculation

class QuantityForCalc(
	private val quantityId: Int,
	val amount: Double,
	val unit: QuantityUnitForCalc
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is QuantityForCalc) return false

		if (quantityId != other.quantityId) return false
		// compareTo keeps this comparison consistent with amount.hashCode.
		if (amount.compareTo(other.amount) != 0) return false
		if (unit != other.unit) return false

		return true
	}

	override fun hashCode(): Int {
		var result = quantityId
		result = 31 * result + amount.hashCode()
		result = 31 * result + unit.hashCode()
		return result
	}

	override fun toString(): String {
		return "QuantityForCalc(quantityId=$quantityId, amount=$amount, unit=$unit)"
	}
}
