package net.pellatix.popcorn.thumbnails

import android.content.ContentResolver
import android.net.Uri

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.thumbnails.entity.Preview

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * OkHttp-based implementation of [PreviewsResolver].
 *
 * @property okHttpClient The OkHttp client to use for the connection.
 * @property previewsParser The parser to use for parsing the preview.
 * @property ioDispatcher The IO dispatcher to use for loading the thumbnails.
 */
class OkHttpPreviewsResolver(
    private val okHttpClient: OkHttpClient,
    private val previewsParser: PreviewParser,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PreviewsResolver {

    /**
     * Fetches the previews from a given [url].
     *
     * @param url The URL to load the previews from.
     * @return A list of [Preview] objects that represent the previews for that specific video.
     */
    override suspend fun fetchPreviews(url: String): List<Preview> =
        withContext(ioDispatcher) {
            val parsedUrl = Uri.parse(url)

            // Only the `file` scheme is read from disk; every other scheme is requested through
            // OkHttp using the original string.
            val isFileProtocol = parsedUrl.scheme == ContentResolver.SCHEME_FILE

            // For a local URI the stream is null when the path is absent or the file does not
            // exist, and that gives no previews.
            val stream = if (isFileProtocol) {
                getLocalPreviewsStream(parsedUrl)
            } else {
                getRemotePreviewsStream(url)
            }
            stream?.let { previewsParser.parse(it) } ?: emptyList()
    }

    /**
     * Gets the previews stream from the local file system.
     * The [uri] must be a file URI.
     *
     * @param uri The URI to load the previews from.
     * @return The preview stream or null if the file does not exist.
     */
    private fun getLocalPreviewsStream(uri: Uri): FileInputStream? {
        val uriPath = uri.path ?: run {
            println("Cannot get subtitle for empty path")
            return null
        }

        val file = File(uriPath)

        if (file.exists()) {
            return file.inputStream()
        }

        println("Subtitle file ${uri.path} does not exist.")
        return null
    }

    private fun getRemotePreviewsStream(url: String): InputStream {
        val request = Request.Builder().url(url).get().build()
        // execute() blocks the calling thread, which is why fetchPreviews wraps the whole lookup
        // in ioDispatcher.
        val response = okHttpClient.newCall(request).execute()
        val body = response.body

        // Any non-2xx response throws an IOException that carries the status code and the body
        // text, which is read fully into memory.
        if (!response.isSuccessful) {
            val responseCode = response.code
            val errorMessage = body?.string()
            throw IOException("Failed to fetch: $url. Got response $responseCode: $errorMessage")
        }

        return body!!.source().inputStream()
    }
}
