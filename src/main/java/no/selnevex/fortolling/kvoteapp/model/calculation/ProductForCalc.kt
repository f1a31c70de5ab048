/*
 * Holds one product entry for the quota calculation: its quantity, add intervals, flags, price,
 * name and sort order. Instead of a data class it writes equals, hashCode and toString out by hand
 * over all twelve properties, so two instances are equal only when every property matches. Nested
 * quantity is compared through QuantityForCalc's own value equality, which makes instances usable
 * as set members or map keys.
 */
package no.selnevex.fortolling.kvoteapp.model.calculation

class ProductForCalc (
	val id: Long,
	val productId: Int,
	val quantity: QuantityForCalc,
	val addIntervals: List<Int>,
	val customUnit: Boolean,
	val forSale: Boolean,
	val definedInRegulations: Boolean,
	val quotaCalculationMapName: String,
	val goodsId: Int,
	val price: Double,
	val name: String,
	val sortOrder: Int
) {
	/**
	 * Reports customUnit as is; it reads no other property.
	 */
	fun isCustom() : Boolean { return customUnit }

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ProductForCalc) return false

		if (id != other.id) return false
		if (productId != other.productId) return false
		if (quantity != other.quantity) return false
		if (addIntervals != other.addIntervals) return false
		if (customUnit != other.customUnit) return false
		if (forSale != other.forSale) return false
		if (definedInRegulations != other.definedInRegulations) return false
		if (quotaCalculationMapName != other.quotaCalculationMapName) return false
		if (goodsId != other.goodsId) return false
		// Price is compared with compareTo rather than ==, consistent with price.hashCode below,
		// so equal prices always hash alike.
		if (price.compareTo(other.price) != 0) return false
		if (name != other.name) return false
		if (sortOrder != other.sortOrder) return false

		return true
	}

	/**
	 * Folds the properties in the same order as equals, multiplying the running value by 31 before
	 * each addition; for example id 1 and productId 2 give 31 * 1 + 2 = 33 before quantity is
	 * folded in.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + productId
		result = 31 * result + quantity.hashCode()
		result = 31 * result + addIntervals.hashCode()
		// Booleans add 1 for true and 0 for false.
		result = 31 * result + (if (customUnit) 1 else 0)
		result = 31 * result + (if (forSale) 1 else 0)
		result = 31 * result + (if (definedInRegulations) 1 else 0)
		result = 31 * result + quotaCalculationMapName.hashCode()
		result = 31 * result + goodsId.hashCode()
		result = 31 * result + price.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + sortOrder.hashCode()
		return result
	}

	override fun toString(): String {
		return "ProductForCalc(id=$id, productId=$productId, quantity=$quantity, addIntervals=$addIntervals, " +
			"customUnit=$customUnit, forSale=$forSale, definedInRegulations=$definedInRegulations, " +
			"quotaCalculationMapName=$quotaCalculationMapName, goodsId=$goodsId, price=$price, name=$name, " +
			"sortOrder=$sortOrder)"
	}
}
