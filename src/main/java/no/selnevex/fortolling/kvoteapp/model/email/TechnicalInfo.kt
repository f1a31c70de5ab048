/*
 * Device and app details a Feedback carries, each as a free-form string.
 */
package no.selnevex.fortolling.kvoteapp.model.email

data class TechnicalInfo(
        val os: String,
        val osVersion: String,
        val appVersion: String,
        val deviceType: String
)
