package no.selnevex.fortolling.kvoteapp.model.auth

/**
 * The token auth/login answers with; sent back as Authorization on authorised calls.
 */
data class Token(val token: String)
