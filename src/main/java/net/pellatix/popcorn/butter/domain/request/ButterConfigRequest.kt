/*
 * Posts a config request for one asset and returns the Player.Video it describes. The URL comes
 * from the asset type and id in Params, and the POST base also receives a map of startPosition and
 * autoPlay. The JSON body carries the device type and zone. On success the response becomes a
 * ConfigResponse, and its video gets the top-level heartbeat attached. The autoPlay and
 * startPosition from Params are then written onto the video. Any failure along the way becomes
 * RequestException.Unknown.
 */
package net.pellatix.popcorn.butter.domain.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.InputStream
import net.pellatix.popcorn.butter.domain.response.ConfigResponse
import net.pellatix.popcorn.butter.repository.ButterRepository.Params
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player.Video

internal class ButterConfigRequest(
    baseUrl: String,
    apiKey: String,
    deviceManager: DeviceManager,
    private val params: Params,
    private val logger: Logger,
    moshi: Moshi
) : ButterRequest.POST<Video>(
    params.toUrl(baseUrl),
    apiKey,
    params.authorization,
    deviceManager,
    logger,
    moshi,
    params.getMap()
) {

    private val requestBodyAdapter: JsonAdapter<ButterConfigRequestBody> =
        moshi.adapter(ButterConfigRequestBody::class.java)
    private val responseBodyAdapter: JsonAdapter<ConfigResponse> = moshi.adapter(ConfigResponse::class.java)

    /**
     * This is a getter, so the body is rebuilt on every read from the current device type and the
     * zone.
     */
    override val body: String
        get() = requestBodyAdapter.toJson(ButterConfigRequestBody(deviceManager.getDeviceType().stringValue, params.zone))

    override fun InputStream.parseSuccess(): Video {
        val response = getText()
        return parseAnswer(response)
    }

    internal fun parseAnswer(text: String): Video {
        logger.d("ButterRequest", "[ButterConfigRequest.parseSuccess] response: $text")

        return try {
            // Params values are set after deserialization, so they replace whatever autoPlay and
            // startPosition the parsed video carried.
            deserialize(text).apply {
                this.autoPlay = params.autoPlay
                this.startPosition = params.startPosition
            }
        } catch (exception: Exception) {
            throw RequestException.Unknown(exception)
        }
    }

    internal fun deserialize(text: String): Video {
        // fromJson returns null for a JSON null body. That case is turned into an exception here,
        // which parseAnswer then wraps.
        val configResponse = responseBodyAdapter.fromJson(text)
            ?: throw IllegalArgumentException("Could not deserialize body")

        // This mutates and returns the parsed video object itself rather than building a new one.
        return configResponse.video.apply {
            heartbeat = configResponse.heartbeat
        }
    }

    companion object {
        internal fun Params.getMap(): Map<String, String> = mapOf(
            START_POSITION to startPosition.toString(),
            AUTO_PLAY to autoPlay.toString()
        )

        internal fun Params.toUrl(baseUrl: String): String {
            // Example: asset type MOVIE with id 42 yields "<baseUrl>/config/movies/42".
            return "$baseUrl/config/${assetType.string}/${assetId}"
        }

        internal const val START_POSITION = "startPosition"
        internal const val AUTO_PLAY = "autoPlay"
    }
}
