/*
 * Keeps the user's current category, line and currency choice in plain mutable fields shared by
 * the travel goods screens. Saving and deleting lines is forwarded to suspend helpers that receive
 * this view model. Several read-only properties are aliases of these fields.
 */
package no.selnevex.fortolling.kvoteapp.viewmodel

import androidx.lifecycle.ViewModel
import app.flow.UpdateTravelItemBlock
import app.flow.removeTravelItemSuspend
import app.information.PreferencesStore
import app.repository.CustomsClearanceRepository
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoLineForCalc
import no.selnevex.fortolling.kvoteapp.model.entities.Currency
import java.math.BigDecimal

/**
 * Holds the category, line and currency chosen on the travel goods screens of travel_goods_nav_graph,
 * and stores or deletes the lines.
 */
class BeldaZoViewModel(
    @JvmField val customsClearanceRepository: CustomsClearanceRepository,
    @JvmField val storage: PreferencesStore
) : ViewModel() {

    /**
     * Same object as storage, under a second name.
     */
    @JvmField
    val sharedPrefsHandler = storage

    @JvmField
    var selectedCategory: BeldaZoForCalc? = null

    @JvmField
    var selectedLine: BeldaZoLineForCalc? = null

    @JvmField
    var selectedCurrency: Currency? = null

    /**
     * Each alias reads its field on every access, so it always shows the latest selection.
     */
    val selectedGoods get() = selectedCategory

    val beldaZo get() = selectedCategory

    val beldaZoLine get() = selectedLine

    val currency get() = selectedCurrency

    /**
     * Builds the update block and invokes it at once; its result is what this function returns.
     */
    suspend fun createUpdateLine(lineId: Long, clearanceId: Long, goodsId: Int, name: String, price: BigDecimal, currencyCode: String) =
        UpdateTravelItemBlock(this, lineId, clearanceId, goodsId, name, price, currencyCode)()

    suspend fun deleteLine(id: Long) = removeTravelItemSuspend(this, id)
}
