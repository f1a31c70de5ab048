/*
 * Hashes the fetched user's password with SHA-256, salted with the user id, and stores the id and
 * hash in secure preferences. It then trades stored credentials for a token, which is saved
 * alongside them. login ends by calling renewToken. renewToken returns without any request when
 * the preferences service yields no user.
 */
package app.information

import androidx.core.content.edit
import no.selnevex.fortolling.kvoteapp.model.auth.User
import no.selnevex.fortolling.kvoteapp.network.AuthRestService
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class UserTokenService(
	private val sharedPreferencesService: PreferencesStore,
	private val authRestService: AuthRestService
) {

	/**
	 * Fetches the user from the backend service, hashes the password with the user id as salt,
	 * stores the resulting credentials in the shared preferences and renews the token
	 */
	suspend fun login(): User {
		val storedUser = authRestService.fetchUser()
		val loggedInUser = User(storedUser.id, createPassword(storedUser.password, storedUser.id))
		sharedPreferencesService.getSecurePreferences().edit {
			putString("user_id", loggedInUser.id)
			putString("user_password", loggedInUser.password)
		}
		renewToken()
		return loggedInUser
	}

	suspend fun renewToken() {
		val stored = sharedPreferencesService.getUser() ?: return
		//Try to fetch a new token
		val token = authRestService.fetchToken(stored)
		sharedPreferencesService.getSecurePreferences().edit {
			putString("user_token", token.token)
		}
	}

	/**
	 * Each byte becomes exactly two lowercase hex digits, because the Formatter treats a negative
	 * Byte as unsigned, so a 32-byte SHA-256 digest gives 64 characters.
	 */
	private fun bytesToHex(bytes: ByteArray): String {
		val buffer = StringBuilder()

		for (b in bytes) {
			buffer.append(String.format("%02x", b))
		}
		return buffer.toString()
	}

	/**
	 * The salt is appended after the password before hashing, e.g. password "a" with id "7" hashes
	 * the UTF-8 bytes of "a7".
	 */
	private fun createPassword(password: String, salt: String) : String {
		val builder =  StringBuilder()
		try {
			val digest = MessageDigest.getInstance("SHA-256")
			builder.append(bytesToHex(digest.digest(
				(password + salt).toByteArray(Charset.forName("UTF-8")))))
		} catch (e: NoSuchAlgorithmException) {
			e.printStackTrace()
		} catch (e: UnsupportedEncodingException) {
			e.printStackTrace()
		}
		return builder.toString()
	}
}
