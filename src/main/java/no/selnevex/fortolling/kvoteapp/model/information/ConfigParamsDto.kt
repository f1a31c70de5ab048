/*
 * Holds configuration parameters as a flat map from string keys to string values.
 */
package no.selnevex.fortolling.kvoteapp.model.information

data class ConfigParamsDto(
        val configMap: Map<String, String>
)
