/*
 * Downloads information content for the current locale and stores it locally. It sends the cached
 * Last-Modified date so the server can answer 304 when nothing has changed. fetchInformation logs
 * in first when no user is stored, then hands a successful response to saveInfoResponse, which
 * saves the body to the database and the date header to secure preferences. A 401 triggers one
 * token renewal and one retry.
 */
package app.repository

import androidx.core.content.edit
import app.information.InformationDatabaseService
import app.information.LocaleResolver
import app.information.PreferencesStore
import app.information.UserTokenService
import errors.HttpStatus
import errors.StatusCodeException
import no.selnevex.fortolling.kvoteapp.model.information.InformationDto
import no.selnevex.fortolling.kvoteapp.network.InformationRestService
import retrofit2.Response
import java.io.IOException

class InformationRepository(
    private val sharedPreferencesService: PreferencesStore,
    private val languageService: LocaleResolver,
    private val userTokenService: UserTokenService,
    private val informationRestService: InformationRestService,
    private val informationDatabaseService: InformationDatabaseService
) {

    @Throws(IOException::class)
    suspend fun fetchInformation(refresh: Boolean) {
        if (sharedPreferencesService.getUser() == null) {
            userTokenService.login()
        }

        val lastModified = sharedPreferencesService.getSecurePreferences().getString("last_modified", "") ?: ""
        val localeTag = languageService.getLocaleTag()
        val languageNow = localeTag
        val languageThen = sharedPreferencesService.getSharedPreferences().getString("LANGUAGE", "") ?: ""

        // Only send the cached modification date when the language is unchanged
        val response = informationRestService.fetchInformation(
            if (languageNow == languageThen) lastModified else "", localeTag)

        if (response.isSuccessful) {
            saveInfoResponse(response)
            return
        } else if (response.code() == HttpStatus.NotModified.code) {
            return
        } else if (response.code() == HttpStatus.Unauthorized.code && refresh) {
            userTokenService.renewToken()
            fetchInformation(false)
        } else {
            throw StatusCodeException(response.message(), response.code())
        }
    }

    @Throws(IOException::class)
    suspend fun saveInfoResponse(response: Response<InformationDto>) {
        // A null body is not saved, but the header below is still stored.
        val information = response.body()
        information?.let {
            informationDatabaseService.saveInformation(it)
        }

        // Only the first header named exactly Last-Modified is used; if there is none, the
        // previously stored date stays unchanged.
        val lastModified = response.headers().firstOrNull { it.first == "Last-Modified" }
        lastModified?.let { mLastModified ->
            sharedPreferencesService.getSecurePreferences().edit {
                putString("last_modified", mLastModified.second)
            }
        }
    }
}
