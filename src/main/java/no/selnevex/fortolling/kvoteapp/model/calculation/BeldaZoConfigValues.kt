/*
 * Holds three integer limits named for a maximum and for under and over 24 hours.
 */
package no.selnevex.fortolling.kvoteapp.model.calculation

data class BeldaZoConfigValues(
        val maxLimit: Int,
        val under24hLimit: Int,
        val over24hLimit: Int
)
