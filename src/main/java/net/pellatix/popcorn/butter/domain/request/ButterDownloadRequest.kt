/*
 * Fetches the download configuration for one asset with a POST, then maps the response to a
 * Player.Video. The URL and authorization come from Params, and each request carries a client
 * timestamp header. The response's video is merged with its heartbeat and the requested start
 * position, and any parsing failure is wrapped in RequestException.Unknown.
 */
package net.pellatix.popcorn.butter.domain.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.io.InputStream
import java.util.Collections

import net.pellatix.popcorn.butter.domain.response.ConfigResponse
import net.pellatix.popcorn.butter.repository.ButterRepository.Params
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.helper.Config
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player

/**
 * Download config request.
 *
 */
internal class ButterDownloadRequest(
        baseUrl: String,
        apiKey: String,
        deviceManager: DeviceManager,
        private val logger: Logger,
        private val params: Params,
        moshi: Moshi,
        currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider
) : ButterRequest.POST<Player.Video>(params.toUrl(baseUrl), apiKey, params.authorization, deviceManager, logger, moshi) {

    private val responseBodyAdapter: JsonAdapter<ConfigResponse> = moshi.adapter(ConfigResponse::class.java)

    /**
     * The timestamp is read once, when the request is built, so it records when the request was
     * built, not when it was sent. For example, a provider that returns 1000 gives the header
     * value "1000".
     */
    private val headers: Map<String, String> =
            Collections.singletonMap("x-client-request-timestamp", currentTimeProvider().toString())

    override fun getHeaders(): Map<String, String> = headers

    /**
     * Copies the response heartbeat into the video. A null parse result throws
     * IllegalStateException.
     */
    internal fun deserialize(text: String): Config = responseBodyAdapter.fromJson(text)?.run {
        return@run video.copy(
                heartbeat = heartbeat)
    } ?: throw IllegalStateException("Could not deserialize body")

    internal fun parseAnswer(text: String): Player.Video {
        logger.d("ButterRequest", "[ButterConfigRequest.parseSuccess] response: $text")
        try {
            // The start position comes from Params, not from the server response.
            return deserialize(text).copy(startPosition = params.startPosition)
        } catch (e: Exception) {
            throw RequestException.Unknown(e)
        }
    }

    override fun InputStream.parseSuccess(): Player.Video = parseAnswer(getText())

    companion object {
        internal fun Params.toUrl(baseUrl: String) =
                "$baseUrl/download-config/$assetId"
    }
}
