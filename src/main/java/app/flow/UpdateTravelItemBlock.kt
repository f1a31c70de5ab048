package app.flow

import java.math.BigDecimal
import no.selnevex.fortolling.kvoteapp.model.entities.BeldaZoLine
import no.selnevex.fortolling.kvoteapp.viewmodel.BeldaZoViewModel

class UpdateTravelItemBlock(
    private val viewModel: BeldaZoViewModel,
    private val lineId: Long,
    private val travelId: Long,
    private val count: Int,
    private val goodsName: String,
    private val amount: BigDecimal,
    private val unit: String
) {

    suspend operator fun invoke() {
        // The line keeps lineId, so it is saved under the same id; count is stored in goodsId and
        // unit in currency.
        val beldaZoLine = BeldaZoLine(
            id = lineId,
            name = goodsName,
            price = amount,
            currency = unit,
            parentId = travelId,
            goodsId = count
        )
        viewModel.customsClearanceRepository.beldaZoLineDao.save(beldaZoLine)
    }
}
