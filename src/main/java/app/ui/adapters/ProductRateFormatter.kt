package app.ui.adapters

import app.util.formatToString

import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc

/**
 * Takes a [ProductForCalc] and returns the product rate and product name.
 * If the quantity amount is neither 1 nor 100, the quantity amount and its unit will be part of the return String as well.
 */
class ProductRateFormatter(private val adapter: LorveFenAdapter) : (ProductForCalc) -> String {
    /**
     * The name is lowercased because it is placed inside the rate sentence.
     */
    override fun invoke(product: ProductForCalc): String {
        val context = adapter.context

        return when {
            // This is an exact Double comparison, so 100.0 takes the base text but 99.999 takes
            // the special text with amount and unit.
            listOf(1.0, 100.0).contains(product.quantity.amount) -> {
                context.getString(
                    R.string.product_base_rate,
                    product.price.formatToString(),
                    product.name.lowercase()
                )
            }
            else -> {
                context.getString(
                    R.string.product_special_rate,
                    product.price.formatToString(),
                    product.name.lowercase(),
                    product.quantity.amount.formatToString(),
                    product.quantity.unit.unitSymbol
                )
            }
        }
    }
}
