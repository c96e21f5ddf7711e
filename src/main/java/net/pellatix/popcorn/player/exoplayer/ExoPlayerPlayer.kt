/*
 * Drives a Media3 ExoPlayer behind the generic player interface, merging content and ads into one
 * ExoPlayer playlist whose item indices mirror the playlist field entry for entry. load or
 * playOffline resets per-load state, picks a stream, builds the DRM and ads providers and takes a
 * player from the pool; the ads response then goes through the playlist calculator, and
 * onPlaylistCalculated turns the entries into media items. Every content entry shares one media
 * source, so positions stay absolute stream times. Playlist transitions are applied in
 * handlePlaylistTransition, a 250 ms handler loop pushes playback from content into ads and
 * watches ads for stalls, and ad-provider start and end requests wait out a 500 ms grace period on
 * a second handler. Activity pause and resume are tracked so that failures and prepare calls are
 * held until the activity is resumed, and playback is restored, or the player destroyed, after a
 * stay in the background.
 */
package net.pellatix.popcorn.player.exoplayer

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.ads.ProxyAdRenderer
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.device.DeviceType
import net.pellatix.popcorn.download.DownloadManager
import net.pellatix.popcorn.drm.DrmLevelChecker
import net.pellatix.popcorn.drm.allows
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.exoplayer.R
import net.pellatix.popcorn.extension.toMillis
import net.pellatix.popcorn.extension.toSeconds
import net.pellatix.popcorn.extension.unwrap
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.live.BroadcastManager
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.BasePlayer
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.PlayerCapabilities
import net.pellatix.popcorn.player.exoplayer.dash.Representation
import net.pellatix.popcorn.player.exoplayer.dash.RepresentationCache
import net.pellatix.popcorn.player.exoplayer.dash.SimpleRepresentationCache
import net.pellatix.popcorn.player.exoplayer.domain.AdPlaybackState
import net.pellatix.popcorn.player.exoplayer.domain.ExoPlayerAudioTrack
import net.pellatix.popcorn.player.exoplayer.domain.ExoPlayerVideoTrack
import net.pellatix.popcorn.player.exoplayer.domain.PlaylistEntry
import net.pellatix.popcorn.player.exoplayer.domain.PlaylistTransition
import net.pellatix.popcorn.player.exoplayer.download.ExoDownloadDependencies
import net.pellatix.popcorn.player.exoplayer.drm.DrmProvider
import net.pellatix.popcorn.player.exoplayer.drm.DrmProviderFactory
import net.pellatix.popcorn.player.exoplayer.drm.PopcornDrmProviderFactory
import net.pellatix.popcorn.player.exoplayer.drm.drmtoday.HttpMediaDrmCallback
import net.pellatix.popcorn.player.exoplayer.exceptions.ExoPlayerExceptionMapper
import net.pellatix.popcorn.player.exoplayer.extension.userAgent
import net.pellatix.popcorn.player.exoplayer.framerate.FrameRateSwitcher
import net.pellatix.popcorn.player.exoplayer.framerate.FrameRateSwitcherFactory
import net.pellatix.popcorn.player.exoplayer.interceptor.ManifestCachingInterceptor
import net.pellatix.popcorn.player.exoplayer.metrics.MediaRequestAnalyticsListener
import net.pellatix.popcorn.player.exoplayer.timeline.DefaultPlaylistCalculator
import net.pellatix.popcorn.player.exoplayer.timeline.PlaylistCalculator
import net.pellatix.popcorn.player.featureflags.CompatibilityMode
import net.pellatix.popcorn.player.featureflags.PopcornFeatureFlags
import net.pellatix.popcorn.state.ActivityState
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.tracking.RetryMechanism
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.io.IOException
import java.util.TreeSet
import kotlin.math.abs
import kotlin.math.min
import androidx.media3.common.Player as Media3Player

/**
 * The ExoPlayer implementation of [net.pellatix.popcorn.player.BasePlayer]
 */
