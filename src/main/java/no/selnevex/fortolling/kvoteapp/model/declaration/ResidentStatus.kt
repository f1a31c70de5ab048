/*
 * Resident status choices, with NOT_APPLICABLE alongside NORWEGIAN_RESIDENT and TOURIST.
 */
package no.selnevex.fortolling.kvoteapp.model.declaration

enum class ResidentStatus {
    NOT_APPLICABLE, NORWEGIAN_RESIDENT, TOURIST
}
