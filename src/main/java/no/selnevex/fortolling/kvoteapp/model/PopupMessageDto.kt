/*
 * Popup message fields, all nullable; the empty constructor nulls each.
 */
package no.selnevex.fortolling.kvoteapp.model

data class PopupMessageDto(
	val title: String?,
	val text: String?,
	val shouldBeShown: Boolean?,
	val id: Int?
) {
	constructor() : this(null, null, null, null)
}
