/*
 * Gson-parsed card data; each SerializedName maps a JSON field to a differently named property,
 * and all are nullable.
 */
package no.selnevex.fortolling.kvoteapp.model.payment

import com.google.gson.annotations.SerializedName

data class CardDto(
    @SerializedName("id") val agreementId: Int?,
    @SerializedName("maskedCardNumber") val cardNumber: String?,
    @SerializedName("paymentMethod") val cardType: String?,
    @SerializedName("paymentMethodExpireDate") val expireDate: String?,
)
