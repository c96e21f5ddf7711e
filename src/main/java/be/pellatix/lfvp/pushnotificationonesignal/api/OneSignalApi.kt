/*
 * A Retrofit interface whose single suspend call POSTs a device registration body to the relative
 * path "players".
 */
package be.pellatix.lfvp.pushnotificationonesignal.api

import be.pellatix.lfvp.pushnotificationonesignal.api.request.RegisterDeviceRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface OneSignalApi {

    @POST("players")
    suspend fun registerDevice(@Body requestBody: RegisterDeviceRequest)
}
