/*
 * Changes the chosen alcohol and tobacco products of a customs clearance. Each repository write
 * runs on the IO dispatcher in viewModelScope, so it is cancelled along with the ViewModel. A
 * count of zero or less deletes the product's line, and a positive count updates it with the given
 * price and custom-price flag.
 */
package no.selnevex.fortolling.kvoteapp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc

import app.repository.CustomsClearanceRepository

class AlcoholTobaccoViewModel(private val customsClearanceRepository: CustomsClearanceRepository) : ViewModel() {

    fun removeChosenProduct(customsClearanceId: Long, productId: Int) = viewModelScope.launch(Dispatchers.IO) {
        customsClearanceRepository.lorveFenLineDao.deleteByParentAndProductId(customsClearanceId, productId)
    }

    fun updateProductInCustomsClearance(
        customsClearanceId: Long,
        product: ProductForCalc,
        price: Double,
        numberOfItems: Int,
        isCustomPrice: Boolean
    ) {
        // For example, numberOfItems 0 or -1 removes the line instead of storing an empty or
        // negative quantity.
        if (numberOfItems <= 0) {
            removeChosenProduct(customsClearanceId, product.productId)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                customsClearanceRepository.updateProductInCustomsClearance(
                    customsClearanceId,
                    product,
                    price,
                    numberOfItems,
                    isCustomPrice
                )
            }
        }
    }
}
