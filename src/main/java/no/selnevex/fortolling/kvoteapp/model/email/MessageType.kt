/*
 * Distinguishes the two kinds of message a Feedback can carry.
 */
package no.selnevex.fortolling.kvoteapp.model.email

enum class MessageType {
    FEEDBACK, QUESTION
}
