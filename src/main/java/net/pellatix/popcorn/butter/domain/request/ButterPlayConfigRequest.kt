/*
 * Requests the play configuration for one asset with a POST. The URL, authorization and a
 * startPosition query entry all come from Params. The JSON body carries the device type, zone and
 * ad identifiers. The response's video gets its markers and chapters sorted by start and its
 * heartbeat filled in, then the requested start position is applied. Any parsing failure surfaces
 * as RequestException.Unknown.
 */
package net.pellatix.popcorn.butter.domain.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.io.InputStream

import net.pellatix.popcorn.butter.domain.response.ConfigResponse
import net.pellatix.popcorn.butter.repository.ButterRepository.Params
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.helper.Config
import net.pellatix.popcorn.helper.Info
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.logging.Logger

/**
 * Play config request.
 *
 */
internal class ButterPlayConfigRequest(
        baseUrl: String,
        apiKey: String,
        deviceManager: DeviceManager,
        private val params: Params,
        private val userInformation: UserInformation,
        private val googleAdvertisingId: String?,
        private val tcfConsentString: String?,
        private val logger: Logger,
        moshi: Moshi
) : ButterRequest.POST<Config>(params.toUrl(baseUrl), apiKey, params.authorization, deviceManager, logger, moshi, params.map) {

    companion object {
        internal const val START_POSITION = "startPosition"

        internal fun Params.toUrl(baseUrl: String) = "$baseUrl/play-config/$assetId"

        // Query parameters sent along with the play-config request
        internal val Params.map: Map<String, String>
            get() = mutableMapOf<String, String>().apply {
                // This is the only entry. For example, a startPosition of 120 is sent as "120".
                put(START_POSITION, startPosition.toString())
            }
    }

    private val requestBodyAdapter: JsonAdapter<ButterConfigRequestBody> = moshi.adapter(ButterConfigRequestBody::class.java)
    private val responseBodyAdapter: JsonAdapter<ConfigResponse> = moshi.adapter(ConfigResponse::class.java)

    internal fun deserialize(text: String): Config = responseBodyAdapter.fromJson(text)?.run {
        // If the metadata is not an Info, the cast throws. parseAnswer catches that and wraps it
        // like any other parsing error.
        val info = video.metadata as Info
        return@run video.copy(
                metadata = info.copy(
                        markers = info.markers.sortedBy { marker -> marker.start },
                        chapters = info.chapters.sortedBy { chapter -> chapter.start }
                ),
                heartbeat = heartbeat)
    } ?: throw IllegalStateException("Could not deserialize body")

    /**
     * The body is serialised again on each call, so it reflects the current device type and user
     * advertising id.
     */
    override fun getBody(): String = requestBodyAdapter.toJson(ButterConfigRequestBody(
            deviceType = deviceManager.getDeviceType().stringValue,
            zone = params.zone,
            ads = ButterConfigRequestAds(
                    ButterConfigRequestAdsProvider(
                            userInformation.idForAdvertising,
                            tcfConsentString,
                            googleAdvertisingId
                    )
            )
    ))

    internal fun parseAnswer(text: String): Config {
        logger.d("ButterRequest", "[ButterConfigRequest.parseSuccess] response: $text")
        try {
            // The start position from Params replaces whatever the server returned.
            return deserialize(text).copy(startPosition = params.startPosition)
        } catch (e: Exception) {
            throw RequestException.Unknown(e)
        }
    }

    /**
     * The whole stream is read as text before it is parsed.
     */
    override fun InputStream.parseSuccess(): Config = parseAnswer(getText())
}
