/*
 * Groups goods information into two lists, one of LorveFenDto entries and one of BeldaZoDto
 * entries.
 */
package no.selnevex.fortolling.kvoteapp.model.information

data class GoodsInfoDto(
    val lorveFen: List<LorveFenDto>,
    val beldaZo: List<BeldaZoDto>
)
