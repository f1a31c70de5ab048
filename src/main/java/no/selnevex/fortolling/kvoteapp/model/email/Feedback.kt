/*
 * Bundles a user's address and message with its kind and device details.
 */
package no.selnevex.fortolling.kvoteapp.model.email

data class Feedback(
        val email: String,
        val message: String,
        val type: MessageType,
        val technicalInfo: TechnicalInfo
)
