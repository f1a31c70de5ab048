package no.selnevex.fortolling.kvoteapp.network

import no.selnevex.fortolling.kvoteapp.model.email.Email
import no.selnevex.fortolling.kvoteapp.model.email.Feedback

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * RESTful service interface for email.
 */
interface EmailRestService {

    /**
     * HTTP POST for emailing a receipt.
     *
     * @param customsClearanceId the ID of the customs declaration.
     * @param language the language in which the receipt will be written in.
     * @param email the email to send the receipt in.
     */
    @POST("declaration/{customsClearanceId}/sendreceipt")
    suspend fun emailReceipt(
        @Path("customsClearanceId") customsClearanceId: Int,
        @Query("lang") language: String,
        @Body email: Email
    ): Response<Unit>

    /**
     * HTTP POST for emailing feedback
     *
     * @param feedback the feedback to send to server.
     */
    @POST("feedback")
    suspend fun emailFeedback(@Body feedback: Feedback): Response<Unit>
}
