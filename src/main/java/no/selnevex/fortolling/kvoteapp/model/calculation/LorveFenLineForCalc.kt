/*
 * Derives quantities and a value for one line: count times amount, in most getters also times the
 * product's quantity amount. Everything is computed in BigDecimal and rounded to three decimals,
 * and every getter recomputes from the fields on each call.
 */
package no.selnevex.fortolling.kvoteapp.model.calculation

import java.math.BigDecimal
import java.math.RoundingMode

data class LorveFenLineForCalc(
                        val product: ProductForCalc,
                        val count: Int,
                        val amount: Double) {

    val lineProduct get() = this.product

    /**
     * Same product as totalQuantity but rounds half down, so an exact 0.0005 gives 0.000 here and
     * 0.001 there.
     */
    val totalQuantityRounded: BigDecimal
        get() = BigDecimal
                .valueOf(count.toLong())
                .multiply(BigDecimal.valueOf(amount))
                .multiply(BigDecimal.valueOf(product.quantity.amount))
                .setScale(3, BigDecimal.ROUND_HALF_DOWN)

    /**
     * What the total counts for this line: totalQuantity times price, floored, e.g. 1 × 1.0 × 0.75 =
     * 0.750, times price 25.0 = 18.75, floored to 18.0.
     */
    val flooredValue: Double
        get() = totalQuantity
                .multiply(BigDecimal.valueOf(product.price))
                .setScale(0, RoundingMode.FLOOR)
                .toDouble()

    /**
     * Leaves out the product's quantity amount, e.g. 2 × 1.5 = 3.000.
     */
    val subtotal: BigDecimal
        get() = BigDecimal
                .valueOf(count.toLong())
                .multiply(BigDecimal.valueOf(amount))
                .setScale(3, RoundingMode.HALF_UP)

    /**
     * Feeds flooredValue. BigDecimal.valueOf goes through the double's string form, so an amount
     * of 0.1 stays exactly 0.1.
     */
    val totalQuantity: BigDecimal
        get() = BigDecimal
                .valueOf(count.toLong())
                .multiply(BigDecimal.valueOf(amount))
                .multiply(BigDecimal.valueOf(product.quantity.amount))
                .setScale(3, RoundingMode.HALF_UP)
}
