/*
 * Builds a BeldaZoLine from the given goods, amount and currency and saves it with the customs
 * clearance repository's line dao, storing clearanceId as the line's parentId.
 */
package app.flow

import java.math.BigDecimal
import no.selnevex.fortolling.kvoteapp.model.entities.BeldaZoLine
import no.selnevex.fortolling.kvoteapp.viewmodel.BeldaZoViewModel

class UpdateTravelItemBlock(
    private val viewModel: BeldaZoViewModel,
    private val lineId: Long,
    private val clearanceId: Long,
    private val goodsId: Int,
    private val goodsName: String,
    private val amount: BigDecimal,
    private val currencyCode: String
) {

    suspend operator fun invoke() {
        // The line keeps lineId, so it is saved under the same id.
        val beldaZoLine = BeldaZoLine(
            id = lineId,
            name = goodsName,
            price = amount,
            currency = currencyCode,
            parentId = clearanceId,
            goodsId = goodsId
        )
        // No loading or error states are emitted here, so a failing save throws into the calling
        // coroutine.
        viewModel.customsClearanceRepository.beldaZoLineDao.save(beldaZoLine)
    }
}
