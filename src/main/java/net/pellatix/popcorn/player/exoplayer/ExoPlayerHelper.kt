/*
 * Builds ExoPlayer media sources, a download helper, downloader factories and DRM session managers
 * for streamed content, downloads and ads. DASH content goes through one private
 * createDashMediaSource, which installs PopcornDashManifestParser, a
 * PopcornLoadErrorHandlingPolicy that reports retries to a callback, and an optional DRM session
 * manager. Non-DASH streams use DefaultMediaSourceFactory with the same error policy. Downloaded
 * content is read through a CacheDataSource factory that reads the download cache from files and
 * goes upstream on misses, and the downloader factory is built on that same factory.
 */
package net.pellatix.popcorn.player.exoplayer

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.common.collect.ImmutableList
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.dash.PopcornDashManifestParser
import net.pellatix.popcorn.player.exoplayer.dash.RepresentationCache
import net.pellatix.popcorn.player.exoplayer.dash.UUIDFixingDownloaderFactory
import net.pellatix.popcorn.player.exoplayer.drm.PopcornDrmProviderFactory
import net.pellatix.popcorn.tracking.RetryMechanism

internal object ExoPlayerHelper {

    @OptIn(UnstableApi::class)
    internal fun createDashDownloadHelper(
        context: Context,
        stream: Player.Video.Stream.URL,
        httpDataSourceFactory: HttpDataSource.Factory,
        preferredOutputResolution: Player.Resolution,
    ): DownloadHelper {
        val mediaItem = MediaItem.fromUri(stream.url)

        // A DRM session manager exists only when the stream carries a Widevine configuration and a
        // provider is created for it; otherwise it stays null and the helper prepares without DRM.
        val drmSessionManager: DrmSessionManager? = stream.drm?.widevine?.let {
            val drmProvider = PopcornDrmProviderFactory.createDrmProvider(it, null)
            drmProvider?.createDrmSessionManager(it, httpDataSourceFactory)
        }

        // Pin the selection to exactly the preferred resolution at the highest bitrate
        val trackSelectorParameters = DefaultTrackSelector.Parameters.Builder()
            .setForceHighestSupportedBitrate(true)
            .setMinVideoSize(preferredOutputResolution.width, preferredOutputResolution.height)
            .setMaxVideoSize(preferredOutputResolution.width, preferredOutputResolution.height)
            .setExceedAudioConstraintsIfNecessary(true)
            .setExceedVideoConstraintsIfNecessary(true)
            .setConstrainAudioChannelCountToDeviceCapabilities(false)
            .build()

        // The default renderers' capabilities on this device decide which tracks the
        // DownloadHelper treats as playable when it applies the parameters above.
        val rendererCapabilities = DefaultRendererCapabilitiesList.Factory(DefaultRenderersFactory(context))
            .createRendererCapabilitiesList()

        // The retry callback is a no-op, so retries while preparing a download are never reported.
        // No RepresentationCache is passed, so the manifest parser gets null.
        return DownloadHelper(
            mediaItem,
            createDashMediaSource(
                mediaItem,
                httpDataSourceFactory,
                drmSessionManager,
                { }
            ),
            trackSelectorParameters,
            rendererCapabilities
        )
    }

    internal fun createDownloaderFactory(
        downloadCache: Cache,
        upstreamFactory: DataSource.Factory,
    ) = with(createDownloadCacheDataSourceFactory(downloadCache, upstreamFactory)) {
        // Runnable::run as the executor runs each task directly on the calling thread, not on a
        // separate pool.
        UUIDFixingDownloaderFactory(this, Runnable::run)
    }

    /**
     * Plays a finished download: the media item is rebuilt from the request, and data is read from
     * the download cache before falling back to upstreamFactory.
     */
    internal fun createDashMediaSource(
        download: DownloadRequest,
        downloadCache: Cache,
        upstreamFactory: DataSource.Factory,
        drmSessionManager: DrmSessionManager?,
        cache: RepresentationCache?,
        onRetryMechanismTriggered: (RetryMechanism) -> Unit,
    ): MediaSource = createDashMediaSource(
        download.toMediaItem(),
        createDownloadCacheDataSourceFactory(downloadCache, upstreamFactory),
        drmSessionManager,
        onRetryMechanismTriggered,
        cache
    )

