/*
 * Issues a GET for one program's broadcast on a channel and turns the successful response body
 * into a Broadcast with Moshi. The URL is built from the base URL, the channel id and the program
 * id. The ButterRequest.GET base receives the API key, the optional auth token, the device manager
 * and the logger. Parsing logs the raw text first, then wraps any failure in
 * RequestException.Unknown.
 */
package net.pellatix.popcorn.butter.domain.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.InputStream
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.logging.Logger

internal class ButterChannelCurrentBroadcastRequest(
    baseUrl: String,
    apiKey: String,
    channelId: String,
    programId: String,
    deviceManager: DeviceManager,
    private val logger: Logger,
    moshi: Moshi,
    authToken: String?,
) : ButterRequest.GET<Broadcast>(
    "$baseUrl/config/channels/$channelId/broadcasts/$programId",
    apiKey,
    authToken,
    deviceManager,
    logger,
    moshi
) {
    private val broadcastAdapter: JsonAdapter<Broadcast> = moshi.adapter(Broadcast::class.java)

    override fun InputStream.parseSuccess(): Broadcast {
        val response = getText()
        return parseAnswer(response)
    }

    internal fun parseAnswer(text: String): Broadcast {
        logger.d("ButterRequest", "[ButterChannelCurrentBroadcastRequest.parseSuccess] response: $text")
        return try {
            // The !! turns a JSON null result into an exception, which the catch below wraps like
            // any other parse failure.
            broadcastAdapter.fromJson(text)!!
        } catch (exception: Exception) {
            throw RequestException.Unknown(exception)
        }
    }
}
