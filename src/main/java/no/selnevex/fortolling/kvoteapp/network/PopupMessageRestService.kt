package no.selnevex.fortolling.kvoteapp.network

import no.selnevex.fortolling.kvoteapp.model.PopupMessageDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * RESTful service interface for fetching popup messages.
 */
interface PopupMessageRestService {

    /**
     * HTTP GET for the current popup message.
     *
     * @param language the language for the message.
     */
    @GET("popupmessage")
    suspend fun fetchPopupMessage(@Query("lang") language: String): Response<PopupMessageDto>
}