    internal fun createMediaSourceForContent(
        stream: Player.Video.Stream.URL,
        cacheDataFactory: DataSource.Factory,
        drmSessionManager: DrmSessionManager?,
        onRetryMechanismTriggered: (RetryMechanism) -> Unit,
        cache: RepresentationCache? = null,
    ): MediaSource {
        val mediaItem = MediaItem.fromUri(stream.url)
        // Only DASH streams get the custom manifest parser, the cache and the DRM session manager.
        // For other types drmSessionManager and cache are ignored.
        return if (stream.type == Player.Video.Stream.Type.DASH) {
            createDashMediaSource(
                mediaItem,
                cacheDataFactory,
                drmSessionManager,
                onRetryMechanismTriggered,
                cache
            )
        } else {
            // DefaultMediaSourceFactory infers the format from the URI, and its loads share the
            // same retry-reporting policy.
            DefaultMediaSourceFactory(cacheDataFactory).apply {
                setLoadErrorHandlingPolicy(PopcornLoadErrorHandlingPolicy(onRetryMechanismTriggered))
            }.createMediaSource(mediaItem)
        }
    }

    /**
     * Returns null when the ad has no video URL, so no media item is built for it.
     */
    internal fun createMediaItemForAd(ad: Player.Ad): MediaItem? {
        val url = ad.videoUrl ?: return null
        // The media id is the ad's id, and the DRM configuration forces Widevine sessions for both
        // video and audio tracks. No license URI is set here.
        return MediaItem.fromUri(url).buildUpon()
            .setMediaId(ad.id)
            .setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setForcedSessionTrackTypes(ImmutableList.of(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO))
                    .build()
            )
            .build()
    }

    /**
     * Multi-session mode is enabled. When keySetId is non-null, MODE_PLAYBACK makes the manager
     * use the stored offline keys; when it is null, the default mode requests licenses from
     * licenseServerUrl through upstreamFactory.
     */
    internal fun createDownloadDrmSessionManager(
        licenseServerUrl: String,
        upstreamFactory: HttpDataSource.Factory,
        keySetId: ByteArray?
    ) = DefaultDrmSessionManager.Builder().setMultiSession(true)
        .build(HttpMediaDrmCallback(licenseServerUrl, upstreamFactory))
        // Reuse the offline keys of the download when available
        .apply { keySetId?.let { setMode(DefaultDrmSessionManager.MODE_PLAYBACK, it) } }

    private fun createDownloadCacheDataSourceFactory(
        downloadCache: Cache,
        upstreamFactory: DataSource.Factory,
    ) = CacheDataSource.Factory().apply {
        // Cache reads go through FileDataSource, which reads cached spans from local files.
        setCacheReadDataSourceFactory(FileDataSource.Factory())
        setCache(downloadCache)
        // Data missing from downloadCache is fetched through upstreamFactory.
        setUpstreamDataSourceFactory(upstreamFactory)
    }

    @UnstableApi
    private fun createDashMediaSource(
        mediaItem: MediaItem,
        dataSourceFactory: DataSource.Factory,
        drmSessionManager: DrmSessionManager?,
        onRetryMechanismTriggered: (RetryMechanism) -> Unit,
        cache: RepresentationCache? = null,
    ): MediaSource {
        return DashMediaSource.Factory(dataSourceFactory).apply {
            // The provider returns the same manager instance for every media item. When
            // drmSessionManager is null, the factory keeps its default provider.
            drmSessionManager?.let { manager -> setDrmSessionManagerProvider { manager } }
            // The parser receives the RepresentationCache as given, which may be null.
            setManifestParser(PopcornDashManifestParser(cache))
            setLoadErrorHandlingPolicy(PopcornLoadErrorHandlingPolicy(onRetryMechanismTriggered))
        }.createMediaSource(mediaItem)
    }
}
