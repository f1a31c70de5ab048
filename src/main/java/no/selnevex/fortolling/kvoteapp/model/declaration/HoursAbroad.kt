/*
 * Three-valued choice of hours abroad, including a not-applicable value.
 */
package no.selnevex.fortolling.kvoteapp.model.declaration

enum class HoursAbroad {
    NOT_APPLICABLE, BELOW_24_HOURS, ABOVE_24_HOURS
}
