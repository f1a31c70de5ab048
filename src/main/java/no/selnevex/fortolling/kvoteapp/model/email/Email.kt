/*
 * Holds the address of a single mail recipient as a plain string.
 */
package no.selnevex.fortolling.kvoteapp.model.email

data class Email(
        val mailRecipient: String
)
