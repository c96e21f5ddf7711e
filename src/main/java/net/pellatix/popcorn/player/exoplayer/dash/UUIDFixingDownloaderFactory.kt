/*
 * Routes download requests inferred as DASH from their URI and MIME type to a DashDownloader built
 * here, and all other requests to the default factory. The DASH path rebuilds the request's media
 * item with a Widevine DRM configuration, parses manifests with PopcornDashManifestParser and runs
 * work on the constructor's executor.
 */
package net.pellatix.popcorn.player.exoplayer.dash

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.dash.offline.DashDownloader
import androidx.media3.exoplayer.offline.DefaultDownloaderFactory
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.Downloader
import java.util.Arrays
import java.util.concurrent.Executor

class UUIDFixingDownloaderFactory(
    private val cacheDataSourceFactory: CacheDataSource.Factory,
    private val executor: Executor
) : DefaultDownloaderFactory(cacheDataSourceFactory, Executor { command: Runnable? -> command?.run() }) {

    override fun createDownloader(request: DownloadRequest): Downloader {
        return when {
            Util.inferContentTypeForUriAndMimeType(request.uri, request.mimeType) == C.TYPE_DASH -> {
                // create downloader.
                createFixedDashDownloader(request)
            }
            else -> super.createDownloader(request)
        }
    }

    // Rebuilds the media item with a Widevine DRM configuration carrying the request's key set id.
    private fun createFixedDashDownloader(request: DownloadRequest): Downloader {
        val updatedMediaItemBuilder = request.toMediaItem().buildUpon()
        val drmRequest = MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
        // A null key set id stays null; otherwise the array is copied before it goes into the
        // configuration.
        drmRequest.setKeySetId(request.keySetId?.let { Arrays.copyOf(it, it.size) })
        updatedMediaItemBuilder.setDrmConfiguration(drmRequest.build())
        val factory = DashDownloader.Factory(cacheDataSourceFactory)
        factory.setManifestParser(
            PopcornDashManifestParser(
                representationCache = null
            )
        )
        factory.setExecutor(executor)
        return factory.create(updatedMediaItemBuilder.build())
    }
}
