/*
 * Declares a Retrofit GET endpoint that returns the value limits.
 */
package no.selnevex.fortolling.kvoteapp.network

import no.selnevex.fortolling.kvoteapp.model.ValueLimits
import retrofit2.Response
import retrofit2.http.GET

interface ValueLimitsRestService {

    /**
     * Wrapped in Response, so callers must check success and body.
     */
    @GET("data/valuelimits")
    suspend fun fetchValueLimits(): Response<ValueLimits>
}
