/*
 * Wraps the card-agreement calls of the profile service. createAgreement asks the backend for an
 * agreement in the current locale and returns its id and verification URL.
 * fetchAndSavedCardByAgreementId later fetches the confirmed card for an agreement and passes it
 * to saveCard, which stores it through the DAO. Both network methods handle a 401 the same way:
 * when canRetry is true they renew the user token and call themselves once with canRetry false, so
 * at most two requests are made. Any other failure becomes a StatusCodeException.
 */
package app.repository

import app.data.dao.CardDao
import errors.HttpStatus
import errors.StatusCodeException
import errors.ValidationException
import app.information.LocaleResolver
import app.information.UserTokenService
import no.selnevex.fortolling.kvoteapp.model.entities.Card
import no.selnevex.fortolling.kvoteapp.model.payment.Agreement
import no.selnevex.fortolling.kvoteapp.model.payment.CardDto
import no.selnevex.fortolling.kvoteapp.network.ProfileRestService

class CardRepository(
    val cardDao: CardDao,
    private val profileRestService: ProfileRestService,
    private val userTokenService: UserTokenService,
    private val languageService: LocaleResolver
) {

    suspend fun createAgreement(canRetry: Boolean): Agreement {

        val response = profileRestService.createAgreement(languageService.getLocaleTag())

        if (response.isSuccessful) {
            val agreementDto = response.body()
            val agreementId = agreementDto?.agreementId
            val verificationUrl = agreementDto?.verificationUrl
            // A 2xx response is still rejected if the body is missing, has no id, or has a null,
            // empty or whitespace-only URL.
            return if (agreementId == null || verificationUrl.isNullOrBlank())
                throw ValidationException("Invalid agreement from backend")
            else Agreement(agreementId, verificationUrl)
        }

        // This is reached only for non-2xx codes. Any code other than 401, or a 401 on the retried
        // call, is thrown.
        if (response.code() != HttpStatus.Unauthorized.code || !canRetry)
            throw StatusCodeException(response.message(), response.code())

        userTokenService.renewToken()
        return createAgreement(canRetry = false)
    }

    suspend fun fetchAndSavedCardByAgreementId(agreementId: Int, canRetry: Boolean) {

        val confirmCardResponse = profileRestService.fetchConfirmedCard(agreementId)

        if (!confirmCardResponse.isSuccessful) {
            if (confirmCardResponse.code() == HttpStatus.Unauthorized.code && canRetry) {
                userTokenService.renewToken()
                fetchAndSavedCardByAgreementId(agreementId, canRetry = false)
            } else
                throw StatusCodeException(confirmCardResponse.message(), confirmCardResponse.code())
        } else
            confirmCardResponse.body()?.let {  saveCard(it) }
    }

    suspend fun saveCard(cardDto: CardDto): Long {
        val card = Card(
            active = false,
            agreementId = cardDto.agreementId,
            cardNumber = cardDto.cardNumber,
            cardType = cardDto.cardType,
            expireDate = cardDto.expireDate
        )

        // The card is stored with active false, and the new row id returned by insert is then
        // passed to setActive.
        val insertedId = cardDao.insert(card)
        cardDao.setActive(insertedId)
        return insertedId
    }
}
