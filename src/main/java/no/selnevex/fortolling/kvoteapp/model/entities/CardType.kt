/*
 * Enumerates card brands, though Card itself keeps its type as a String rather than this enum.
 */
package no.selnevex.fortolling.kvoteapp.model.entities

enum class CardType {
    VISA,
    MASTERCARD,
    MC,
    MAESTRO,
    UNKNOWN
}
