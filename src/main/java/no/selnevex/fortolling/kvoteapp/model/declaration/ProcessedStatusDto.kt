/*
 * Four declaration states: NEW, RESERVED, PROCESSED and PAID, in that declared order.
 */
package no.selnevex.fortolling.kvoteapp.model.declaration

enum class ProcessedStatusDto {
    NEW, RESERVED, PROCESSED, PAID
}
