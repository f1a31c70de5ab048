/*
 * Posts a customs declaration built from a calculation, then checks or pays for a declaration by
 * its id. Each HTTP response becomes a returned DTO or an exception. In all three methods, a
 * successful response returns its body, and a missing body raises ValidationException. A 401 with
 * refresh set renews the token and retries once. The check and pay calls report a 503 as an
 * unavailable service, and any other failure raises StatusCodeException.
 */
package app.repository

import app.information.LocaleResolver
import app.information.UserTokenService
import datetime.DateTimeHelper
import errors.ForceUpdateException
import errors.HttpStatus
import errors.ServiceUnavailableException
import errors.StatusCodeException
import errors.UnavailableService
import errors.ValidationException
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc
import no.selnevex.fortolling.kvoteapp.model.declaration.CustomsClearanceDto
import no.selnevex.fortolling.kvoteapp.model.declaration.CustomsClearanceResponseDto
import no.selnevex.fortolling.kvoteapp.model.declaration.HoursAbroad
import no.selnevex.fortolling.kvoteapp.model.declaration.ProcessedDeclarationDto
import no.selnevex.fortolling.kvoteapp.model.declaration.LorveFenLineDto
import no.selnevex.fortolling.kvoteapp.model.declaration.ResidentStatus
import no.selnevex.fortolling.kvoteapp.model.declaration.BeldaZoLineDto
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentType
import no.selnevex.fortolling.kvoteapp.network.DeclarationRestService
import org.joda.time.DateTime
import java.math.BigDecimal

class DeclarationRepository(
    private val declarationRestService: DeclarationRestService,
    private val userTokenService: UserTokenService,
    private val languageService: LocaleResolver,
) {
    @Throws
    suspend fun createDeclaration(
        calc: CustomsClearanceForCalc,
        totalPrice: BigDecimal,
        timeOfCrossing: DateTime,
        paymentType: PaymentType,
        transactionDescription: String,
        count: Int?,
        isFraudent: Boolean,
        refresh: Boolean
    ): CustomsClearanceResponseDto
    {
        // The selected time is used unless the current time is already past it
        var realTimeOfCrossing = DateTimeHelper.currentTimeDelayed()
        // With a delayed current time of 10:05 and a selected time of 10:00, 10:05 is sent; with a
        // selected time of 10:30, or equal times, the selected time is kept.
        if (!realTimeOfCrossing.isAfter(timeOfCrossing)) {
            realTimeOfCrossing = timeOfCrossing
        }

        val response = declarationRestService.postDeclaration(
            languageService.getLocaleTag(),
            CustomsClearanceDto(
                calc.numberOfTravellers, residentStatus = if (calc.norwegianResident) {
                    ResidentStatus.NORWEGIAN_RESIDENT
                } else {
                    ResidentStatus.TOURIST
                },
                status = CustomsClearanceStatus.IN_PROGRESS,
                timeOfCrossing = realTimeOfCrossing,
                hoursAbroad = if (calc.above24Hours == null) {
                    HoursAbroad.NOT_APPLICABLE
                } else if (calc.above24Hours == true) {
                    HoursAbroad.ABOVE_24_HOURS
                } else {
                    HoursAbroad.BELOW_24_HOURS
                },
                agreementId = count,
                paymentType = paymentType,
                lorveFenLines = calc.lorveFenLines.map {
                    LorveFenLineDto(it.product.productId, it.amount, it.count)
                },
                beldaZoLines = calc.beldaZoLines.map {
                    BeldaZoLineDto(it.category.goodsId, it.price, it.currency, it.name)
                },
                transactionDescription = transactionDescription,
                shouldGeneratePaymentToken = isFraudent
            )
        )

        if (response.isSuccessful) {
            val r = response.body()
            // The fee returned by the server must match the calculated one
            if (r != null) {
                val responseFee = r.totalPrice
                // compareTo ignores scale, so 100.0 and 100.00 match where equals would not; a
                // null or different server total raises ForceUpdateException.
                if (responseFee == null || totalPrice.compareTo(responseFee) != 0) {
                    throw ForceUpdateException()
                }
            }
            // A successful response with no body skips the fee check and fails here.
            return r ?: throw ValidationException("Invalid response for postDeclaration")
        } else if (response.code() == HttpStatus.Unauthorized.code && refresh) {
            userTokenService.renewToken()
            // Passing refresh as false limits this to one retry, so a second 401 ends in
            // StatusCodeException.
            return createDeclaration(calc, totalPrice, timeOfCrossing, paymentType, transactionDescription, count, isFraudent, false)
        } else {
            throw StatusCodeException(response.message(), response.code())
        }
    }

    @Throws
    suspend fun checkStartedProcessing(id: Int, refresh: Boolean): ProcessedDeclarationDto {
        val response = declarationRestService.checkDeclaration(id)
        if (response.isSuccessful) {
            return response.body() ?: throw ValidationException("Invalid response for checkDeclaration")
        } else if (response.code() == HttpStatus.Unauthorized.code && refresh) {
            userTokenService.renewToken()
            return checkStartedProcessing(id, false)
        } else if (response.code() == HttpStatus.ServiceUnavailable.code) {
            throw ServiceUnavailableException(UnavailableService.CHECK)
        } else {
            throw StatusCodeException(response.message(), response.code())
        }
    }

    @Throws
    suspend fun payForDeclaration(id: Int, refresh: Boolean): ProcessedDeclarationDto {
        val response = declarationRestService.payForDeclaration(id)
        if (response.isSuccessful) {
            return response.body() ?: throw ValidationException("Invalid response for payForDeclaration")
        } else if (response.code() == HttpStatus.Unauthorized.code && refresh) {
            userTokenService.renewToken()
            return payForDeclaration(id, false)
        } else if (response.code() == HttpStatus.ServiceUnavailable.code) {
            throw ServiceUnavailableException(UnavailableService.PAY)
        } else {
            throw StatusCodeException(response.message(), response.code())
        }
    }
}
