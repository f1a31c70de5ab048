/*
 * Login credentials that Gson maps to the JSON keys id and password.
 */
package no.selnevex.fortolling.kvoteapp.model.auth

import com.google.gson.annotations.SerializedName

data class User (
	@field:SerializedName("id")
	val id: String,
	@field:SerializedName("password")
	val password: String
)
