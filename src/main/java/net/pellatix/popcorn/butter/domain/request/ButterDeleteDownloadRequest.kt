/*
 * Sends a DELETE to the download with the given id, with a JSON body that reports whether the
 * download was complete. The URL is built from baseUrl and downloadId. The success response is
 * read as Unit and its content is ignored.
 */
package net.pellatix.popcorn.butter.domain.request

import com.squareup.moshi.Moshi

import java.io.InputStream

import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.logging.Logger

internal class ButterDeleteDownloadRequest(
        downloadId: String,
        val downloadStatus: DownloadStatus,
        baseUrl: String,
        apiKey: String,
        deviceManager: DeviceManager,
        logger: Logger,
        moshi: Moshi,
) : ButterRequest.DELETE(
                "$baseUrl/downloads/$downloadId",
                apiKey,
                null,
                deviceManager = deviceManager,
                logger = logger,
                moshi = moshi
        ) {
    /**
     * Each value carries the exact wire string that goes into the body's status field.
     */
    enum class DownloadStatus(val value: String) {
        COMPLETE("COMPLETE"),
        INCOMPLETE("INCOMPLETE")
    }

    /**
     * For example, INCOMPLETE produces {"status":"INCOMPLETE"}.
     */
    override fun getBody(): String {
        return """{"status":"${downloadStatus.value}"}"""
    }

    override fun InputStream.parseSuccess() {}
}
