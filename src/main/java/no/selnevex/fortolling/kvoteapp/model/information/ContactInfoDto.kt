/*
 * Carries contact details as plain strings: a phone number with its key selection and opening
 * hours, a website, and Facebook app and web links, each with descriptive text.
 */
package no.selnevex.fortolling.kvoteapp.model.information

data class ContactInfoDto(
    val phoneNumber        : String,
    val phoneKeySelection  : String,
    val phoneOpeningHours  : String,
    val website            : String,
    val websiteDescription : String,
    val facebookAppLink    : String,
    val facebookWebLink    : String,
    val facebookDescription: String
)
