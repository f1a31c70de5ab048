package no.selnevex.fortolling.kvoteapp.model.calculation

import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus

/**
 * lorveFenLines is the only reassignable field. Replacing it changes equals and hashCode.
 */
data class CustomsClearanceForCalc(
    val id: Long,
    val numberOfTravellers: Int,
    val norwegianResident: Boolean,
    val above24Hours: Boolean?,
    val status: CustomsClearanceStatus,
    var lorveFenLines: List<LorveFenLineForCalc>,
    val beldaZoLines: List<BeldaZoLineForCalc>
)
