package no.selnevex.fortolling.kvoteapp.network

import no.selnevex.fortolling.kvoteapp.model.information.InformationDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * RESTful service interface for fetching informational data.
 */
interface InformationRestService {

    /**
     * HTTP GET for the current information.
     *
     * @param lastUpdate the date of the last information update.
     * @param language the language the information should be written in.
     * @return the current information in the selected language.
     */
    @GET("data/information")
    suspend fun fetchInformation(
        @Header("If-Modified-Since") lastUpdate: String,
        @Query("lang") language: String
    ): Response<InformationDto>
}
