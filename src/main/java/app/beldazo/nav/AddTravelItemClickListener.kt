/*
 * Checks the add-travel-item dialog's name and price inputs and, if they pass, saves the line
 * through the view model and closes the dialog. onClick reads the fragment's binding and makes the
 * price uniform. It then checks three things in order: a blank name, a bad price and a missing
 * currency. The first failure shows a toast and leaves the dialog open. Once all three pass, a
 * current clearance, a goods id and a currency code are still needed. The save then runs on IO in
 * the view model's scope, and the dialog is dismissed at once without waiting for the write.
 */
package app.beldazo.nav

import android.view.View
import androidx.lifecycle.viewModelScope
import app.util.SharedHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.ui.beldazo.AddTravelItemFragment
import java.math.BigDecimal

class AddTravelItemClickListener(private val fragment: AddTravelItemFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The binding must be non-null when a click arrives, or !! throws.
        val binding = fragment.binding!!
        val travelGoodItemName = binding.itemNameInput.text.toString()
        val priceInput = binding.priceInput.text.toString()

        // Commas become dots, so "12,50" parses as 12.50. Input like "0,00" becomes 0.00, which is
        // not above zero, so it is rejected.
        val price = priceInput.replace(',', '.')
        // at most one decimal separator, and the amount must be above zero
        val priceAmount = if (price.filter { it == '.' }.length <= 1) {
            price.toBigDecimalOrNull()?.takeIf { it > BigDecimal.ZERO }
        } else null

        // Only set on paths that should close the dialog; every toast path leaves it false.
        var quitThis = false
        // Branch order matters: a blank name with a bad price shows only the name toast.
        when {
            // With a null contextWrapper no toast appears, but the dialog still stays open.
            travelGoodItemName.isBlank() -> fragment.contextWrapper?.let {
                SharedHelpers.showToast(
                    it,
                    R.string.travel_goods_empty_name
                )
            }
            priceAmount == null -> fragment.contextWrapper?.let {
                SharedHelpers.showToast(
                    it,
                    R.string.travel_goods_invalid_price
                )
            }
            fragment.beldaZoViewModel.currency == null -> fragment.contextWrapper?.let {
                SharedHelpers.showToast(
                    it,
                    R.string.travel_goods_empty_currency
                )
            }
            else -> {
                // the id of the clearance being filled in
                val clearanceId = fragment.mainViewModel.customsClearanceForCalc.value?.id

                // Without a current clearance the dialog closes and nothing is saved.
                if (clearanceId == null) {
                    quitThis = true
                } else {
                    val goodsId = fragment.beldaZoViewModel.beldaZo?.goodsId
                    val currencyCode = fragment.beldaZoViewModel.currency?.code

                    // The currency object was checked above, but its code may still be null here.
                    if (goodsId == null || currencyCode == null) {
                        fragment.contextWrapper?.let {
                            SharedHelpers.showToast(
                                it,
                                R.string.error_unknown
                            )
                        }
                    } else {
                        // When no existing line is being edited, the id passed is 0.
                        val lineId = fragment.beldaZoViewModel.beldaZoLine?.id ?: 0L

                        // priceAmount is non-null here because the null branch above was already
                        // passed.
                        fragment.beldaZoViewModel.viewModelScope.launch(Dispatchers.IO) {
                            fragment.beldaZoViewModel.createUpdateLine(
                                lineId,
                                clearanceId,
                                goodsId,
                                travelGoodItemName,
                                priceAmount,
                                currencyCode
                            )
                        }
                        // The save's coroutine runs in the view model's scope, so dismissing right
                        // away does not stop it.
                        quitThis = true
                    }
                }
            }
        }

        if (quitThis) {
            fragment.dismiss()
        }
    }
}
