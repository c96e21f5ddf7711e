/*
 * Stores a video's subtitles as files in one folder per download ID, and deletes that folder
 * again. Work runs on the injected dispatcher. Each subtitle URL is streamed into a file named
 * after its language, and the result pairs that language with the file's URI.
 */
package net.pellatix.popcorn.player.exoplayer.download.subtitles

import android.content.Context

import java.io.File
import java.io.FileOutputStream
import java.net.URL

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.download.domain.DownloadedSubtitle
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player

internal class DefaultSubtitlesDownloader(
    context: Context,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SubtitlesDownloader {

    /**
     * getExternalFilesDir returns null when external storage is unavailable, so internal storage
     * is used instead.
     */
    private val subtitlesDirectory =
        context.getExternalFilesDir("subtitles") ?: File(context.filesDir, "subtitles")

    override suspend fun deleteSubtitles(downloadId: String) {
        withContext(ioDispatcher) {
            // The boolean result is ignored, and a missing folder is simply a no-op.
            File(subtitlesDirectory, downloadId).deleteRecursively()
        }
    }

    override suspend fun downloadSubtitlesForVideo(
        downloadId: String,
        video: Player.Video
    ): List<DownloadedSubtitle> {
        return withContext(ioDispatcher) {
            val directoryForSubtitles = File(subtitlesDirectory, downloadId)
            // A folder that cannot be created throws out of the whole call, since this is outside
            // the per-subtitle catch.
            if (!directoryForSubtitles.exists() && !directoryForSubtitles.mkdirs()) {
                throw IllegalStateException("Couldn't create subtitle directory ${directoryForSubtitles.absolutePath}")
            }

            // A subtitle that fails is logged and dropped, so the list can be shorter than
            // video.subtitles.
            return@withContext video.subtitles.mapNotNull {
                try {
                    val language = it.language
                    val url = it.url
                    // For language en and path /subs/movie.en.srt the file is en.srt. A query
                    // string is never part of the name. A name with no dot, such as /subs, gives
                    // en.subs.
                    val subtitleFile = File(directoryForSubtitles, "$language.${URL(url).path.substringAfterLast('/').substringAfterLast('.')}")
                    saveToFile(url, subtitleFile)

                    DownloadedSubtitle(language = language, fileUrl = subtitleFile.toURI().toString())
                } catch (exception: Exception) {
                    logger.e(TAG, "Failed to download subtitle $it", exception)
                    null
                }
            }
        }
    }

    private suspend fun saveToFile(
        destinationUrl: String,
        baseDir: File
    ) = withContext(ioDispatcher) {
        FileOutputStream(baseDir).use { fileOutputStream ->
            URL(destinationUrl).openStream().use { inputStream ->
                val dataBuffer = ByteArray(512)
                var bytesRead: Int
                // read returns -1 at end of stream, and only bytesRead bytes of the buffer are
                // written.
                while (inputStream.read(dataBuffer).also { bytesRead = it } != -1) {
                    fileOutputStream.write(dataBuffer, 0, bytesRead)
                }
            }
        }
    }

    private companion object {
        private const val TAG = "SubtitlesDownloader"
    }
}
