/*
 * Refers to an icon only by its file name.
 */
package no.selnevex.fortolling.kvoteapp.model.information

data class IconDto(
    val fileName: String
)
