/*
 * Fetches Widevine licenses from a DRMToday server. Each key request body is POSTed as an octet
 * stream to defaultLicenseUrl, with an auth token header when one is set. The JSON reply is then
 * read in two steps: the supported_tracks key IDs go to onSupportedTrackKeysReturned, then the
 * base64 license field is decoded and returned. Sending and decoding can be replaced through
 * constructor parameters, and every failure reaches the caller as a MediaDrmCallbackException.
 */
package net.pellatix.popcorn.player.exoplayer.drm.drmtoday

import android.net.Uri
import android.util.Base64

import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallbackException

import java.io.FileNotFoundException
import java.util.UUID

import org.json.JSONObject

class DrmTodayWidevineDrmCallback(
    private val defaultLicenseUrl: String,
    private val authToken: String?,
    private val onSupportedTrackKeysReturned: (Set<String>) -> Unit,
    dataSourceFactory: HttpDataSource.Factory,
    private val postExecutor: PostExecutor = PostExecutor { url: String, body: ByteArray?, headers: Map<String, String> ->
        executePost(dataSourceFactory, url, body, headers)
    },
    private val base64Decoder: (String) -> ByteArray = { Base64.decode(it, Base64.DEFAULT) }
) : HttpMediaDrmCallback(defaultLicenseUrl, dataSourceFactory) {

    fun interface PostExecutor {
        @Throws(MediaDrmCallbackException::class)
        fun invoke(url: String, body: ByteArray?, headers: Map<String, String>): ByteArray
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        // The token header is present only when authToken is non-null, and any license URL carried
        // by the request itself is not used.
        val headers = listOf(
            HEADER_CONTENT_TYPE to MIME_TYPE_OCTET_STREAM,
            authToken?.let { HEADER_AUTH_TOKEN to it }
        )
            .filterNotNull()
            .toMap()

        val drmTodayResponseJson = try {
            postExecutor.invoke(defaultLicenseUrl, request.data, headers).toString(Charsets.UTF_8)
        } catch (exception: FileNotFoundException) {
            throw createDrmCallbackException("No license found", exception)
        } catch (exception: Exception) {
            throw createDrmCallbackException("Error during license acquisition", exception)
        }

        try {
            val json = JSONObject(drmTodayResponseJson)

            val supportedTracks = json.getJSONArray("supported_tracks")
            val trackKeyIds = mutableSetOf<String>()

            if (supportedTracks.length() > 0) {
                (0 until supportedTracks.length()).forEach {
                    trackKeyIds.add(supportedTracks.getJSONObject(it).getString("key_id"))
                }
            }

            // This fires before the license is read, so key IDs are reported even if the license
            // field is then missing or not valid base64. An empty array reports an empty set,
            // while a missing array throws before any report.
            onSupportedTrackKeysReturned(trackKeyIds)

            val license = json.getString("license")

            return base64Decoder.invoke(license)
        } catch (exception: Exception) {
            throw createDrmCallbackException(
                "Error while parsing DRMToday response ($drmTodayResponseJson)",
                exception
            )
        }
    }

    // MediaDrmCallbackException requires a DataSpec, so this one names only the license URL, with
    // no headers and unbounded length, and does not describe the POST actually sent.
    private fun createDrmCallbackException(message: String, cause: Exception): MediaDrmCallbackException {
        val stubDataSpec = DataSpec.Builder()
            .setUri(defaultLicenseUrl)
            .setPosition(0)
            .setLength(-1)
            .setHttpRequestHeaders(emptyMap<String, String>())
            .setHttpMethod(DataSpec.HTTP_METHOD_GET)
            .build()

        return MediaDrmCallbackException(
            stubDataSpec,
            Uri.parse(defaultLicenseUrl),
            /* responseHeaders = */ emptyMap(),
            /* bytesLoaded = */ 0,
            /* cause = */ IllegalStateException(message, cause)
        )
    }

    companion object {
        private const val HEADER_CONTENT_TYPE = "Content-Type"

        private const val MIME_TYPE_OCTET_STREAM = "application/octet-stream"

        private const val HEADER_AUTH_TOKEN = "x-dt-auth-token"
    }
}
