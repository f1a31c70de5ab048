package no.selnevex.fortolling.kvoteapp.model.auth

import n.b.c.u.b

/**
 * As a data class, equals and toString include both id and password.
 */
data class User (
	@field:b("id")
	val id: String,
	@field:b("password")
	val password: String
)
