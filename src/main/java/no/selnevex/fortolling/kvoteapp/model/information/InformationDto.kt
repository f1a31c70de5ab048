/*
 * Bundles all information content into one object. Only goodsInfo is required; the payment,
 * customs rules, quota, about, config and contact parts may each be null.
 */
package no.selnevex.fortolling.kvoteapp.model.information

data class InformationDto(
        val goodsInfo     : GoodsInfoDto,
        val paymentInfo   : InformationObjectDto?,
        val customsRules  : InformationObjectDto?,
        val quotaInfo     : InformationObjectDto?,
        val aboutInfo     : InformationObjectDto?,
        val configParams  : ConfigParamsDto?,
        val contactInfo   : ContactInfoDto?
)
