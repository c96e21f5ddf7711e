package be.pellatix.lfvp.pushnotificationonesignal.api

import be.pellatix.lfvp.pushnotificationonesignal.api.request.RegisterDeviceRequest
import z10.a_2
import z10.o_2

interface OneSignalApi {

    /**
     * Declared without a return value, so callers receive no response data from the "players"
     * endpoint.
     */
    @o_2("players")
    suspend fun registerDevice(@a_2 requestBody: RegisterDeviceRequest)
}
