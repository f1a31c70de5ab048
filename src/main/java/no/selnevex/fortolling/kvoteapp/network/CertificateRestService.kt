package no.selnevex.fortolling.kvoteapp.network

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * RESTful service interface for customs declaration certificates.
 */
interface CertificateRestService {

    /**
     * HTTP GET for fetching the certificate of a declaration.
     *
     * @param customsClearanceId the ID of the declaration.
     */
    @GET("declaration/{customsClearanceId}/certificate")
    suspend fun fetchCertificate(@Path("customsClearanceId") customsClearanceId: String): Response<ResponseBody>
}
