/*
 * Lists the lifecycle states a stored customs clearance record can hold.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

enum class CustomsClearanceStatus {
    IN_PROGRESS,
    CALCULATION,
    QUOTA,
    PROCESSING,
    QUOTA_PROCESSING,
    COMPLETED,
    EXPIRED
}
