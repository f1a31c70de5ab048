/*
 * Holds the content of one information section as a single HTML string.
 */
package no.selnevex.fortolling.kvoteapp.model.information

data class InformationObjectDto(
        val html: String
)
