package no.selnevex.fortolling.kvoteapp.network

import no.selnevex.fortolling.kvoteapp.model.currency.CurrencyRatesDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * RESTful service interface for fetching currency rates.
 */
interface CurrencyRestService {

    /**
     * HTTP GET for fetching the current currency rate information.
     *
     * @param language the requested language for the information.
     * @return the current currency rates information for the requested language.
     */
    @GET("data/currencyrates")
    suspend fun fetchCurrencyRates(@Query("lang") language: String): Response<CurrencyRatesDto>
}
