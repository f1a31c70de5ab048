package no.selnevex.fortolling.kvoteapp.network

import no.selnevex.fortolling.kvoteapp.model.vipps.OrderStatusDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * RESTful service interface for vipps payment method.
 */
interface VippsRestService {

    /**
     * HTTP GET for fetching an OrderStatusDto.
     *
     * @param customsClearanceId the ID of the customs declaration.
     * @return the OrderStatusDto.
     */
    @GET("vipps/{customsClearanceId}/orderstatus")
    suspend fun fetchOrderStatus(@Path("customsClearanceId") customsClearanceId: Int):
        Response<OrderStatusDto>
}