internal class ExoPlayerPlayer :
    BasePlayer,
    DrmProvider.Callback,
    AdsProvider.Listener,
    ProxyAdRenderer,
    MediaRequestAnalyticsListener.Listener,
    BroadcastManager.Listener {

    /**
     * The buffer constants are the default DefaultLoadControl durations in ms, used only when the
     * playback configuration supplies none; TIME_UNSET is the -1.0 seconds value returned for an
     * unknown duration or ad playhead.
     */
    companion object {
        private const val TAG = "ExoPlayer"
        const val REBUFFER_BUFFER_MS = 20_000
        const val RELEASE_TIMEOUT_MS = 5_000L
        const val SET_FOREGROUND_MODE_TIMEOUT_MS = 5_000L
        const val MAX_BUFFER_MS = 60_000
        const val MIN_BUFFER_MS = 50_000
        const val PLAY_BUFFER_MS = 5_000
        const val TIME_UNSET = -1.0
        private const val ADBREAK_MONITOR_INTERVAL_MS = 250L
        /**
         * A live stream counts as being at the live edge when its position is within 45 seconds of
         * streamDuration; see updateLiveAndCapabilities.
         */
        private const val NEAR_LIVE_EDGE_THRESHOLD_S = 45.0
        private const val MANIFEST_CACHE_SIZE = 20 * 1024 * 1024L
        private const val PLAYER_POOL_TAG = "exoPlayer"
        /**
         * Orders resolutions by height alone, so a TreeSet built with it keeps only one track per
         * height.
         */
        private val RESOLUTION_COMPARATOR = compareBy<Player.Resolution> { it.height }
        /**
         * Delay before ad-provider start and end requests are carried out, and also the tolerance
         * in ms below which endAdBreak skips a corrective seek.
         */
        private const val TRANSITION_GRACE_PERIOD_MS = 500L
        /**
         * An ad whose playhead has not moved for longer than this is reported as failed by
         * detectAdStall.
         */
        private const val STALL_DETECTION_THRESHOLD_MS = 15_000L

        // Prefers DASH; otherwise the first unprotected HLS or MP4 stream.
        fun firstSupportedStream(video: Player.Video): Player.Video.Stream.URL? {
            val streamUrls = video.streams.filterIsInstance<Player.Video.Stream.URL>()
            // DASH is taken whether or not it has DRM; HLS and MP4 are accepted only without DRM,
            // and null is returned when no stream matches.
            return streamUrls.firstOrNull { it.type == Player.Video.Stream.Type.DASH }
                ?: streamUrls.firstOrNull {
                    (it.type == Player.Video.Stream.Type.HLS ||
                        it.type == Player.Video.Stream.Type.MP4) && it.drm == null
                }
        }
    }

    /**
     * Registered on each ExoPlayer in updateExoPlayer; it reports media requests back through
     * onMediaRequestCompleted and onMediaRequestFailed.
     */
    private val mediaRequestAnalyticsListener = MediaRequestAnalyticsListener(this)

    override val engineName: String = TAG
    override val engineVersion: String = "1.8.0"
    override val canRecoverFromDestroyedView: Boolean = true

    override var bufferType: Player.BufferType = Player.BufferType.ONLINE
    /**
     * Raw audio tracks from the player; availableAudioTracks hides those listed in
     * blacklistedAudioTracks.
     */
    internal var _availableAudioTracks: Set<ExoPlayerAudioTrack> = emptySet()
    internal var maxAllowedResolution: Player.Resolution = VideoResolution.BEST
        set(value) {
            field = value
            // Assigning selectedResolution to itself re-runs that setter: if the current choice is
            // null or still allowed under the new cap, track selection is rebuilt with the new
            // limit; otherwise nothing is rebuilt.
            selectedResolution = selectedResolution
        }
    /**
     * Format of the video being rendered; it feeds sourceBitrate and sourceFramerate and is
     * cleared on load and destroy.
     */
    internal var currentVideoFormat: Format? = null
    internal var lastKnownVideoFormat: Format? = null
    internal var videoTracks: Set<ExoPlayerVideoTrack> = emptySet()
        set(value) {
            if (field == value) {
                return
            }
            field = value
        }
    /**
     * Reset to false on every load and playOffline.
     */
    internal var retriedBehindLiveWindowException: Boolean = false
    /**
     * Mirrors the ExoPlayer media item list index for index, which is why
     * cleanPlaylistAfterAdBreakEnded removes entries from both lists at the same index.
     */
    internal var playlist: List<PlaylistEntry> = emptyList()
    internal var currentMediaItemIndex: Int? = null
    internal var videoState: VideoState = VideoState.IDLE
    /**
     * Guards the one-off READY state reported from updateVideoState; load and playOffline reset
     * it.
     */
    private var wasEverReady = false
    /**
     * Window start in ms of wall-clock time, minus the live minimum offset, recomputed on each
     * timeline change; it anchors contentPosition and CONTENT_POSITION seeks to broadcast times.
     */
    override var windowStartTime: Long? = null
    /**
     * Taken only once per load from a DASH manifest and then kept on later timeline changes.
     */
    override var availabilityStartTime: Long? = null
    private var _selectedAudioTrack: ExoPlayerAudioTrack? = null
    /**
     * Built in createExoPlayer for DRM streams and read each time drmSessionManagerOrDefault is
     * asked for a manager.
     */
    private var drmSessionManager: DrmSessionManager? = null
    internal var isContentDRMed = false
    override var isRestartTV = false
    internal var proxyAdRendererListeners: Set<ProxyAdRenderer.Listener> = emptySet()
    /**
     * Last ad position snapshot, used by detectAdStall to measure how long the ad has been stuck.
     */
    private var lastKnownAdPlaybackState: AdPlaybackState? = null
    /**
     * Entry the player is currently on; ad and content decisions throughout the class branch on
     * its type, and null is treated like having no position.
     */
    internal var currentPlaylistEntry: PlaylistEntry? = null
    internal var surfaceView: SurfaceView? = null

    // Playback state captured when the activity pauses, restored when it resumes.
    private var stoppedBecauseOfOnPause: Boolean = false
    private var wasLiveOnOnPause: Boolean = false
    private var wasPlayingOnOnPause: Boolean = false
    /**
     * Set from currentTimeProvider when the activity pauses and compared with
     * maxPlayerInBackgroundTimeMs on resume.
     */
    private var onPauseTimestamp: Long = 0

    /**
     * Tracks excluded from availableAudioTracks; cleared on each load.
     */
    internal var blacklistedAudioTracks: Set<ExoPlayerAudioTrack> = emptySet()
    /**
     * Starts as CREATED, so fail and prepare are held back until the first RESUMED state.
     */
    private var activityState: ActivityState = ActivityState.CREATED

    private val exoPlayerAnalyticsListener = ExoPlayerAnalyticsListener(this)
    internal val exoPlayerEventListener: Media3Player.Listener = ExoPlayerEventListener(this)

    /**
     * Only the most recent deferred action is kept; setActivityState runs it on RESUMED.
     */
    private var postResumeAction: PostResumeAction? = null

    private val context: Context
    internal lateinit var logger: Logger
    private val adsProviderFactory: AdsProvider.Factory
    private val dataSourceFactory: DataSource.Factory
    private val httpDataSourceFactory: HttpDataSource.Factory
    private val renderersFactory: RenderersFactory
    private lateinit var playerExceptionMapper: ExoPlayerExceptionMapper
    private val trackSelector: DefaultTrackSelector
    internal lateinit var representationCache: RepresentationCache
    private val okHttpClient: OkHttpClient
    private val downloadManager: DownloadManager?
    private val playlistCalculator: PlaylistCalculator
    private val drmProviderFactory: DrmProviderFactory
    /**
     * Shared by startAd and onAdBreakEnded; each clears all pending callbacks before posting, so
     * only the latest ad request is carried out.
     */
    private val gracePeriodHandler: Handler
    /**
     * Runs the repeating ad-break and stall check in monitorAdBreakTransitionAndStallDetection.
     */
    private val adMonitorHandler: Handler
    private val ioDispatcher: CoroutineDispatcher
    private val threadFactory: (Runnable) -> Thread
    private val currentTimeProvider: CurrentTimeProvider
    /**
     * Longest time in ms the activity may stay paused before resuming destroys the player.
     */
    private val maxPlayerInBackgroundTimeMs: Long

    private var frameRateSwitcher: FrameRateSwitcher? = null
    private var manifestCache: Cache? = null
    private var manifestCachingInterceptor: ManifestCachingInterceptor? = null

    internal var drmProvider: DrmProvider? = null
        /**
         * Keeps the DRM provider registered as an analytics listener on the current ExoPlayer: the
         * old provider is removed and the new one added, and both steps do nothing while exoPlayer
         * is null.
         */
        private set(value) {
            val oldValue = field
            oldValue?.let { exoPlayer?.removeAnalyticsListener(it) }
            field = value
            value?.let { exoPlayer?.addAnalyticsListener(it) }
        }
    internal var exoPlayer: ExoPlayer? = null

    /**
     * Builds its own renderers, track selector, network stack and manifest cache from the given
     * services; any exception during setup is rethrown as a player-init-failed exception carrying
     * the Media3 error code when the cause is a PlaybackException.
     */
    constructor(
        context: Context,
        adsProviderFactory: AdsProvider.Factory,
        playerExceptionMapper: ExoPlayerExceptionMapper,
        okHttpClient: OkHttpClient,
        downloadManager: DownloadManager?,
        logger: Logger,
        deviceManager: DeviceManager,
        broadcastManagerFactory: BroadcastManager.Factory,
        maxPlayerInBackgroundTimeMs: Long,
        gracePeriodHandler: Handler = Handler(Looper.getMainLooper()),
        adMonitorHandler: Handler = Handler(Looper.getMainLooper()),
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    ) : super(broadcastManagerFactory) {
        try {
            this.context = context
            this.logger = logger
            this.adsProviderFactory = adsProviderFactory
            this.playerExceptionMapper = playerExceptionMapper
            this.okHttpClient = okHttpClient
            this.downloadManager = downloadManager
            this.gracePeriodHandler = gracePeriodHandler
            this.adMonitorHandler = adMonitorHandler
            this.ioDispatcher = ioDispatcher
            playlistCalculator = DefaultPlaylistCalculator(logger)
            drmProviderFactory = PopcornDrmProviderFactory
            this.maxPlayerInBackgroundTimeMs = maxPlayerInBackgroundTimeMs
            // The framerate switcher gets the view's context lazily, because no view exists yet
            // while the player is being constructed.
            frameRateSwitcher = FrameRateSwitcherFactory.createFrameRateSwitcher(
                deviceManager,
                { view?.context?.unwrap() },
                logger
            )
            // Decoder fallback lets playback move to another decoder when one fails to initialise;
            // the async crypto flag is turned on only from SDK 36.
            val factory: DefaultRenderersFactory = PopcornRenderersFactory(context)
                .setEnableDecoderFallback(true)
                .experimentalSetMediaCodecAsyncCryptoFlagEnabled(Build.VERSION.SDK_INT >= 36)
                .setMediaCodecSelector { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->
                    val decoderInfos =
                        MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
                    // When the configuration or the compatibility mode prefers software rendering,
                    // the list is reversed and narrowed; e.g. decoders [hwA, swB, swC] with swB
                    // and swC software-only give [swC, swB].
                    if (playbackConfiguration?.preferSoftwareRendering == true ||
                        PopcornFeatureFlags.compatibilityMode == CompatibilityMode.SOFTW_RENDERING
                    ) {
                        // Prefer software-only decoders, then any decoder that is not hardware accelerated
                        val softwareOnly = decoderInfos.reversed().filter { it.softwareOnly }
                        val notHardwareAccelerated = decoderInfos.reversed().filter { !it.hardwareAccelerated }
                        when {
                            softwareOnly.isNotEmpty() -> softwareOnly
                            notHardwareAccelerated.isNotEmpty() -> notHardwareAccelerated
                            else -> decoderInfos.reversed()
                        }
                    } else {
                        // Otherwise the platform's decoder order is used unchanged.
                        decoderInfos
                    }
                }
            // Asynchronous codec queueing is forced on unless the compatibility mode asks for
            // synchronous queueing.
            if (PopcornFeatureFlags.compatibilityMode != CompatibilityMode.SYNC_QUEUEING) {
                factory.forceEnableMediaCodecAsynchronousQueueing()
            }
            // Frame rate detection is wired up only on televisions with the feature flag on, and
            // detected rates go to the framerate switcher.
            if (deviceManager.getDeviceType() == DeviceType.Television &&
                PopcornFeatureFlags.enableAutomaticFramerateSwitching
            ) {
                (factory as PopcornRenderersFactory).enableFrameRateDetection { frameRate ->
                    frameRateSwitcher?.switchToFramerate(frameRate)
                }
            }
            renderersFactory = factory
            // A 20 MiB HTTP cache in the app cache directory; destroy and fail evict it.
            val cache = Cache(File(context.applicationContext.cacheDir, "exoplayer_http_cache"), MANIFEST_CACHE_SIZE)
            manifestCache = cache
            val interceptor = ManifestCachingInterceptor()
            manifestCachingInterceptor = interceptor
            // Only the derived client gets the cache and the network interceptor, so the injected
            // client is left unchanged.
            val client = okHttpClient.newBuilder()
                .cache(cache)
                .addNetworkInterceptor(interceptor)
                .build()
            // Requests made through this factory carry the app's user agent; DefaultDataSource
            // wraps it so that non-HTTP URIs such as local files can also be read.
            httpDataSourceFactory = OkHttpDataSource.Factory(client).setUserAgent(context.userAgent)
            dataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
            // Adaptive track selection lets the player switch between video tracks inside the
            // limits set by updateTrackSelection.
            trackSelector = DefaultTrackSelector(context, createTrackSelectionFactory())
            representationCache = SimpleRepresentationCache()
            // Production defaults for collaborators that the second constructor lets callers
            // inject.
            threadFactory = { runnable -> Thread(runnable) }
            currentTimeProvider = DefaultCurrentTimeProvider
        } catch (e: Exception) {
            throw PopcornException(
                Owner.EXO_PLAYER,
                Code.Playback.PlayerInitFailed,
                (e as? PlaybackException)?.errorCode,
                e
            )
        }
    }

    /**
     * Takes every collaborator ready-made, including an ExoPlayer, so nothing is built here;
     * unlike the other constructor, it creates no manifest cache, interceptor or framerate
     * switcher, so those stay null.
     */
    constructor(
        context: Context,
        exoPlayer: ExoPlayer,
        dataSourceFactory: DataSource.Factory,
        httpDataSourceFactory: OkHttpDataSource.Factory,
        renderersFactory: RenderersFactory,
        adsProviderFactory: AdsProvider.Factory,
        playerExceptionMapper: ExoPlayerExceptionMapper,
        trackSelector: DefaultTrackSelector,
        representationCache: RepresentationCache,
        okHttpClient: OkHttpClient,
        downloadManager: DownloadManager?,
        logger: Logger,
        playlistCalculator: PlaylistCalculator,
        broadcastManagerFactory: BroadcastManager.Factory,
        maxPlayerInBackgroundTimeMs: Long,
        drmProviderFactory: DrmProviderFactory = PopcornDrmProviderFactory,
        gracePeriodHandler: Handler = Handler(Looper.getMainLooper()),
        adMonitorHandler: Handler = Handler(Looper.getMainLooper()),
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        threadFactory: (Runnable) -> Thread = { runnable -> Thread(runnable) },
        currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider
    ) : super(broadcastManagerFactory) {
        this.context = context
        this.logger = logger
        // Property initializers have already run, so the listeners exist; exoPlayer is still null,
        // so updateExoPlayer only attaches listeners and the surface to the given player.
        updateExoPlayer(exoPlayer)
        this.adsProviderFactory = adsProviderFactory
        this.dataSourceFactory = dataSourceFactory
        this.httpDataSourceFactory = httpDataSourceFactory
        this.renderersFactory = renderersFactory
        this.playerExceptionMapper = playerExceptionMapper
        this.trackSelector = trackSelector
        this.representationCache = representationCache
        this.okHttpClient = okHttpClient
        this.downloadManager = downloadManager
        this.playlistCalculator = playlistCalculator
        this.drmProviderFactory = drmProviderFactory
        this.gracePeriodHandler = gracePeriodHandler
        this.adMonitorHandler = adMonitorHandler
        this.ioDispatcher = ioDispatcher
        this.threadFactory = threadFactory
        this.currentTimeProvider = currentTimeProvider
        this.maxPlayerInBackgroundTimeMs = maxPlayerInBackgroundTimeMs
    }

    /**
     * Adds items one at a time in list order so that ExoPlayer indices match playlist indices;
     * anything other than a MediaItem or MediaSource aborts with IllegalArgumentException.
     */
    private fun addPlaylistItems(exoPlayer: ExoPlayer, playlist: List<*>) {
        playlist.forEach { item ->
            if (item is MediaItem) {
                exoPlayer.addMediaItems(listOf(item))
            } else if (item is MediaSource) {
                exoPlayer.addMediaSource(item)
            } else {
                throw IllegalArgumentException("Playlist should contain only MediaItems or MediaSources.")
            }
        }
    }

    /**
     * Removes a finished ad break from the playlist while keeping the ExoPlayer item list aligned
     * with it. E.g. [content 0–300, ad, ad, content 300–end] loses both ads; then the content
     * entry ending at cue 300 is removed and the new content entry takes start 0, leaving one
     * content entry from 0 to the end.
     */
    private fun cleanPlaylistAfterAdBreakEnded(transition: PlaylistTransition.AdToContent) {
        logger.v(TAG, "Played last ad in adBreak, cleaning up playlist:")
        playlist.filter { it is PlaylistEntry.AdEntry && it.adBreak == transition.previousAdEntry.adBreak }
            .forEach {
                // Each index is looked up after the previous removal, so it is the item's current
                // position in both lists.
                val removeIndex = playlist.indexOf(it)
                playlist -= it
                exoPlayer?.removeMediaItems(removeIndex, removeIndex + 1)
                logger.v(TAG, "\t- removed $it")
            }
        // The earlier content entry is the one whose end equals the cue point of the break that
        // just finished.
        playlist
            .firstOrNull { it is PlaylistEntry.ContentEntry && it.end == transition.previousAdEntry.cuePoint }
            ?.let { contentEntry ->
                logger.v(TAG, "\t- Gluing $contentEntry to ${transition.newContentEntry}")
                val removeIndex = playlist.indexOf(contentEntry)
                playlist = playlist
                    .minus(contentEntry)
                    .map { entry ->
                        if (entry == transition.newContentEntry) {
                            // The new entry keeps its other fields but takes the earlier entry's
                            // start, so the merged entry covers both halves.
                            transition.newContentEntry.copy(start = contentEntry.start)
                        } else {
                            entry
                        }
                    }
                // The old content item is removed from the player at the index it had in playlist
                // before the removal.
                exoPlayer?.removeMediaItems(removeIndex, removeIndex + 1)
            }
    }

    /**
     * Returns the manager built for the current DRM stream, or, when none was built, a default
     * manager around an HttpMediaDrmCallback over the HTTP data source factory.
     */
    private fun drmSessionManagerOrDefault(mediaItem: MediaItem): DrmSessionManager {
        return drmSessionManager
            ?: DefaultDrmSessionManager.Builder().build(
                HttpMediaDrmCallback(null, httpDataSourceFactory)
            )
    }

    /**
     * Release callback given to the player pool in createExoPlayer: it releases and returns the
     * player, tells listeners it was released for reuse, then runs only the base-class destroy,
     * leaving the cache and handlers that destroy cleans up untouched.
     */
    private fun releaseAndNotifyListeners() {
        releaseExoPlayer()
        // Listeners are copied first so that a listener can unregister itself while being
        // notified.
        listeners.toMutableList().forEach { it.onPlayerReleasedForReuse() }
        super.destroy()
    }

    /**
     * Compares the ad's playhead with the last snapshot. While the entry and position stay the
     * same, the snapshot's timestamp is kept, so the measured stall grows with each 250 ms tick;
     * e.g. 61 unchanged ticks give about 15250 ms, which is above 15000, and the ad is reported as
     * failed. Any movement or a new entry replaces the snapshot.
     */
    private fun detectAdStall(currentPlaylistEntry: PlaylistEntry.AdEntry) {
        val lastKnownAdPlaybackState = lastKnownAdPlaybackState
        val adPlayheadTime = exoPlayer?.currentPosition ?: 0L
        val now = currentTimeProvider.invoke()
        if (lastKnownAdPlaybackState != null &&
            lastKnownAdPlaybackState.playlistEntry == currentPlaylistEntry &&
            lastKnownAdPlaybackState.playbackPosition == adPlayheadTime
        ) {
            val stallDuration = now - lastKnownAdPlaybackState.timestamp
            logger.v(TAG, "Stall detection: we seem to have stalled for ${stallDuration}ms")
            if (stallDuration > STALL_DETECTION_THRESHOLD_MS) {
                // Clearing the snapshot restarts the measurement, so a continuing stall is
                // reported at most once per threshold period.
                this.lastKnownAdPlaybackState = null
                onAdStallDetected()
            }
        } else {
            this.lastKnownAdPlaybackState =
                AdPlaybackState(now, adPlayheadTime, currentPlaylistEntry)
        }
    }

    /**
     * The target is the content entry's start plus its pending startPosition, converted with
     * toMillis. When the transition was not caused by a seek and the target is above zero, a
     * corrective seek happens only if the player is more than 500 ms away; e.g. with target
     * 125000, a current position of 125300 keeps playing and 126000 seeks.
     */
    private fun endAdBreak(causedBySeeking: Boolean, transition: PlaylistTransition.AdToContent) {
        val position = transition.let {
            it.newContentEntry.start.toMillis() +
                (it.newContentEntry.startPosition?.toMillis()
                    ?: 0L)
        }

        if (!causedBySeeking && position > 0) {
            exoPlayer?.currentPosition?.let {
                val diff = abs(it - position)
                if (diff > TRANSITION_GRACE_PERIOD_MS) {
                    logger.v(
                        TAG,
                        "endAdBreak, seeking to target position of $position (current position: $it which is not good enough)"
                    )
                    exoPlayer?.seekTo(position)
                } else {
                    logger.v(
                        TAG,
                        "Not seeking to target position of $position, we're currently at $it which is good enough"
                    )
                }
            }
        }
        cleanPlaylistAfterAdBreakEnded(transition)
    }

    /**
     * Runs 500 ms after the ads provider asked to end a break. If content is already playing, it
     * corrects only a drift above 1000 ms; otherwise it seeks to the content entry right after the
     * break's last ad.
     */
    private fun endAdBreakAfterGracePeriod(adBreakId: String) {
        val currentPlaylistEntry = currentPlaylistEntry
        if (currentPlaylistEntry is PlaylistEntry.ContentEntry) {
            exoPlayer?.currentPosition?.let { currentPosition ->
                val seekPosition = currentPlaylistEntry.start.toMillis() +
                    ((currentPlaylistEntry.startPosition?.toMillis() ?: 0L))

                // E.g. an entry starting at 300 seconds with no startPosition gives a target of
                // 300000; a position of 302500 differs by 2500 and is corrected, while 300800 is
                // not.
                if (abs(currentPosition - seekPosition) > 1000) {
                    val targetPosition = (
                        currentPlaylistEntry.start.toMillis() +
                            (currentPlaylistEntry.startPosition?.toMillis() ?: 0L)
                        )

                    // A live stream with a zero target stays where it is instead of jumping back
                    // to the start.
                    if (isLiveStream && targetPosition == 0L) {
                        logger.v(
                            TAG,
                            "AdProvider requested to end adBreak $adBreakId, we're already playing content (after grace period). The content is a livestream, so we're not seeking to $targetPosition"
                        )
                        return
                    }

                    logger.v(
                        TAG,
                        "AdProvider requested to end adBreak $adBreakId, we're already playing content (after grace period), but not at the right position. Seeking to $targetPosition"
                    )

                    exoPlayer?.seekTo(
                        targetPosition
                    )
                    return
                }
            }
            logger.v(
                TAG,
                "AdProvider requested to end adBreak $adBreakId, we're already playing content (after grace period) at the right position"
            )
        } else {
            // indexOfLast returns -1 when the break has no ads in playlist, which makes the target
            // index 0; getOrNull yields null past the end, and a non-content entry at the target
            // is ignored as well.
            val targetIndex = playlist.indexOfLast {
                it is PlaylistEntry.AdEntry && it.adBreak.id == adBreakId
            } + 1

            val contentEntry = playlist.getOrNull(targetIndex) as? PlaylistEntry.ContentEntry

            if (contentEntry == null) {
                logger.v(
                    TAG,
                    "We should seek to content after adBreak $adBreakId, but we could not find a contentEntry there. Ignoring."
                )
                return
            }

            logger.v(
                TAG,
                "AdProvider requested to end adBreak $adBreakId and we're currently playing $currentPlaylistEntry, seeking to content"
            )

            exoPlayer?.seekTo(
                targetIndex,
                contentEntry.start.toMillis() + (contentEntry.startPosition?.toMillis() ?: 0L)
            )
        }
    }

    /**
     * Errors are surfaced only while the activity is resumed; after mapping and reporting, the
     * manifest cache is emptied so later manifest requests go to the network. Otherwise the error
     * waits in postResumeAction.
     */
    internal fun fail(error: PlaybackException) {
        if (activityState == ActivityState.RESUMED) {
            warnPlayerException(playerExceptionMapper.mapPlaybackExceptionToPopcornException(error))
            manifestCache?.evictAll()
        } else {
            postResumeAction = PostResumeAction.Fail(error)
        }
    }

    /**
     * Seconds into the current content entry: the player position, which is absolute within the
     * shared content source, minus the entry start; e.g. if toSeconds turns 310000 into 310.0 and
     * the entry starts at 300.0, the result is 10.0. Ads and a missing entry give 0.0.
     */
    private fun getPositionIncurrentPlaylistEntry(): Double {
        return when (val entry = currentPlaylistEntry) {
            null, is PlaylistEntry.AdEntry -> 0.0
            is PlaylistEntry.ContentEntry -> {
                (exoPlayer?.currentPosition ?: 0L).toSeconds() - entry.start
            }
        }
    }

    /**
     * The content duration is passed to the playlist calculator only for on-demand videos whose
     * duration is known; live streams and TIME_UNSET durations pass null.
     */
    private fun handleAdResponse(adResponse: AdsProvider.AdResponse) {
        val duration =
            if (!isLiveStream && video?.duration != TIME_UNSET) {
                video?.duration ?: 0.0
            } else {
                null
            }

        onPlaylistCalculated(playlistCalculator.calculatePlaylist(adResponse, duration))
    }

    /**
     * With a positive start position, it finds the last content entry covering that time, adds all
     * items and seeks to the absolute position inside the shared content source; the entry's index
     * decides whether the index-aware seekTo is used.
     */
    private fun loadPlaylistAndSeekToStartPosition(
        playlist: List<PlaylistEntry>,
        mediaItemsOrMediaSources: List<Any>
    ) {
        val startPosition = video?.startPosition ?: 0.0
        if (startPosition > 0.0) {
            val targetEntry: PlaylistEntry? = playlist
                .findLast { it is PlaylistEntry.ContentEntry && it.end != null && startPosition <= it.end!! && it.start <= startPosition }

            val targetIndex = targetEntry?.let { playlist.indexOf(it) }

            targetIndex?.let {
                // For a target past index 0, the event and analytics listeners are detached while
                // the items are added and re-attached before the seek, so the additions are not
                // reported to them.
                exoPlayer?.let { exoPlayer ->
                    if (it != 0) {
                        exoPlayer.removeListener(exoPlayerEventListener)
                        exoPlayer.removeAnalyticsListener(exoPlayerAnalyticsListener)
                    }
                    addPlaylistItems(exoPlayer, mediaItemsOrMediaSources)
                    if (it != 0) {
                        exoPlayer.addListener(exoPlayerEventListener)
                        exoPlayer.addAnalyticsListener(exoPlayerAnalyticsListener)
                    }
                    if (it == 0) {
                        logger.v(
                            TAG,
                            "Seeking to targetIndex=$it with position $startPosition s"
                        )
                        // The position is startPosition seconds times 1000; e.g. 42.5 seconds
                        // seeks to 42500 ms in the first item.
                        exoPlayer.seekTo((startPosition * 1000).toLong())
                    } else {
                        logger.v(
                            TAG,
                            "Seeking to targetIndex=$it with position $startPosition s"
                        )
                        exoPlayer.seekTo(it, (startPosition * 1000).toLong())
                    }
                    exoPlayer.prepare()
                }
            }
        } else {
            // Without a start position, all items are added and prepared, so playback begins at
            // the first playlist entry.
            exoPlayer?.let {
                addPlaylistItems(it, mediaItemsOrMediaSources)
                it.prepare()
            }
        }
    }

    /**
     * Reports the stall as a retry mechanism and tells every ad renderer listener that the current
     * ad failed; the listeners are not told if playback has already left the ad.
     */
    private fun onAdStallDetected() {
        logger.v(TAG, "Stall detected! Notifying AdProvider that the ad failed.")
        onRetryMechanismTriggered(RetryMechanism.AdStallDetection(RuntimeException()))
        (currentPlaylistEntry as? PlaylistEntry.AdEntry)?.let { currentPlaylistEntry ->
            proxyAdRendererListeners.toMutableList().forEach { it.onAdFailed(currentPlaylistEntry.ad) }
        }
    }

    /**
     * Stores the calculated playlist and turns it into player items: every content entry reuses
     * one content media source, so they all address the same timeline, while each ad gets its own
     * item. Nothing is loaded without a video or a supported stream.
     */
    private fun onPlaylistCalculated(playlist: List<PlaylistEntry>) {
        this.playlist = playlist
        logger.v(TAG, "Playlist calculated:\n- ${playlist.joinToString(",\n- ")}")

        val video = video ?: return
        val stream = firstSupportedStream(video) ?: return

        val contentMediaItem = ExoPlayerHelper.createMediaSourceForContent(
            stream,
            dataSourceFactory,
            drmSessionManager,
            ::onRetryMechanismTriggered,
            representationCache,
        )

        val list = playlist.map { entry ->
            when (entry) {
                is PlaylistEntry.AdEntry -> {
                    // Ads without a video URL are expected to have been removed by the calculator;
                    // reaching one aborts with IllegalArgumentException.
                    ExoPlayerHelper.createMediaItemForAd(entry.ad)
                        ?: throw IllegalArgumentException("Trying to play ad without videoURL, this should have been filtered out")
                }
                is PlaylistEntry.ContentEntry -> {
                    contentMediaItem
                }
            }
        }

        loadPlaylistAndSeekToStartPosition(playlist, list)
    }

    /**
     * Forwarded to all player listeners; it is also passed as a callback to media sources and to
     * the load error handling policy.
     */
    internal fun onRetryMechanismTriggered(retryMechanism: RetryMechanism) {
        warnListeners { it.onRetryMechanismTriggered(retryMechanism) }
    }

    /**
     * Preparation waits for the RESUMED state in the same way as fail.
     */
    internal fun prepare() {
        if (activityState == ActivityState.RESUMED) {
            exoPlayer?.prepare()
        } else {
            postResumeAction = PostResumeAction.Prepare
        }
    }

    /**
     * Detaches listeners and the surface, drops the reference, releases the DRM provider and
     * session manager, then hands the player back to the pool. Any exception is logged rather than
     * thrown, so destroy and player swaps carry on.
     */
    private fun releaseExoPlayer() {
        logger.d(TAG, "releaseExoPlayer() called on exoplayer $this")

        try {
            exoPlayer?.let { exoPlayer ->
                exoPlayer.removeListener(exoPlayerEventListener)
                exoPlayer.removeAnalyticsListener(exoPlayerAnalyticsListener)
                exoPlayer.clearVideoSurface()
                // exoPlayer is cleared before the drmProvider setter runs, so that setter does not
                // touch the released player.
                this.exoPlayer = null
                drmProvider?.release()
                drmProvider = null
                drmSessionManager = null
                PopcornExoPlayerPool.releasePlayer(exoPlayer)
            }
        } catch (exception: Exception) {
            logger.w(TAG, "Failed to release exoPlayer instance", exception)
        }
    }

    /**
     * Seeks to an absolute time in the shared content source. A forward seek that passes ad cue
     * points plays the latest of those breaks first: the target entry's startPosition records the
     * requested offset for endAdBreak, and the player jumps to the first ad at that cue. E.g.
     * seeking from 100 seconds to 700 with cues at 300 and 600 plays the break at 600.
     */
    private fun seekToContentEntryWithPosition(
        targetEntry: PlaylistEntry.ContentEntry,
        positionInTargetEntry: Double
    ) {
        val currentContentEntry = currentPlaylistEntry as? PlaylistEntry.ContentEntry
        // Seeking is refused while an ad plays or before any entry is current.
        if (currentContentEntry == null) {
            logger.w(TAG, "Not seeking; No current playlistEntry or playing ads.")
            return
        }
        val targetIndex = playlist.indexOf(targetEntry)
        if (targetIndex < 0 || targetIndex >= playlist.size) return

        // Forward means the target's absolute time lies after the current absolute time.
        if (targetEntry.start + positionInTargetEntry > currentContentEntry.start + getPositionIncurrentPlaylistEntry()) {
            val lastCuePoint = playlist
                .filterIsInstance<PlaylistEntry.AdEntry>()
                .map { it.cuePoint }
                .toSet()
                .toList()
                .filter { it > currentContentEntry.start && it <= targetEntry.start }
                .maxOrNull()

            if (lastCuePoint != null) {
                val cuePointPlaylistIndex =
                    playlist.indexOfFirst { it is PlaylistEntry.AdEntry && it.cuePoint == lastCuePoint }
                if (cuePointPlaylistIndex >= 0 && cuePointPlaylistIndex < playlist.size) {
                    playlist = playlist.map { entry ->
                        if (entry == targetEntry) {
                            targetEntry.copy(startPosition = positionInTargetEntry)
                        } else {
                            entry
                        }
                    }
                    // The ads provider is resumed and playback forced on so that the ad break
                    // starts right after the jump.
                    adsProvider?.resumeAd()
                    exoPlayer?.seekTo(cuePointPlaylistIndex, 0)
                    exoPlayer?.playWhenReady = true
                    return
                }
            }
        }
        // With no crossed cue, the seek goes straight to the target; e.g. start 300.0 plus 25.0
        // seconds seeks to 325000 ms in the target's item.
        val targetPositionMs = ((targetEntry.start + positionInTargetEntry) * 1_000).toLong()
        exoPlayer?.seekTo(targetIndex, targetPositionMs)
    }

    /**
     * Runs 500 ms after the ads provider asked for an ad: if that ad is already current, nothing
     * happens; otherwise the player jumps to the start of the first playlist entry with that ad
     * id, and unknown ids are ignored.
     */
    private fun startAdAfterGracePeriod(adId: String) {
        val currentPlaylistEntry = currentPlaylistEntry
        if (currentPlaylistEntry is PlaylistEntry.AdEntry && currentPlaylistEntry.ad.id == adId) {
            logger.v(
                TAG,
                "AdProvider requested to start ad $adId, we're already playing it (after grace period)"
            )
        } else {
            val targetIndex =
                playlist.indexOfFirst { it is PlaylistEntry.AdEntry && it.ad.id == adId }

            if (targetIndex < 0 || targetIndex >= playlist.size) return
            logger.v(
                TAG,
                "AdProvider requested to start ad $adId and we're currently playing $currentPlaylistEntry, seeking to ad"
            )
            exoPlayer?.seekTo(targetIndex, 0)
        }
    }

    /**
     * Content is marked as not playing before the ads provider is told that the break started.
     */
    private fun startAdBreak(adBreak: Player.AdBreak) {
        logger.v(TAG, "Starting adBreak")
        adsProvider?.setContentPlaying(false)
        adsProvider?.notifyAdBreakStarted(adBreak)
    }

    /**
     * When the playlist is a single content entry that has no end, or the stream is live, and the
     * player knows its duration, the entry is replaced by one spanning 0 to that duration, so
     * streamDuration can read it from the playlist.
     */
    private fun updateContentDurationIfNeeded() {
        val duration = exoPlayer?.duration
        if (playlist.size == 1 && (isLiveStream || (playlist
                .firstOrNull() as? PlaylistEntry.ContentEntry)?.end == null) && duration != C.TIME_UNSET
        ) {
            playlist = listOf(
                PlaylistEntry.ContentEntry(
                    start = 0.0,
                    end = exoPlayer?.duration?.toSeconds(),
                    index = 0,
                )
            )
        }
    }

    /**
     * Swaps in a new ExoPlayer. The DRM provider and session manager are stashed, and the provider
     * is set to null before releaseExoPlayer, so that release neither releases them nor clears
     * them for good; they are then restored and the old player's remaining analytics listeners
     * removed. The new player gets the listeners, the current surface and, explicitly, the DRM
     * provider, because the provider's setter ran while exoPlayer was null.
     */
    private fun updateExoPlayer(exoPlayer: ExoPlayer) {
        this.exoPlayer?.let {
            val newDrmProvider = drmProvider
            val newDrmSessionManager = drmSessionManager
            drmProvider = null
            releaseExoPlayer()
            drmProvider = newDrmProvider
            drmSessionManager = newDrmSessionManager
            it.removeAnalyticsListener(this.mediaRequestAnalyticsListener)
            drmProvider?.let(it::removeAnalyticsListener)
        }
        with(exoPlayer) {
            addListener(this@ExoPlayerPlayer.exoPlayerEventListener)
            addAnalyticsListener(exoPlayerAnalyticsListener)
            clearVideoSurface()
            setVideoSurfaceView(this@ExoPlayerPlayer.surfaceView)
            addAnalyticsListener(this@ExoPlayerPlayer.mediaRequestAnalyticsListener)
            drmProvider?.let { addAnalyticsListener(it) }
        }
        this.exoPlayer = exoPlayer
    }

    /**
     * For live streams, the player counts as live within 45 seconds of the end; e.g. a duration of
     * 3600.0 and a position of 3560.0 is live because 3560 >= 3555, while 3500.0 is start-over.
     * The first capability flag is set when behind the edge, the second at the edge when the
     * broadcast allows seeking; on demand, only the third flag is used, following whether the
     * current item is seekable.
     */
    internal fun updateLiveAndCapabilities() {
        if (isLiveStream) {
            val currentlyInLiveWindow = streamPosition >= streamDuration - NEAR_LIVE_EDGE_THRESHOLD_S
            isCurrentlyLive = currentlyInLiveWindow
            isCurrentlyStartOver = !currentlyInLiveWindow
            capabilities = (
                PlayerCapabilities(
                    !currentlyInLiveWindow,
                    currentlyInLiveWindow && currentBroadcast?.canSeek == true,
                    false
                )
            )
        } else {
            isCurrentlyLive = false
            isCurrentlyStartOver = false
            capabilities = (
                PlayerCapabilities(
                    false,
                    false,
                    exoPlayer?.isCurrentMediaItemSeekable == true
                )
            )
        }
    }

    /**
     * Rebuilds the selection parameters from current state each time: overrides are cleared; a
     * fixed resolution caps the video size and forces the highest bitrate within it, while no
     * fixed resolution caps at maxAllowedResolution and leaves the choice to the adaptive
     * selector. A chosen audio track is re-applied as an override, and constraints may be exceeded
     * when no track fits.
     */
    internal fun updateTrackSelection() {
        trackSelector.setParameters(trackSelector.parameters.buildUpon().apply {
            clearOverrides()
            val selectedResolution = selectedResolution
            if (selectedResolution != null) {
                setMaxVideoSize(selectedResolution.width, selectedResolution.height)
                setForceHighestSupportedBitrate(true)
            } else {
                setMaxVideoSize(
                    maxAllowedResolution.width,
                    maxAllowedResolution.height
                )
                setForceHighestSupportedBitrate(false)
            }
            val selectedAudioTrack = _selectedAudioTrack
            if (selectedAudioTrack != null) {
                setOverrideForType(
                    TrackSelectionOverride(
                        selectedAudioTrack.trackGroup,
                        ImmutableList.of(selectedAudioTrack.trackIndex)
                    )
                )
            }
            setExceedVideoConstraintsIfNecessary(true)
        }.build())
    }

    /**
     * Applies a state change only when the state differs. The first STARTED of a session reports
     * READY once, marks the session started and starts the ad break when playback began on an ad
     * entry, which covers breaks whose transition happened before the session started. PAUSED and
     * RESUMED on content toggle the ads provider's content-playing flag, and every change is then
     * reported and the live state refreshed.
     */
    internal fun updateVideoState(targetState: VideoState) {
        if (videoState != targetState) {
            videoState = targetState

            if (targetState == VideoState.STARTED && !hasPlaybackSessionStarted) {
                logger.v(TAG, "videoState updated to READY")
                if (!wasEverReady) {
                    wasEverReady = true
                    super.onPlayerStateChanged(
                        exoPlayer?.playWhenReady == true,
                        streamPosition,
                        VideoState.READY
                    )
                }
                hasPlaybackSessionStarted = true
                // If we were in an AD state, we should tell adsProvider that it has started now
                val currentPlaylistEntry = currentPlaylistEntry
                if (currentPlaylistEntry is PlaylistEntry.AdEntry) {
                    logger.v(
                        TAG,
                        "We're going to STARTED and playbackSessionStarted is false, starting adBreak"
                    )
                    startAdBreak(currentPlaylistEntry.adBreak)
                }
            } else if (videoState == VideoState.PAUSED) {
                // videoState already holds targetState here, so these branches test the new state.
                val pauseContent = currentPlaylistEntry is PlaylistEntry.ContentEntry
                if (pauseContent) {
                    adsProvider?.setContentPlaying(false)
                }
            } else if (videoState == VideoState.BUFFERING) {
                // Buffering leaves the content playing state unchanged.
            } else if (videoState == VideoState.RESUMED) {
                val playContent = currentPlaylistEntry is PlaylistEntry.ContentEntry
                if (playContent) {
                    adsProvider?.setContentPlaying(true)
                }
            }

            logger.v(TAG, "videoState updated to $videoState")

            super.onPlayerStateChanged(
                exoPlayer?.playWhenReady == true,
                streamPosition,
                targetState
            )

            updateLiveAndCapabilities()
            if (targetState == VideoState.READY) {
                wasEverReady = true
            }
        }
    }

    override fun actualPause() {
        exoPlayer?.playWhenReady = false
    }

    /**
     * Capabilities depend on the live edge, so they are refreshed after play.
     */
    override fun actualPlay() {
        exoPlayer?.playWhenReady = true
        updateLiveAndCapabilities()
    }

    /**
     * CONTENT_POSITION seconds count from the current broadcast's start and become stream time by
     * adding the broadcast's offset from the window start, clamped to 0..streamDuration; without a
     * broadcast, the value is used as it is. E.g. an offset that toSeconds makes 30.0 turns
     * content 10.0 into stream 40.0. The seek then goes to the last content entry covering that
     * time, or is dropped with a warning.
     */
    override fun actualSeekTo(position: Double, seekMode: Player.SeekMode) {
        val targetPosition = when (seekMode) {
            Player.SeekMode.CONTENT_POSITION -> {
                currentBroadcast?.let { broadcast ->
                    ((broadcast.startTime - (windowStartTime ?: 0L)).toSeconds() + position)
                        .coerceIn(
                            0.0,
                            streamDuration
                        )
                } ?: position
            }
            Player.SeekMode.STREAM_POSITION -> {
                position
            }
        }

        playlist.filterIsInstance<PlaylistEntry.ContentEntry>()
            .findLast { it.end != null && targetPosition <= it.end!! && it.start <= targetPosition }?.let {
                val positionInContentEntry = targetPosition - it.start
                seekToContentEntryWithPosition(it, positionInContentEntry)
                updateLiveAndCapabilities()
            }
            ?: run {
                logger.w(TAG, "Not seeking; No target playlistEntry found")
            }
    }

    override fun actualSeekToLivePosition() {
        exoPlayer?.playWhenReady = true
        isPlayRequested = true
        // Seeking to TIME_UNSET on the current item moves ExoPlayer to the item's default
        // position, which for a live item is the live edge.
        exoPlayer?.let { it.seekTo(it.currentMediaItemIndex, C.TIME_UNSET) }
        updateLiveAndCapabilities()
        warnListeners { it.onSeekToLive() }
    }

    override fun addProxyAdRendererListener(listener: ProxyAdRenderer.Listener) {
        // Listener sets are replaced rather than changed in place, so iterations over an earlier
        // set are unaffected.
        proxyAdRendererListeners = proxyAdRendererListeners.plus(listener)
    }

    override fun canPlay(video: Player.Video): Boolean {
        return false
    }

    override suspend fun canPlayOffline(assetId: String): Boolean {
        // Without a download manager, offline playback is never possible.
        return downloadManager?.canPlayOffline(assetId) ?: false
    }

    /**
     * Gets a player from the pool, supplying a builder for when one has to be made and
     * releaseAndNotifyListeners as the release callback. The builder takes buffer durations from
     * the playback configuration, each falling back to the class default, and sets
     * drmSessionManager from the DRM provider for DRM streams, or to null otherwise.
     */
    internal fun createExoPlayer(drmInfo: Player.Video.Stream.URL.DRM.Info?): ExoPlayer {
        return PopcornExoPlayerPool.getExoPlayer(
            PLAYER_POOL_TAG,
            1,
            {
                val bufferConfiguration = playbackConfiguration?.bufferConfiguration
                val loadControl = DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        bufferConfiguration?.minBufferMs ?: MIN_BUFFER_MS,
                        bufferConfiguration?.maxBufferMs ?: MAX_BUFFER_MS,
                        bufferConfiguration?.bufferForPlaybackMs ?: PLAY_BUFFER_MS,
                        bufferConfiguration?.bufferForPlaybackAfterRebufferMs ?: REBUFFER_BUFFER_MS
                    )
                    .build()

                // drmSessionManager is assigned inside the builder, as a side effect of building
                // the player.
                drmSessionManager = if (drmInfo != null) {
                    drmProvider?.createDrmSessionManager(drmInfo, httpDataSourceFactory)
                } else {
                    null
                }

                ExoPlayer
                    .Builder(context, renderersFactory)
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .setReleaseTimeoutMs(RELEASE_TIMEOUT_MS)
                    .experimentalSetForegroundModeTimeoutMs(SET_FOREGROUND_MODE_TIMEOUT_MS)
                    .setMediaSourceFactory(
                        DefaultMediaSourceFactory(context)
                            .setLoadErrorHandlingPolicy(
                                PopcornLoadErrorHandlingPolicy(::onRetryMechanismTriggered)
                            )
                            .setDrmSessionManagerProvider {
                                // A session manager is requested for each item, and
                                // drmSessionManager is read at that moment rather than when the
                                // player was built.
                                drmSessionManagerOrDefault(it)
                            }
                    )
                    .setWakeMode(C.WAKE_MODE_NETWORK)
                    .build()
                    .apply { setForegroundMode(true) }
            },
            { releaseAndNotifyListeners() }
        )
    }

    internal fun createTrackSelectionFactory(): AdaptiveTrackSelection.Factory {
        return AdaptiveTrackSelection.Factory()
    }

    /**
     * Full teardown: the player goes back to the pool, the manifest cache is emptied, and pending
     * ad-monitor and grace-period callbacks are cancelled so that none of them runs on a destroyed
     * player, before the base class cleans up.
     */
    override fun destroy() {
        releaseExoPlayer()
        manifestCache?.let {
            it.evictAll()
        }
        currentVideoFormat = null
        adMonitorHandler.removeCallbacksAndMessages(null)
        gracePeriodHandler.removeCallbacksAndMessages(null)
        stream = null
        super.destroy()
    }

    /**
     * Returns the player position in seconds only when the requested ad is the current entry;
     * every other case gives TIME_UNSET.
     */
    override fun getAdPlayheadTime(adId: String): Double {
        return when (val entry = currentPlaylistEntry) {
            is PlaylistEntry.AdEntry -> {
                if (entry.ad.id == adId) {
                    (exoPlayer?.currentPosition ?: 0L).toSeconds()
                } else TIME_UNSET
            }
            else -> TIME_UNSET
        }
    }

    override val availableAudioTracks: Set<ExoPlayerAudioTrack> get() {
        return _availableAudioTracks.minus(blacklistedAudioTracks)
    }

    override val availableResolutions: Set<ExoPlayerVideoTrack> get() {
        // For DRM content, only resolutions allowed by maxAllowedResolution are offered. The
        // result is sorted by height in a TreeSet, which keeps one track per height; e.g.
        // 1920x1080 and 1440x1080 yield a single 1080 entry.
        val resolutions = if (isContentDRMed) {
            videoTracks.filter {
                maxAllowedResolution.allows(it)
            }
        } else {
            videoTracks
        }
        val sorted =
            TreeSet<ExoPlayerVideoTrack>(RESOLUTION_COMPARATOR).apply {
                addAll(
                    resolutions
                )
            }
        return sorted
    }

    override val bufferedUntil: Double get() {
        return exoPlayer?.bufferedPosition?.toSeconds() ?: 0.0
    }

    override val contentDuration: Double get() {
        // The broadcast's length, end minus start through toSeconds, when a broadcast is known;
        // otherwise the whole stream duration.
        return currentBroadcast?.let { currentBroadcast ->
            (currentBroadcast.endTime - currentBroadcast.startTime).toSeconds()
        } ?: streamDuration
    }

    override val contentPosition: Double get() {
        // Stream time in ms plus the window start, minus the broadcast start; e.g. 60000 from
        // toMillis, a window start of 1_000_000 and a broadcast start of 1_030_000 give 30_000
        // before toSeconds, and any negative result becomes 0.
        return currentBroadcast?.let {
            val value = streamPosition.toMillis() +
                (windowStartTime ?: 0L) -
                it.startTime
            if (value >= 0) value else 0L
        }?.toSeconds() ?: streamPosition
    }

    override val cuePoints: DoubleArray get() {
        // Only midroll cue points, deduplicated so that a break with several ads counts once, kept
        // in playlist order.
        return playlist
            .filterIsInstance<PlaylistEntry.AdEntry>()
            .mapNotNull {
                if (it.adBreak.type == Player.AdBreak.AdBreakType.MIDROLL) it.cuePoint else null
            }
            .toSet()
            .toList()
            .toDoubleArray()
    }

    override val currentAd: Player.Ad? get() {
        return adsProvider?.currentAd
    }

    override val currentAdBreak: Player.AdBreak? get() {
        return adsProvider?.currentAdBreak
    }

    override val currentAdBreakPosition: Double get() {
        // -1.0 when there is no ads provider.
        return adsProvider?.currentAdBreakPosition ?: -1.0
    }

    override val currentPartId: Int get() {
        // Content entries report their own index; ad entries report their break's index, or 0.
        return when (val playlistEntry = currentPlaylistEntry) {
            is PlaylistEntry.ContentEntry -> playlistEntry.index
            is PlaylistEntry.AdEntry -> playlistEntry.adBreak?.index ?: 0
            else -> 0
        }
    }

    override val hasContentDuration: Boolean get() {
        // True only for a known, non-negative player duration, and for live streams only once a
        // broadcast is known.
        return exoPlayer?.duration?.let { duration ->
            duration != C.TIME_UNSET && duration >= 0 &&
                (if (isLiveStream) currentBroadcast != null else true)
        } ?: false
    }

    override val hasContentPosition: Boolean get() {
        // True for a set player position, and for live streams only once a broadcast is known.
        return exoPlayer?.currentPosition?.let { currentPosition ->
            currentPosition != C.TIME_UNSET &&
                (
                    if (isLiveStream) currentBroadcast != null
                    else true
                    )
        } ?: false
    }

    override val height get() = exoPlayer?.videoFormat?.height ?: 0

    override val rawStreamPosition: Double get() {
        return (exoPlayer?.currentPosition ?: 0L).toSeconds()
    }

    override val representations: Set<Representation> get() {
        return representationCache.representations.values.toSet()
    }

    override val sourceBitrate: Int? get() {
        return currentVideoFormat?.bitrate?.takeIf { it > 0 }
    }

    override val sourceFramerate: Float? get() {
        return currentVideoFormat?.frameRate?.takeIf { it > 0 }
    }

    override val streamDuration: Double get() {
        (playlist.lastOrNull() as? PlaylistEntry.ContentEntry)?.end?.let { return it }

        // Uses the first value available: the end of the last playlist entry when it is content,
        // the player's known duration, the video's duration, then 0.0.
        val value = exoPlayer?.duration ?: 0L
        if (value != C.TIME_UNSET && value >= 0) {
            return value.toSeconds()
        }
        video?.let { return it.duration }
        return 0.0
    }

    override val streamPosition: Double get() {
        // While an ad plays, the stream position is the ad's cue point
        return (currentPlaylistEntry as? PlaylistEntry.AdEntry)?.cuePoint ?: run {
            var streamPosition = exoPlayer?.currentPosition?.toSeconds() ?: 0.0
            // During content, an active break other than a pause midroll caps the position at its
            // cue point; e.g. a position of 301.2 with a break at 300.0 reports 300.0.
            adsProvider?.currentAdBreak?.let { adbreak ->
                if (adbreak.type != Player.AdBreak.AdBreakType.PAUSE_MIDROLL) {
                    streamPosition = min(adbreak.cuePoint, streamPosition)
                }
            }
            streamPosition
        }
    }

    override val view: View? get() {
        return surfaceView
    }

    override val viewPortHeight: Int get() {
        return view?.height ?: 0
    }

    override val viewPortWidth: Int get() {
        return view?.width ?: 0
    }

    override val width get() = exoPlayer?.videoFormat?.width ?: 0

    /**
     * Applies a transition through independent checks, in this order: a finished ad is reported as
     * completed to the ad renderer listeners; a new break is started once the session has started
     * or play is requested, and otherwise updateVideoState starts it later; leaving ads for
     * content runs endAdBreak; and starting content sets the content-playing flag.
     */
    internal fun handlePlaylistTransition(transition: PlaylistTransition, causedBySeeking: Boolean) {
        logger.v(TAG, "Executing transition $transition")

        if (transition is PlaylistTransition.AdEnded) {
            logger.v(
                TAG,
                "Notifying AdProvider that ad ${transition.previousAdEntry.ad.id} is completed"
            )
            proxyAdRendererListeners.toMutableList()
                .forEach { it.onAdCompleted(transition.previousAdEntry.ad) }
        }

        if (transition is PlaylistTransition.AdBreakStarted &&
            (hasPlaybackSessionStarted || exoPlayer?.playWhenReady == true)
        ) {
            logger.v(
                TAG,
                "Starting AdProvider adBreak ${transition.newAdEntry.adBreak.id} at ${transition.newAdEntry.adBreak.cuePoint}"
            )
            startAdBreak(transition.newAdEntry.adBreak)
        }

        (transition as? PlaylistTransition.AdToContent)?.let {
            endAdBreak(causedBySeeking, it)
        }

        if (transition is PlaylistTransition.ContentStarted) {
            adsProvider?.setContentPlaying(true)
        }
    }

    /**
     * Sets the pool's logger, inflates the player layout and reattaches the listeners and surface
     * to an existing player. If playback had already ended, the first-frame and resolution events
     * are sent again so that listeners of the new view get that state.
     */
    override fun init(
        inflater: LayoutInflater,
        parent: FrameLayout
    ): View {
        PopcornExoPlayerPool.logger = logger
        val layout = inflater.inflate(R.layout.video_exo_player_view, parent, false)

        exoPlayer?.addListener(this.exoPlayerEventListener)
        exoPlayer?.addAnalyticsListener(exoPlayerAnalyticsListener)
        initViews(layout)

        if (isEnded) {
            listeners.toMutableList().forEach {
                it.onRenderedFirstFrame()
                it.onVideoResolutionChanged(VideoResolution(width, height))
            }
        }
        return layout
    }

    internal fun initViews(view: View) {
        // The surface is cleared before the new view is set, so the player does not keep the old
        // surface.
        exoPlayer?.clearVideoSurface()
        surfaceView = view.findViewById(R.id.svPlayer)
        exoPlayer?.setVideoSurfaceView(surfaceView)
    }

    override val isBuffering: Boolean get() {
        // Buffering during a pause midroll is not reported as buffering.
        return videoState == VideoState.BUFFERING &&
            adsProvider?.currentAdBreak?.type != Player.AdBreak.AdBreakType.PAUSE_MIDROLL
    }

    override val isEnded get() = exoPlayer?.playbackState == Media3Player.STATE_ENDED

    override val isLiveStream get() = exoPlayer?.isCurrentMediaItemLive ?: false

    override val isMuted get() = exoPlayer?.volume == 0f

    /**
     * Paused means prepared and not ended, but not set to play.
     */
    override val isPaused get() = !isPlaying && isReady && !isEnded

    /**
     * Playing means a player exists, is neither ended nor idle, and is set to play when ready; it
     * stays true while buffering.
     */
    override val isPlaying get() =
        !exoPlayer.let { it == null || it.playbackState == Media3Player.STATE_ENDED } &&
            !(exoPlayer?.playbackState == Media3Player.STATE_IDLE) && exoPlayer?.playWhenReady == true

    override val isPlayingAds: Boolean get() {
        return adsProvider?.isShowingAnAd == true
    }

    /**
     * Ready means a player exists and has left the idle state, which includes buffering and ended.
     */
    override val isReady get() =
        !exoPlayer.let { it == null || it.playbackState == Media3Player.STATE_IDLE }

    /**
     * Loads an online video: per-load state is reset, listeners get empty track lists, and the
     * first supported stream drives the rest, so nothing further happens without one. A pooled
     * player is created and set to play, and the state becomes BUFFERING. Without a parent view, a
     * warning is raised; without an ads provider, the playlist is built at once from an empty ad
     * response; otherwise the ads provider is initialised on the parent view and the playlist is
     * built when it calls onAdRequestCompleted or onAdRequestFailed.
     */
    override fun load(
        video: Player.Video,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        playbackConfiguration: PlaybackConfiguration?
    ) {
        super.load(video, pageInformation, userInformation, playbackConfiguration)

        wasEverReady = false
        hasPlaybackSessionStarted = false
        retriedBehindLiveWindowException = false

        _availableAudioTracks = setOf()
        videoTracks = setOf()
        blacklistedAudioTracks = setOf()
        postResumeAction = null
        listeners.toMutableList().forEach {
            it.onAvailableTracksChanged(videoTracks, availableAudioTracks)
        }
        playlist = listOf()
        currentMediaItemIndex = null
        windowStartTime = null
        availabilityStartTime = null

        firstSupportedStream(video)?.let { stream ->
            this.stream = stream
            this.isRestartTV = video.isRestartTVStream

            // Live and event manifests are refreshed during playback, so caching is turned off for
            // them.
            manifestCachingInterceptor?.enabled = video.streamType !in listOf(Player.Video.Type.LIVE, Player.Video.Type.EVENT)
            currentVideoFormat = null
            bufferType = Player.BufferType.ONLINE
            isPlayRequested = true
            isContentDRMed = stream.drm != null
            drmProvider?.release()
            drmProvider = drmProviderFactory.createDrmProvider(stream.drm?.widevine, this)
            adsProvider?.release()
            adsProvider = (
                if (adsProviderFactory.canProvideFor(video, stream)) {
                    adsProviderFactory.get(
                        video,
                        stream,
                        pageInformation,
                        userInformation,
                        this,
                        this
                    )
                } else {
                    null
                }
            )
            trackSelector.setParameters(setupTrackSelectorParameters(stream))

            // Full resolution needs Widevine L1 and no resolution-limiting compatibility mode;
            // otherwise playback is capped below HD, and the configured maximum can lower the cap
            // further. E.g. an L3 device with a configured BEST gets BELOW_HD.
            val maxResolutionAllowed = if (DrmLevelChecker.getSecurityLevel() == DrmLevelChecker.WIDEVINE_L1 &&
                PopcornFeatureFlags.compatibilityMode != CompatibilityMode.LIMIT_RESOLUTION
            ) {
                VideoResolution.BEST
            } else {
                VideoResolution.BELOW_HD
            }
            maxAllowedResolution = Player.Resolution.min(
                maxResolutionAllowed,
                playbackConfiguration?.maxResolution ?: VideoResolution.BEST
            )
            val exoPlayer = createExoPlayer(stream.drm?.widevine)
            updateExoPlayer(exoPlayer)
            // Passing true hands audio focus handling to ExoPlayer while keeping the current
            // attributes.
            exoPlayer.setAudioAttributes(exoPlayer.audioAttributes, true)
            exoPlayer.playWhenReady = isPlayRequested
            onPlayerCreated()

            updateVideoState(VideoState.BUFFERING)

            val parent = view?.parent as? FrameLayout
            val adsProvider = adsProvider
            if (parent == null) {
                warnPlayerException(
                    PopcornException(
                        Owner.EXO_PLAYER,
                        Code.Playback.ExoPlayerTryingToPlayWithoutParentView
                    )
                )
            } else if (adsProvider == null) {
                onAdRequestCompleted(AdsProvider.AdResponse.EMPTY)
            } else {
                adsProvider.init(
                    parent,
                    friendlyObstructionViews
                )
            }
        }
    }

    /**
     * Repeats every 250 ms while the player is set to play and has not ended, and pending runs are
     * cancelled first so that only one loop is active. When playback runs past the current content
     * entry's duration, the player skips to the next item; on an ad entry it checks for a stall
     * instead. The loop stops by itself once play is no longer requested.
     */
    internal fun monitorAdBreakTransitionAndStallDetection() {
        adMonitorHandler.removeCallbacksAndMessages(null)
        if (exoPlayer?.playWhenReady == true && !isEnded) {
            val contentEntry = currentPlaylistEntry as? PlaylistEntry.ContentEntry
            val duration = contentEntry?.duration
            // E.g. with a duration of 300.0 and 300.3 seconds played into the entry, the player
            // skips ahead.
            if (duration != null && getPositionIncurrentPlaylistEntry() > duration) {
                logger.v(TAG, "Detected end of contentEntry, seeking to next media item (ad)")
                exoPlayer?.seekToNext()
            } else {
                (currentPlaylistEntry as? PlaylistEntry.AdEntry)?.let {
                    detectAdStall(it)
                }
            }
            adMonitorHandler.postDelayed(
                {
                    monitorAdBreakTransitionAndStallDetection()
                },
                ADBREAK_MONITOR_INTERVAL_MS
            )
        }
    }

    /**
     * Listeners always hear about the end. Pause midrolls, and breaks that end while content is
     * already playing, need no player action; otherwise the end is carried out after a 500 ms
     * grace period, replacing any pending start or end request.
     */
    override fun onAdBreakEnded(adBreak: Player.AdBreak) {
        warnListeners {
            it.onAdBreakEnded(
                adBreak.id,
                adBreak.type
            )
        }

        if (adBreak.type == Player.AdBreak.AdBreakType.PAUSE_MIDROLL) {
            return
        }

        if (currentPlaylistEntry is PlaylistEntry.ContentEntry) {
            logger.v(
                TAG,
                "AdProvider requested to end adBreak ${adBreak.id}, we're already playing content"
            )
            return
        }

        logger.v(
            TAG,
            "AdProvider requested to end adBreak ${adBreak.id}, waiting for graceful transition (${TRANSITION_GRACE_PERIOD_MS}ms)"
        )
        gracePeriodHandler.removeCallbacksAndMessages(null)
        gracePeriodHandler.postDelayed(
            {
                endAdBreakAfterGracePeriod(
                    adBreakId = adBreak.id
                )
            },
            TRANSITION_GRACE_PERIOD_MS
        )
    }

    override fun onAdBreakStarted(adBreak: Player.AdBreak) {
        warnListeners {
            it.onAdBreakStarted(
                adBreak.id,
                adBreak.cuePoint,
                adBreak.duration,
                adBreak.ads.size,
                adBreak.type
            )
        }
    }

    override fun onAdClickedThrough() {
        adsProvider?.onAdClickedThrough()
    }

    override fun onAdEnded(ad: Player.Ad, adBreakId: String) {
        warnListeners { it.onAdEnded(ad) }
    }

    override fun onAdRequestCompleted(adResponse: AdsProvider.AdResponse) {
        handleAdResponse(adResponse)
    }

    /**
     * A failed ad request still builds a playlist, one without ads.
     */
    override fun onAdRequestFailed(reason: Throwable) {
        warnListeners { it.onAdRequestFailed(reason) }
        handleAdResponse(AdsProvider.AdResponse.EMPTY)
    }

    override fun onAdStarted(ad: Player.Ad, adBreakId: String) {
        warnListeners { it.onAdStarted(ad) }
    }

    override fun onAudioFocusLost() {
        // Losing audio focus during ads is ignored, so the ads keep playing.
        if (!isPlayingAds) {
            super.onAudioFocusLost()
        }
    }

    /**
     * Combines the license limit with the configured limit, or with BELOW_HD in the
     * resolution-limiting compatibility mode, and publishes the new track lists. A selected
     * resolution above the new cap on either axis is replaced by the cap, whose setter rebuilds
     * track selection; otherwise selection is rebuilt here. E.g. a 1080p selection under a 720p
     * license falls back to 720p.
     */
    override fun onBestResolutionAllowedByLicenseChanged(bestResolutionAllowedByLicense: Player.Resolution) {
        val resolutionFromConfig = if (PopcornFeatureFlags.compatibilityMode == CompatibilityMode.LIMIT_RESOLUTION) {
            VideoResolution.BELOW_HD
        } else {
            playbackConfiguration?.maxResolution ?: VideoResolution.BEST
        }
        val resolution =
            Player.Resolution
                .min(
                    bestResolutionAllowedByLicense,
                    resolutionFromConfig
                )

        maxAllowedResolution = resolution
        listeners.toMutableList().forEach {
            it.onAvailableTracksChanged(
                availableResolutions,
                availableAudioTracks
            )
        }
        selectedResolution?.let { selectedResolution ->
            if (selectedResolution.width > resolution.width || selectedResolution.height > resolution.height) {
                this.selectedResolution = resolution
                return
            }
        }
        updateTrackSelection()
    }

    override fun onCurrentBroadcastUpdated(oldBroadcast: Player.Broadcast?, newBroadcast: Player.Broadcast?) {
        super.onCurrentBroadcastUpdated(oldBroadcast, newBroadcast)
        updateLiveAndCapabilities()
    }

    override fun onDeviceMuted(isMuted: Boolean) {
        adsProvider?.onDeviceMutedChanged(isMuted)
    }

    override fun onMediaRequestCompleted(mediaRequest: Player.MediaRequest) {
        mediaRequestListeners.toMutableList().forEach { it.onMediaRequestCompleted(mediaRequest) }
    }

    override fun onMediaRequestFailed(mediaRequest: Player.MediaRequest, exception: IOException, errorCode: Int) {
        mediaRequestListeners.toMutableList().forEach {
            it.onMediaRequestFailed(
                mediaRequest,
                exception,
                errorCode
            )
        }
    }

    /**
     * Refreshes the content duration, then reads the current window: windowStartTime is its start
     * minus the live minimum offset, e.g. 1_000_000 ms with a 4000 ms offset gives 996_000, and
     * availabilityStartTime is taken from a DASH manifest once per load. The live state is
     * refreshed before the base class handles the change.
     */
    override fun onTimelineChanged() {
        updateContentDurationIfNeeded()
        val currentTimeline = exoPlayer?.currentTimeline
        val currentWindow = if (currentTimeline != null && !currentTimeline.isEmpty) {
            Timeline.Window().also { window ->
                exoPlayer?.currentTimeline?.getWindow(exoPlayer?.currentMediaItemIndex ?: 0, window)
            }
        } else {
            null
        }

        val windowStartTime = currentWindow?.let {
            if (it.windowStartTimeMs != C.TIME_UNSET) {
                it.windowStartTimeMs - (it.liveConfiguration?.minOffsetMs ?: 0L)
            } else {
                null
            }
        }

        val availabilityStartTime = (currentWindow?.manifest as? DashManifest)?.let { manifest ->
            if (manifest.availabilityStartTimeMs != C.TIME_UNSET) {
                manifest.availabilityStartTimeMs
            } else {
                null
            }
        }

        this.windowStartTime = windowStartTime
        if (this.availabilityStartTime == null) {
            this.availabilityStartTime = availabilityStartTime
        }

        updateLiveAndCapabilities()
        super.onTimelineChanged()
    }

    override fun pauseAd(adId: String) {
        logger.v(TAG, "AdsProvider requested us to pause the current ad")
        // Pause and resume requests from the ads provider only toggle playWhenReady; the ad id is
        // not checked.
        exoPlayer?.playWhenReady = false
    }

    /**
     * Plays the offline downloaded video with [assetId], starting at [startPosition] seconds.
     * @return The Video that is playing.
     */
    @Throws(PopcornException::class)
    override suspend fun playOffline(assetId: String, startPosition: Double): Player.Video {
        // Resets the same per-load state as load; no ads provider is set up here, since the
        // playlist becomes a single content entry.
        wasEverReady = false
        hasPlaybackSessionStarted = false
        retriedBehindLiveWindowException = false

        _availableAudioTracks = setOf()
        videoTracks = setOf()
        blacklistedAudioTracks = setOf()
        postResumeAction = null
        listeners.toMutableList().forEach {
            it.onAvailableTracksChanged(videoTracks, availableAudioTracks)
        }
        playlist = listOf()
        currentMediaItemIndex = null
        windowStartTime = null
        availabilityStartTime = null

        this.isRestartTV = false

        bufferType = Player.BufferType.OFFLINE
        // The download lookups run on the IO dispatcher; a missing download and a missing stored
        // download each throw an exception with its own code.
        val download = withContext(ioDispatcher) { downloadManager?.getDownloadToPlay(assetId) } ?: throw PopcornException(
            Owner.EXO_PLAYER,
            Code.Playback.ExoPlayerTryingToPlayOfflineWithoutPopcornDownload
        )

        video = download.video
        sessionId = download.video.analytics.playbackSessionId

        val exoDownload = withContext(ioDispatcher) { download.exoDownload() } ?: throw PopcornException(
            Owner.EXO_PLAYER,
            Code.Playback.ExoPlayerTryingToPlayOfflineWithoutExoDownload
        )

        val widevineKeySetId = download.download.drmKey
        val drmLicenseUrl = download.download.licenseUrl
        // A stored license URL yields a session manager that uses the saved key; without one, the
        // source plays with no DRM session manager.
        val drmSessionManager = if (drmLicenseUrl != null) {
            ExoPlayerHelper.createDownloadDrmSessionManager(
                drmLicenseUrl,
                httpDataSourceFactory,
                download.download.drmKey
            )
        } else {
            null
        }
        // No DRM provider is used offline, so the previous one is released.
        drmProvider?.release()
        drmProvider = null

        val mediaSource = ExoPlayerHelper.createDashMediaSource(
            exoDownload.request,
            ExoDownloadDependencies.downloadCache,
            httpDataSourceFactory,
            drmSessionManager,
            null,
            ::onRetryMechanismTriggered
        )

        downloadManager?.markDownloadAsPlayed(download.download.id)
        // The player is created without DRM info, so the builder in createExoPlayer sets
        // drmSessionManager to null; the offline session manager travels with the media source
        // instead.
        val exoPlayer = createExoPlayer(null)
        updateExoPlayer(exoPlayer)

        this.isContentDRMed = widevineKeySetId != null
        // The resolution cap follows only the Widevine level; unlike load, neither the
        // compatibility mode nor the configuration lowers it.
        maxAllowedResolution =
            if (DrmLevelChecker.getSecurityLevel() == DrmLevelChecker.WIDEVINE_L1)
                VideoResolution.BEST
            else
                VideoResolution.BELOW_HD
        isPlayRequested = true
        // One open-ended content entry; updateContentDurationIfNeeded can later give it the
        // player's duration.
        playlist = listOf(PlaylistEntry.ContentEntry(start = 0.0, end = null, index = 0))
        exoPlayer.setAudioAttributes(exoPlayer.audioAttributes, true)
        exoPlayer.setMediaSource(mediaSource)
        // startPosition is in seconds; toMillis converts it for the seek, which is made before
        // prepare.
        if (startPosition > 0) {
            exoPlayer.seekTo(startPosition.toMillis())
        }
        exoPlayer.prepare()
        exoPlayer.playWhenReady = isPlayRequested
        onPlayerCreated()

        return download.video
    }

    override fun removeProxyAdRendererListener(listener: ProxyAdRenderer.Listener) {
        proxyAdRendererListeners = proxyAdRendererListeners.minus(listener)
    }

    override fun resumeAd(adId: String) {
        logger.v(TAG, "AdProvider requested us to resume the current ad")
        exoPlayer?.playWhenReady = true
    }

    override fun seekToStart() {
        // Acts only when there is a current broadcast: it seeks to content position 0, the
        // broadcast start.
        currentBroadcast?.let {
            startSeeking()
            seekTo(0.0, Player.SeekMode.CONTENT_POSITION)
            warnListeners { it.onSeekToStart() }
        }
    }

    /**
     * PAUSED records the time, whether playback was going and whether it was at the live edge,
     * then stops playback. RESUMED runs any deferred action; then, after a pause, it destroys the
     * player if the background time exceeded the limit, tells listeners when no player remains,
     * and restores the live position and playback. The ads provider always receives the new state
     * last.
     */
    override fun setActivityState(state: ActivityState) {
        activityState = state

        when (state) {
            ActivityState.PAUSED -> {
                onPauseTimestamp = currentTimeProvider.invoke()
                stoppedBecauseOfOnPause = true
                // && binds tighter than ||, so this is isPlaying or (play requested and not
                // ended).
                wasPlayingOnOnPause = isPlaying || isPlayRequested && !isEnded
                wasLiveOnOnPause = isCurrentlyLive
                exoPlayer?.playWhenReady = false
            }
            ActivityState.RESUMED -> {
                postResumeAction?.let { postResumeAction ->
                    when (postResumeAction) {
                        is PostResumeAction.Fail -> fail(postResumeAction.exception)
                        PostResumeAction.Prepare -> prepare()
                    }
                }

                if (stoppedBecauseOfOnPause) {
                    stoppedBecauseOfOnPause = false
                    val now = currentTimeProvider.invoke()
                    // E.g. with a 300000 ms limit, a 400000 ms pause triggers destroy.
                    if (now - onPauseTimestamp > maxPlayerInBackgroundTimeMs) {
                        onRetryMechanismTriggered(RetryMechanism.PlayerTooLongInBackground(RuntimeException()))
                        destroy()
                    }
                    if (exoPlayer == null) {
                        listeners.toMutableList()
                            .forEach { it.onPlayerNotReusable(this) }
                    }
                    if (wasLiveOnOnPause) {
                        seekToLivePosition()
                    }

                    if (wasPlayingOnOnPause) {
                        play()
                    }
                }
            }
            else -> Unit
        }

        adsProvider?.setActivityState(state)
    }

    override var hasPlaybackSessionStarted = false
        set(value) {
            // Listeners hear onPlaybackStarted only on a change from false to true.
            if (value != field) {
                field = value

                if (value) {
                    warnListeners { it.onPlaybackStarted() }
                }
            }
        }

    override fun setIsFullscreen(isFullscreen: Boolean) {
    }

    override var selectedAudioTrack: Player.AudioTrack?
        get() = _selectedAudioTrack
        set(value) {
            // Only the player's own audio tracks are accepted, so null and foreign tracks throw;
            // selecting the track that is already selected does nothing.
            if (value is ExoPlayerAudioTrack) {
                if (value != _selectedAudioTrack) {
                    _selectedAudioTrack = value
                    updateTrackSelection()
                }
            } else {
                throw IllegalArgumentException("Value was not an ExoPlayerAudioTrack")
            }
        }

    override var selectedResolution: Player.Resolution? = null
        set(value) {
            // Null returns to adaptive selection; a resolution above maxAllowedResolution is
            // ignored without any error.
            if (value == null || maxAllowedResolution.allows(value)) {
                field = value
                updateTrackSelection()
            }
        }

    override fun setStreamMuted(isMuted: Boolean) {
        super.setStreamMuted(isMuted)
        // Volume is either 0 or 1, and the ads provider is told about the mute.
        exoPlayer?.volume = if (isMuted) 0f else 1f
        adsProvider?.onPlayerMutedChanged(isMuted)
    }

    /**
     * Builds the base selector parameters for a stream: Widevine streams cap video at
     * maxAllowedResolution, others at BEST; the audio channel count is not limited by the device;
     * audio description and the preferred language come from the playback configuration when set.
     */
    fun setupTrackSelectorParameters(stream: Player.Video.Stream.URL): DefaultTrackSelector.Parameters {
        return trackSelector.parameters.buildUpon().apply {
            // If a player has a Widevine key, we force the app to not exceed the maximum allowed resolution
            val maxResolution = stream.drm?.widevine?.let {
                maxAllowedResolution
            } ?: VideoResolution.BEST
            setMaxVideoSize(maxResolution.width, maxResolution.height)
            setExceedVideoConstraintsIfNecessary(true)
            setConstrainAudioChannelCountToDeviceCapabilities(false)
            if (playbackConfiguration?.preferredAudioDescriptive == true) {
                setPreferredAudioRoleFlags(C.ROLE_FLAG_DESCRIBES_VIDEO)
            }
            playbackConfiguration?.preferredAudioLanguage?.let { preferredAudioLanguage ->
                setPreferredAudioLanguage(preferredAudioLanguage)
            }
        }.build()
    }

    override fun startAd(adId: String) {
        // A request for the ad already playing is ignored; any other request is carried out after
        // 500 ms, so that a transition the player is making by itself can finish first, and it
        // replaces any pending request.
        when (val entry = currentPlaylistEntry) {
            is PlaylistEntry.AdEntry -> {
                if (entry.ad.id == adId) {
                    logger.v(
                        TAG,
                        "AdProvider requested to start ad $adId, we're already playing it"
                    )
                } else {
                    logger.v(
                        TAG,
                        "AdProvider requested to start ad $adId, waiting for graceful transition ($TRANSITION_GRACE_PERIOD_MS ms)"
                    )
                    gracePeriodHandler.removeCallbacksAndMessages(null)
                    gracePeriodHandler.postDelayed(
                        { startAdAfterGracePeriod(adId) },
                        TRANSITION_GRACE_PERIOD_MS
                    )
                }
            }
            else -> {
                logger.v(
                    TAG,
                    "AdProvider requested to start ad $adId, waiting for graceful transition ($TRANSITION_GRACE_PERIOD_MS ms)"
                )
                gracePeriodHandler.removeCallbacksAndMessages(null)
                gracePeriodHandler.postDelayed(
                    { startAdAfterGracePeriod(adId) },
                    TRANSITION_GRACE_PERIOD_MS
                )
            }
        }
    }

    /**
     * Work held back until the activity resumes: either a failure to report or a prepare call.
     */
    sealed class PostResumeAction {
        data class Fail(val exception: PlaybackException) : PostResumeAction()
        data object Prepare : PostResumeAction()
    }
}
