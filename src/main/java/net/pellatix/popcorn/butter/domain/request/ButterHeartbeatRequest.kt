/*
 * Sends a PUT to baseUrl/heartbeat with the token in a JSON body. The body is built once at
 * construction. The response is only logged and yields Unit.
 */
package net.pellatix.popcorn.butter.domain.request

import com.squareup.moshi.Moshi

import java.io.InputStream

import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.logging.Logger

/**
 * Heartbeat request.
 *
 */
internal class ButterHeartbeatRequest(
        baseUrl: String,
        apiKey: String,
        deviceManager: DeviceManager,
        private val logger: Logger,
        token: String,
        moshi: Moshi
) : ButterRequest.PUT<Unit>(
        "$baseUrl/heartbeat",
        apiKey,
        null,
        deviceManager = deviceManager,
        logger = logger,
        moshi = moshi
) {

    private val body = """{"token": "$token"}"""

    override fun getBody(): String = body

    /**
     * The response body is read in full only so it can be logged at debug level.
     */
    override fun InputStream.parseSuccess() {
        val text = getText()
        logger.d("ButterRequest", "[ButterHeartbeatRequest.parseSuccess] response: $text")
    }
}
