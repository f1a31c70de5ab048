/*
 * Sends user feedback through the email service. A 2xx result simply returns, a 401 with canRetry
 * true renews the token and resends once, and every other failure throws a StatusCodeException.
 */
package app.repository

import app.data.dao.ContactInfoDao
import errors.HttpStatus
import errors.StatusCodeException
import app.information.UserTokenService
import no.selnevex.fortolling.kvoteapp.model.email.Feedback
import no.selnevex.fortolling.kvoteapp.network.EmailRestService

class ContactRepository(
    val contactInfoDao: ContactInfoDao,
    private val userTokenService: UserTokenService,
    private val emailRestService: EmailRestService
) {

    suspend fun sendFeedbackByEmail(feedbackDto: Feedback, canRetry: Boolean) {

        val response = emailRestService.emailFeedback(feedbackDto)

        if (response.isSuccessful)
            return

        if (response.code() == HttpStatus.Unauthorized.code && canRetry) {
            userTokenService.renewToken()
            // The retry passes false, so a second 401 is thrown rather than looping.
            sendFeedbackByEmail(feedbackDto, false)
        } else
            throw StatusCodeException(response.message(), response.code())
    }
}
