/*
 * Loads subtitle text from a file-scheme URI or over HTTP with OkHttp, passes the stream to the
 * parser and returns its cues. fetchSubtitles runs on the injected dispatcher, IO by default,
 * because file reads and OkHttp's execute call both block the thread. The stream is closed by use
 * once parsing ends.
 */
package net.pellatix.popcorn.subtitles

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.subtitles.entity.Cue
import okhttp3.OkHttpClient
import okhttp3.Request

class OkHttpSubtitlesResolver(
    private val okHttpClient: OkHttpClient,
    private val subtitleParser: SubtitleParser,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SubtitlesResolver {

    override suspend fun fetchSubtitles(url: String): List<Cue> = withContext(ioDispatcher) {
        val uri = Uri.parse(url)
        // Any scheme other than file, including none, takes the network path.
        val isLocal = uri.scheme == ContentResolver.SCHEME_FILE
        val stream = if (isLocal) getLocalSubtitleStream(uri) else getRemoteSubtitleStream(url)
        // A missing local file gives no cues instead of throwing.
        stream?.use { subtitleParser.parse(it) } ?: emptyList()
    }

    private fun getLocalSubtitleStream(uri: Uri): FileInputStream? {
        // A null path or missing file logs an error and returns null, which fetchSubtitles turns
        // into an empty cue list.
        if (uri.path == null) {
            Log.e(POPCORN_LOG_TAG, "Cannot get subtitle for empty path")
            return null
        }

        val file = File(uri.path ?: "")
        if (!file.exists()) {
            Log.e(POPCORN_LOG_TAG, "Subtitle file ${uri.path} does not exist.")
            return null
        }

        return file.inputStream()
    }

    private fun getRemoteSubtitleStream(url: String): InputStream {
        val request =
            Request
                .Builder()
                .url(url)
                .get()
                .build()

        val call = okHttpClient.newCall(request)
        val response = call.execute()
        val body = response.body

        // A non-2xx status throws IOException with the code and body text, so callers see a
        // failure rather than an empty list.
        if (!response.isSuccessful) {
            val errorBody = body?.string()
            throw IOException("Failed to fetch: $url. Got response ${response.code}: $errorBody")
        }

        return body!!.byteStream()
    }
}

/**
 * Tag shared by both error logs above.
 */
private const val POPCORN_LOG_TAG = "Popcorn"
