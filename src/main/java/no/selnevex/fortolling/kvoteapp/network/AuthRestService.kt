package no.selnevex.fortolling.kvoteapp.network

import no.selnevex.fortolling.kvoteapp.model.auth.Token
import no.selnevex.fortolling.kvoteapp.model.auth.User

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * RESTful service interface for authentication.
 */
interface AuthRestService {

    /**
     * HTTP GET for fetching a new user.
     *
     * @return the new user (ID, password).
     */
    @GET("auth/create")
    suspend fun fetchUser(): User

    /**
     * HTTP POST for fetching a token based on the current authentication status (ID, password).
     *
     * @param user the user (ID, password).
     * @return the new token.
     */
    @POST("auth/login")
    suspend fun fetchToken(@Body user: User): Token
}
