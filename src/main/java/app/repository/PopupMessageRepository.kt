/*
 * Fetches the popup message for the device's locale from the REST service and stores it through
 * the DAO. fetchPopupMessage passes each non-null success body to savePopupMessage, which creates
 * the single row if none exists and then overwrites its content. On an Unauthorized response the
 * token is renewed and the fetch runs once more.
 */
package app.repository

import app.data.dao.PopupMessageDao
import app.information.LocaleResolver
import app.information.UserTokenService
import errors.HttpStatus
import java.net.UnknownHostException
import kotlinx.coroutines.delay
import no.selnevex.fortolling.kvoteapp.model.PopupMessageDto
import no.selnevex.fortolling.kvoteapp.model.entities.PopupMessage
import no.selnevex.fortolling.kvoteapp.network.PopupMessageRestService

class PopupMessageRepository(
    val popupMessageDao: PopupMessageDao,
    private val languageService: LocaleResolver,
    private val popupMessageRestService: PopupMessageRestService,
    private val userTokenService: UserTokenService
) {
    suspend fun fetchPopupMessage(
        retryOnUnauthorized: Boolean,
        onComplete: () -> Unit
    ) {
        val currentLanguage = languageService.getLocaleTag()
        try {
            val response = popupMessageRestService.fetchPopupMessage(currentLanguage)
            if (response.isSuccessful) {
                val popupMessageResponse = response.body()
                // A successful response with no body ends here without saving and without calling
                // onComplete.
                if (popupMessageResponse == null) {
                    return
                } else {
                    savePopupMessage(popupMessageResponse)
                }
                delay(25)
                // Only reached after a successful response, so onComplete is never called on
                // errors or when there is no network.
                onComplete()
            } else if (response.code() == HttpStatus.Unauthorized.code) {
                // The retry passes false, so a second Unauthorized ends the call. Any other error
                // code is ignored silently.
                if (retryOnUnauthorized) {
                    userTokenService.renewToken()
                    fetchPopupMessage(false, onComplete)
                }
            }
        } catch (e: UnknownHostException) {
            // No network: keep the stored popup message as it is
        }
    }

    suspend fun savePopupMessage(popupMessageDto: PopupMessageDto) {
        val title = popupMessageDto.title
        val text = popupMessageDto.text
        val shouldBeShown = popupMessageDto.shouldBeShown
        val hash = popupMessageDto.id

        // If any one field is missing, nothing is stored and the existing message stays unchanged.
        if (title == null || text == null || shouldBeShown == null || hash == null) return

        // A newly inserted row starts with lastHiddenPopupId 0. The update below then writes the
        // same values again.
        if (popupMessageDao.get() == null) popupMessageDao.insert(
            PopupMessage(
                title = title,
                text = text,
                shouldBeShown = shouldBeShown,
                popupId = hash,
                lastHiddenPopupId = 0
            )
        )

        popupMessageDao.updatePopup(
            title = title,
            text = text,
            shouldBeShown = shouldBeShown,
            hashedContent = hash
        )
    }
}
