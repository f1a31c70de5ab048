/*
 * Exposes the stored receipts for a given customs clearance status and asks the email service to
 * send one receipt in the current locale. On an Unauthorized response, sendReceiptByEmail renews
 * the token and tries once more. Any other failure is raised as a StatusCodeException.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.data.dao.ReceiptDao
import app.information.LocaleResolver
import app.information.UserTokenService
import errors.HttpStatus
import errors.StatusCodeException
import no.selnevex.fortolling.kvoteapp.model.email.Email
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.model.receipt.SimpleReceipt
import no.selnevex.fortolling.kvoteapp.network.EmailRestService

public class ReceiptRepository(
    @JvmField val receiptDao: ReceiptDao,
    private val emailRestService: EmailRestService,
    private val languageService: LocaleResolver,
    private val userTokenService: UserTokenService
) {
    public fun observeReceipts(
        customsClearanceStatus: CustomsClearanceStatus
    ): LiveData<List<SimpleReceipt>> {
        // Returns the DAO's LiveData directly. This repository does no filtering or mapping.
        return receiptDao.findReceiptsByStatus(customsClearanceStatus)
    }

    public suspend fun sendReceiptByEmail(
        receiptId: Int,
        email: Email,
        retryOnUnauthorized: Boolean
    ) {
        val response = emailRestService.emailReceipt(
            customsClearanceId = receiptId,
            language = languageService.getLocaleTag(),
            email = email
        )

        if (!response.isSuccessful) {
            // A retry always passes false, so a second Unauthorized reaches the throw instead of
            // looping.
            if (response.code() == HttpStatus.Unauthorized.code && retryOnUnauthorized) {
                userTokenService.renewToken()
                // Exceptions thrown by the retried call reach the original caller. Network
                // exceptions from emailReceipt are not caught here either.
                sendReceiptByEmail(receiptId, email, false)
            } else {
                throw StatusCodeException(
                    response.message(),
                    response.code()
                )
            }

        }
    }


}
