/*
 * Names four kinds of information section, matching the quota, payment, customs rules and about
 * parts of InformationDto.
 */
package no.selnevex.fortolling.kvoteapp.model.information

enum class InformationType
{
    QUOTA_INFO,
    PAYMENT,
    CUSTOMS_RULES,
    ABOUT;
}
