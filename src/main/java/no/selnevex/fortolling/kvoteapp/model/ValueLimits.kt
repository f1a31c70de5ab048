/*
 * Holds three value limits, all kept as strings, not numbers.
 */
package no.selnevex.fortolling.kvoteapp.model

data class ValueLimits(val maxLimit: String, val under24hoursLimit: String, val over24hoursLimit: String)
