/*
 * Pairs HTML content with the InformationType it belongs to, where InformationObjectDto carries
 * the HTML alone.
 */
package no.selnevex.fortolling.kvoteapp.model.information

data class InformationObject(
        val html: String,
        val informationType: InformationType
)
