/*
 * Issues a GET for a channel's broadcast schedule through the shared Butter request base, handing
 * it the schedule URL, API key, device manager, logger and Moshi. On success the response stream
 * is read as text and decoded into a broadcasts response whose broadcast list is returned.
 */
package net.pellatix.popcorn.butter.domain.request

import com.squareup.moshi.Moshi

import java.io.InputStream

import net.pellatix.popcorn.butter.domain.response.BroadcastsResponse
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player

internal class ButterChannelScheduleRequest(
    channelScheduleUrl: String,
    apiKey: String,
    deviceManager: DeviceManager,
    private val logger: Logger,
    moshi: Moshi
) : ButterRequest.GET<List<Player.Broadcast>>(
    channelScheduleUrl,
    apiKey,
    null,
    deviceManager,
    logger,
    moshi
) {

    private val broadcastScheduleAdapter = moshi.adapter(BroadcastsResponse::class.java)

    override fun InputStream.parseSuccess(): List<Player.Broadcast> {
        return parseAnswer(getText())
    }

    internal fun parseAnswer(response: String): List<Player.Broadcast> {
        logger.d("ButterRequest", "[ButterChannelScheduleRequest.parseSuccess] response: $response")
        try {
            // Malformed JSON or a literal null body both throw here and are rethrown as
            // RequestException.Unknown.
            return broadcastScheduleAdapter.fromJson(response)!!.broadcasts
        } catch (e: Exception) {
            throw RequestException.Unknown(e)
        }
    }
}
