/*
 * Answers DRM provisioning and key requests by POSTing over a media3 HTTP data source and
 * returning the raw response bytes. Both overrides only build the URL, body and headers, then hand
 * them to the top-level executePost, which reads the whole response and turns any failure into a
 * MediaDrmCallbackException. A key request with neither its own URL nor a default fails before any
 * network call.
 */
package net.pellatix.popcorn.player.exoplayer.drm.drmtoday

import android.net.Uri

import androidx.media3.common.C
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.StatsDataSource
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException

import java.util.UUID

/**
 * Posts provisioning and key requests over HTTP. Open, so a DRM vendor's callback can replace the
 * key request. A key request goes to the request's own license URL, else to defaultLicenseUrl.
 */
open class HttpMediaDrmCallback(
    private val defaultLicenseUrl: String?,
    private val dataSourceFactory: HttpDataSource.Factory,
) : MediaDrmCallback {

    @Throws(MediaDrmCallbackException::class)
    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        // The provisioning payload travels as UTF-8 text in the query, so the POST has no body and
        // no headers; a defaultUrl U and data spelling abc give U&signedRequest=abc.
        val url = request.defaultUrl + "&signedRequest=" + Util.fromUtf8Bytes(request.data)
        return executePost(dataSourceFactory, url, null, emptyMap())
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        // An empty licenseServerUrl falls back to the default, and a null default becomes empty,
        // so both missing reach the check below.
        val url = request.licenseServerUrl.ifEmpty { defaultLicenseUrl.orEmpty() }
        if (url.isEmpty()) {
            // No request was made, so the exception carries an empty DataSpec and zero bytes read.
            throw MediaDrmCallbackException(
                DataSpec.Builder().setUri(Uri.EMPTY).build(),
                Uri.EMPTY,
                emptyMap(),
                0,
                IllegalStateException("No license URL"),
            )
        }
        // The Content-Type follows the scheme UUID: XML for PlayReady, JSON for ClearKey, a
        // generic binary type otherwise.
        val contentType = when (uuid) {
            C.PLAYREADY_UUID -> "text/xml"
            C.CLEARKEY_UUID -> "application/json"
            else -> "application/octet-stream"
        }
        return executePost(dataSourceFactory, url, request.data, mapOf("Content-Type" to contentType))
    }
}

/**
 * POSTs body to url with the given headers and returns the whole response; any failure comes back
 * as a MediaDrmCallbackException carrying the request.
 */
@Throws(MediaDrmCallbackException::class)
fun executePost(
    dataSourceFactory: HttpDataSource.Factory,
    url: String,
    body: ByteArray?,
    headers: Map<String, String>,
): ByteArray {
    // StatsDataSource records the last opened URI, response headers and bytes read for the catch
    // block to report.
    val dataSource = StatsDataSource(dataSourceFactory.createDataSource())
    val dataSpec = DataSpec.Builder()
        .setUri(url)
        .setHttpRequestHeaders(headers)
        .setHttpMethod(DataSpec.HTTP_METHOD_POST)
        .setHttpBody(body)
        .setFlags(DataSpec.FLAG_ALLOW_GZIP)
        .build()
    return try {
        // use closes the stream, and with it the data source, on success and on failure;
        // toByteArray reads to end of stream.
        DataSourceInputStream(dataSource, dataSpec).use { Util.toByteArray(it) }
    } catch (exception: Exception) {
        // lastOpenedUri is null if the connection never opened, so the requested url is reported
        // then; every Exception is wrapped, not just I/O ones.
        throw MediaDrmCallbackException(
            dataSpec,
            dataSource.lastOpenedUri ?: Uri.parse(url),
            dataSource.responseHeaders,
            dataSource.bytesRead,
            exception,
        )
    }
}
