package no.selnevex.fortolling.kvoteapp.network

import no.selnevex.fortolling.kvoteapp.model.payment.AgreementDto
import no.selnevex.fortolling.kvoteapp.model.payment.CardDto

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * RESTful service interface for user profile.
 */
interface ProfileRestService {

    /**
     * HTTP POST for creating a payment agreement.
     *
     * @param language the language of the agreement.
     */
    @POST("profile/agreement")
    suspend fun createAgreement(@Header("Accept-Language") language: String): Response<AgreementDto>

    /**
     * HTTP POST for fetching a confirmed payment agreement.
     *
     * @param agreementId the ID of the agreement in the payment provider.
     */
    @POST("profile/agreement/{agreementId}/confirm")
    suspend fun fetchConfirmedCard(@Path("agreementId") agreementId: Int): Response<CardDto>
}
