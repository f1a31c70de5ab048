package no.selnevex.fortolling.kvoteapp.network

import no.selnevex.fortolling.kvoteapp.model.declaration.CustomsClearanceDto
import no.selnevex.fortolling.kvoteapp.model.declaration.CustomsClearanceResponseDto
import no.selnevex.fortolling.kvoteapp.model.declaration.ProcessedDeclarationDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * RESTful service interface for customs declarations.
 */
interface DeclarationRestService {

    /**
     * HTTP GET for checking a customs clearance.
     *
     * @param customsClearanceId the ID of the customs clearance.
     */
    @GET("declaration/{customsClearanceId}")
    suspend fun checkDeclaration(@Path("customsClearanceId") customsClearanceId: Int):
        Response<ProcessedDeclarationDto>

    /**
     * HTTP POST for posting a new customs declaration from the user.
     *
     * @param language the language used in the declaration.
     * @param customsClearanceDto the new declaration.
     */
    @POST("declaration")
    suspend fun postDeclaration(
        @Header("Accept-Language") language: String,
        @Body customsClearanceDto: CustomsClearanceDto
    ): Response<CustomsClearanceResponseDto>

    /**
     * HTTP POST for making a customs declaration underway that has been pending for payment.
     *
     * @param customsClearanceId the ID of the customs declaration.
     */
    @POST("declaration/{customsClearanceId}/process")
    suspend fun payForDeclaration(@Path("customsClearanceId") customsClearanceId: Int):
        Response<ProcessedDeclarationDto>
}
