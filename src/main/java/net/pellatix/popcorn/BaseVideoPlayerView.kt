/*
 * Hosts a swappable Player inside a FrameLayout and connects it to the shutter (poster) image,
 * subtitles, media session, preview thumbnails, pinch and seek gestures, audio focus and device
 * volume. loadConfiguration or playOffline picks a Player from Popcorn.playerFactory and assigns
 * it to the player property. That setter moves the listeners and the rendering view from the old
 * player to the new one, and onPlayerChanged then rebuilds the media session. After loading,
 * onVideoLoaded starts analytics and a background fetch of previews, and any queued play, pause or
 * mute requests are replayed on the main thread. The current player, video, page, user and
 * playback configuration are shared by all methods and survive view state saving through
 * VideoPlayerViewSavedState.
 */
package net.pellatix.popcorn

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.media3.ui.AspectRatioFrameLayout
import android.widget.ImageView
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.handler.AudioFocusHandler
import net.pellatix.popcorn.handler.VolumeChangeHandler
import net.pellatix.popcorn.handler.VolumeChangeHandlerFactory
import net.pellatix.popcorn.helper.Message
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.listener.PlayerListenerWrapper
import net.pellatix.popcorn.mediasession.AndroidMediaSessionIntegration
import net.pellatix.popcorn.mediasession.MediaSessionIntegration
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.ActivityState
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.subtitles.SubtitlesView
import net.pellatix.popcorn.thumbnails.entity.Preview
import net.pellatix.popcorn.tracking.Analytics
import net.pellatix.popcorn.tracking.TrackingHelper
import net.pellatix.popcorn.view.PinchOnTouchListener
import net.pellatix.popcorn.view.PlayerControlView

@SuppressLint("ClickableViewAccessibility")
open class BaseVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.videoPlayerStyle
) : FrameLayout(context, attrs, defStyleAttr), Player.Listener, Analytics.View,
    AudioFocusHandler.Listener, PinchOnTouchListener.Listener, VolumeChangeHandler.Listener {

    /**
     * Created once per view and registered as a listener on every player this view takes, so
     * analytics follows player swaps.
     */
    internal val analyticsTracker = TrackingHelper(this, Popcorn.analytics)
    internal val playerListeners = PlayerListenerWrapper()
    private val friendlyViews = mutableListOf<View>()
    /**
     * Registered while the view is attached and unregistered when it is detached; its callbacks
     * arrive in onVolumeChanged and onDeviceBecameNoisy.
     */
    private val volumeChangeHandler = VolumeChangeHandlerFactory.createVolumeChangeHandler(
        Popcorn.deviceManager,
        context,
        this,
        Popcorn.logTree,
    )

    /**
     * Length of the shutter fade in milliseconds, read from the platform short animation time.
     */
    private val shutterFadeDuration =
        context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    /**
     * Runs the previews fetch off the main thread; each new load cancels the job the previous load
     * started.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    internal var mediaSessionIntegration: MediaSessionIntegration? = null
    /**
     * Remembered so that a player assigned later receives the latest state in the player setter.
     */
    private var activityState = ActivityState.CREATED
    /**
     * Holds play, pause and mute requests made while no player exists; they are executed in order
     * as soon as a player is present.
     */
    private var uiInteractionQueue: Queue<UIInteraction> = ConcurrentLinkedQueue()

    open val layoutResId: Int = R.layout.video_player_view_naked

    val listeners = mutableSetOf<Listener>()
    /**
     * Assigning the same instance does nothing. Otherwise the old player loses this view's
     * listeners and its rendering view, and the new player gets the listeners, audio focus flag
     * and activity state.
     */
    override var player: Player? = null
        set(value) {
            if (field == value) {
                return
            }

            field?.also {
                it.removeListener(this)
                it.removeListener(playerListeners)
                it.removeListener(analyticsTracker)
                container.removeAllViews()
            }
            value?.also {
                it.addListener(this)
                it.addListener(playerListeners)
                it.addListener(analyticsTracker)
            }

            val previousPlayer = field
            field = value
            value?.also {
                // The player builds its view from the container and receives the shutter,
                // subtitles and friendly views; index 0 places it behind any later children of the
                // container.
                container.addView(
                    it.init(container, listOf(shutterView, subtitlesView, *friendlyViews.toTypedArray())),
                    0,
                )
                it.addListener(this)
                it.audioFocusEnabled = audioFocusEnabled
                it.setActivityState(activityState)
            }
            if (previousPlayer != value) {
                onPlayerChanged(previousPlayer, value)
            }

            // With no player there is nothing to render, so the poster or blank shutter is shown
            // at once without a fade.
            if (value == null) {
                setShutterViewVisibility(true, false)
            }
        }

    var previews: List<Preview> = listOf()
        private set

    /**
     * Only a real change is forwarded, so setting the same value twice sends no duplicate event to
     * analytics or the player.
     */
    override var isFullScreen: Boolean = false
        set(value) {
            if (field != value) {
                field = value

                analyticsTracker.onFullScreenChanged(value)
                player?.onFullScreenChanged(value)
            }
        }

    override var offline: Boolean = false
        internal set

    override var pageInformation: PageInformation = PageInformation.UNKNOWN
        internal set

    /**
     * Each distinct assignment calls onVideoChanged with the old and new value, including
     * assignments from loadConfiguration, playOffline, onVideoUpdated and state restore.
     */
    override var video: Player.Video? = null
        internal set(value) {
            if (field == value) {
                return
            }

            val previousVideo = field
            field = value
            onVideoChanged(previousVideo, value)
        }

    override var playbackConfiguration: PlaybackConfiguration? = null
        internal set

    override var userInformation: UserInformation = UserInformation.getANONYMOUS()
        internal set

    /**
     * Disabling destroys any running session at once; enabling has no effect until the next player
     * change creates a session in onPlayerChanged.
     */
    var mediaSessionIntegrationEnabled: Boolean = true
        set(value) {
            field = value
            if (!value) {
                mediaSessionIntegration?.destroySession()
                mediaSessionIntegration = null
            }
        }

    var audioFocusEnabled: Boolean = true
        set(value) {
            field = value
            player?.audioFocusEnabled = value
        }

    var queueInteractions: Boolean = true

    /**
     * Covers the video with the poster image until playback starts; its visibility is changed only
     * through setShutterViewVisibility.
     */
    private val shutterView: ImageView
    val aspectRatioContainer: AspectRatioFrameLayout
    private val container: FrameLayout
    private val subtitlesView: SubtitlesView

    /**
     * Inflates the layout and looks up the child views by id before the attribute-driven setters
     * run, because those setters may touch the player and the media session.
     */
    init {
        View.inflate(context, layoutResId, this)
        keepScreenOn = true
        shutterView = findViewById(R.id.ivShutter)
        aspectRatioContainer = findViewById<AspectRatioFrameLayout>(R.id.flContainer)
            .also {
                it.setOnTouchListener(
                    PinchOnTouchListener(
                        context, { isFullScreen }, this
                    )
                )
            }
        container = findViewById(R.id.vgVideo)
        subtitlesView = findViewById<SubtitlesView>(R.id.svSubtitles)
            .also {
                it.subtitlesResolver = Popcorn.subtitlesResolver
                it.logger = Popcorn.logTree
            }

        mediaSessionIntegrationEnabled =
            getAttributeBoolean(R.attr.videoPlayerMediaSessionIntegrationEnabled, true)
        audioFocusEnabled =
            getAttributeBoolean(R.attr.videoPlayerAudioFocusEnabled, true)
    }

    /**
     * The request is always queued first. If a player exists, the whole queue is drained at once,
     * so earlier queued requests run before this one.
     */
    private fun executeOrQueueUIInteraction(uiInteraction: UIInteraction) {
        uiInteractionQueue.add(uiInteraction)

        player?.also {
            executeQueuedUIInteractions(it)
        }
    }

    /**
     * Each interaction is removed right after it runs, so it runs only once even if the method is
     * called again. Returns true when at least one interaction was executed.
     */
    private fun executeQueuedUIInteractions(player: Player): Boolean {
        val iterator = uiInteractionQueue.iterator()
        var didExecute = false
        while (iterator.hasNext()) {
            executeUIInteraction(iterator.next(), player)
            iterator.remove()
            didExecute = true
        }
        return didExecute
    }

    private fun executeUIInteraction(uiInteraction: UIInteraction, player: Player) {
        when (uiInteraction) {
            // Pause is sent only while playing or buffering, and play only when not already
            // playing, so repeated requests have no effect on the player.
            UIInteraction.Pause -> if (player.isPlaying || player.isBuffering) player.pause()
            UIInteraction.Play -> if (!player.isPlaying) player.play()
            is UIInteraction.SetStreamMuted -> player.setStreamMuted(uiInteraction.muted)
        }
    }

    /**
     * Reads a single boolean from the context's styled attributes; index 0 is the only attribute
     * requested, defValue is returned when it is not set, and the TypedArray is recycled after the
     * read.
     */
    private fun getAttributeBoolean(attr: Int, defValue: Boolean): Boolean {
        return with(TypedValue()) {
            context.obtainStyledAttributes(data, intArrayOf(attr)).run {
                getBoolean(0, defValue).also {
                    recycle()
                }
            }
        }
    }

    private var previewsJob: Job? = null
    private fun loadPreviews(config: Player.Video) {
        // Cancelling the older job keeps a slow earlier fetch from overwriting the previews of the
        // current video.
        previewsJob?.cancel()
        previewsJob = coroutineScope.launch {
            // The widest thumbnail track is used for the previews
            val previewThumbnails = config.thumbnails.maxByOrNull { it.thumbnailWidth } ?: return@launch
            // A failed fetch is logged and turned into an empty list, so the previews still change
            // and stale previews from the last video do not stay.
            val previews = try {
                Popcorn.previewsResolver.fetchPreviews(previewThumbnails.url)
            } catch (e: Exception) {
                Popcorn.logTree.e("BaseVideoPlayerView", "Failed to fetch previews", e)
                emptyList()
            }

            // Called from the IO dispatcher, so overrides of onPreviewsChanged must not touch
            // views directly.
            onPreviewsChanged(previews)
        }
    }

    /**
     * A non-blank value asks the image loader to fill the shutter; null or blank clears the
     * drawable. Whether a poster is set also decides how the shutter is hidden.
     */
    var posterImage: String? = null
        set(value) {
            field = value
            if (!value.isNullOrBlank()) {
                Popcorn.imageLoader.onImageLoadRequired(shutterView, value)
            } else {
                shutterView.setImageDrawable(null)
            }
        }

    private fun setShutterViewVisibility(visible: Boolean, animated: Boolean) {
        // Stops any running fade so it can no longer change alpha after the new visibility is
        // applied.
        shutterView.animate().cancel()
        // A fade is used only when there is a poster to fade; without one the change is instant.
        if (animated && !posterImage.isNullOrBlank()) {
            if (visible) {
                // When fading in, the view is made visible first so the alpha animation can be
                // seen; when fading out it is hidden only in the end action, after the fade.
                shutterView.visibility = View.VISIBLE
            }
            shutterView.animate()
                .alpha(if (visible) 1.0f else 0f)
                .setDuration(shutterFadeDuration)
                .withEndAction {
                    if (!visible) {
                        shutterView.visibility = View.GONE
                    }
                }
                .start()
        } else {
            shutterView.alpha = if (visible) 1.0f else 0f
            shutterView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Listener receives both this view's callbacks and the player callbacks forwarded through
     * playerListeners; removeListener must be used to undo both.
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
        playerListeners.add(listener)
    }

    fun addPlayerListener(listener: Player.Listener) {
        playerListeners.add(listener)
    }

    /**
     * The seek target is clamped to the content; for example, to = 130 with a duration of 120
     * seeks to 120. Analytics still receives the original from and to values.
     */
    fun confirmSeek(from: Double, to: Double) {
        player?.also {
            it.seekTo(to.coerceIn(0.0, it.contentDuration), Player.SeekMode.CONTENT_POSITION)
        }

        analyticsTracker.onSeekConfirmed(from, to)
    }

    /**
     * Analytics is told before the player is destroyed; setting player to null then detaches
     * listeners, clears the container and shows the shutter.
     */
    open fun destroy() {
        player?.also {
            analyticsTracker.onDestroyPlayer(it)
            it.destroy()
        }
        player = null
        subtitlesView.reset()
        previewsJob?.cancel()
        previews = emptyList()
    }

    /**
     * The page, user and playback data are stored before the player is chosen; assigning video
     * fires onVideoChanged even if loading fails later.
     */
    fun loadConfiguration(
        config: Player.Video,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        playbackConfiguration: PlaybackConfiguration?,
    ) {
        try {
            offline = false
            this.pageInformation = pageInformation
            this.userInformation = userInformation
            this.playbackConfiguration = playbackConfiguration
            video = config

            // The current player is only reused when it can play the new configuration
            if (player?.canPlay(config) != true) {
                player?.also {
                    Popcorn.analytics.onDestroyPlayer(this, it)
                    it.destroy()
                }
                player = Popcorn.playerFactory.get(config)
            }
            // The shutter is shown without a fade for the new video and is hidden later by
            // playback state or first frame callbacks.
            val player = player!!

            setShutterViewVisibility(visible = true, animated = false)
            player.audioFocusEnabled = audioFocusEnabled
            player.load(config, pageInformation, userInformation, this.playbackConfiguration)
            onVideoLoaded(config, player)
            mediaSessionIntegration?.startSession(config)
            analyticsTracker.onLoad()

            // Posted so queued play, pause or mute requests run after this load has returned and
            // the player has the new video.
            mainThreadHandler.post {
                executeQueuedUIInteractions(player)
            }
        } catch (e: PopcornException) {
            onVideoPlayerViewException(e)
        } catch (e: Exception) {
            onVideoPlayerViewException(
                PopcornException(
                    Owner.GENERAL,
                    Code.Playback.VideoPlayerViewLoadConfigurationFailed,
                    cause = e,
                )
            )
        }
    }

    /**
     * Ads render on their own surface, so the shutter is removed at once without waiting for
     * content frames.
     */
    override fun onAdBreakStarted(
        adBreakId: String,
        cuePoint: Double,
        duration: Double,
        numberOfAds: Int,
        adBreakType: Player.AdBreak.AdBreakType
    ) {
        setShutterViewVisibility(visible = false, animated = false)
    }

    /**
     * Re-adding this view as a listener and registering volume changes is paired with the removal
     * in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        player?.also {
            it.addListener(this)
        }
        volumeChangeHandler.register()
    }

    /**
     * During ads a focus loss is only logged, because the loss could have been caused by the ad
     * itself; otherwise playback is paused through the interaction queue.
     */
    override fun onAudioFocusLost() {
        if (player?.isPlayingAds == true) {
            Popcorn.logTree.v(
                "VideoPlayerView",
                "Ignoring audio focus lost event because this event could possibly originate from the currently playing ad",
            )
        } else {
            pause()
        }
    }

    override fun onAudioFocusRegained() = play()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        player?.also {
            it.removeListener(this)
        }
        volumeChangeHandler.unregister()
    }

    /**
     * Pauses the player directly, bypassing the interaction queue, and only when it is playing.
     */
    override fun onDeviceBecameNoisy() {
        if (player?.isPlaying == true) {
            player?.pause()
        }
    }

    /**
     * A session belongs to one player: the old session is destroyed and removed from the old
     * player before a new one is made for the new player, if enabled.
     */
    open fun onPlayerChanged(oldPlayer: Player?, newPlayer: Player?) {
        mediaSessionIntegration?.also { integration ->
            integration.destroySession()
            oldPlayer?.removeListener(integration)
            mediaSessionIntegration = null
        }

        if (mediaSessionIntegrationEnabled && newPlayer != null) {
            mediaSessionIntegration = AndroidMediaSessionIntegration(newPlayer, context)
                .also { newPlayer.addListener(it) }
        }

        subtitlesView.player = newPlayer
        listeners.forEach { listener ->
            listener.onPlayerChanged(oldPlayer, newPlayer)
        }
    }

    override fun onPlayerNotReusable(player: Player) {
        super.onPlayerNotReusable(player)

        listeners.forEach { listener ->
            listener.onVideoPlayerNotReusable(player)
        }
    }

    /**
     * READY reports whether the device volume is 0 so the player knows the starting mute state;
     * STARTED and RESUMED fade the shutter away.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, state: VideoState) {
        when (state) {
            VideoState.READY -> {
                player?.onDeviceMuted(volumeChangeHandler.getCurrentVolume() == 0)
            }
            VideoState.STARTED, VideoState.RESUMED -> {
                setShutterViewVisibility(visible = false, animated = true)
            }
            else -> Unit
        }
    }

    open fun onPreviewsChanged(previews: List<Preview>) {
        this.previews = previews
    }

    /**
     * Runs later through the view's handler, which exists only while the view is attached.
     * Clearing player first detaches listeners and shows the shutter before the failed player is
     * reported and destroyed.
     */
    override fun onPopcornException(exception: PopcornException) {
        handler?.post {
            player?.also {
                player = null
                analyticsTracker.onDestroyPlayer(it)
                it.destroy()
            }
        }
    }

    /**
     * With a poster the shutter stays until STARTED or RESUMED; without one it fades as soon as a
     * frame is drawn.
     */
    override fun onRenderedFirstFrame() {
        if (posterImage.isNullOrBlank()) {
            setShutterViewVisibility(visible = false, animated = true)
        }
    }

    /**
     * A null state goes straight to the superclass; any state of another type throws
     * IllegalArgumentException. Missing page or user data fall back to UNKNOWN and ANONYMOUS.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state == null) {
            super.onRestoreInstanceState(null)
            return
        }

        val savedState = state as? VideoPlayerViewSavedState
            ?: throw IllegalArgumentException("State must be of type VideoPlayerViewSavedState")
        super.onRestoreInstanceState(savedState.viewSavedState)
        video = savedState.video
        pageInformation = savedState.pageInformation ?: PageInformation.UNKNOWN
        userInformation = savedState.userInformation ?: UserInformation.getANONYMOUS()
        playbackConfiguration = savedState.playbackConfiguration
    }

    /**
     * Only the video and its load parameters are saved, not the player; the playback position is
     * what the stored video holds.
     */
    override fun onSaveInstanceState(): Parcelable = VideoPlayerViewSavedState(
        super.onSaveInstanceState(),
        video,
        pageInformation,
        userInformation,
        playbackConfiguration,
    )

    override fun onSeekBackwardGesture() = seekBackward()

    override fun onSeekForwardGesture() = seekForward()

    /**
     * Forwards the change to every registered Listener in set order.
     */
    open fun onVideoChanged(oldVideo: Player.Video?, newVideo: Player.Video?) {
        listeners.forEach { listener ->
            listener.onVideoChanged(oldVideo, newVideo)
        }
    }

    /**
     * Reports the load to analytics and starts fetching previews for the new video.
     */
    open fun onVideoLoaded(config: Player.Video, player: Player) {
        Popcorn.analytics.onVideoLoad(this, config, player)
        loadPreviews(config)
    }

    open fun onVideoPlayerViewException(exception: PopcornException) {
        listeners.forEach { listener ->
            listener.onPopcornException(exception)
        }
    }

    /**
     * A zero width or height falls back to 16:9; for example, 1920x1080 gives 1.78 and 1280x0
     * gives 16/9.
     */
    override fun onVideoResolutionChanged(resolution: Player.Resolution) {
        aspectRatioContainer.setAspectRatio(
            if (resolution.width == 0 || resolution.height == 0) {
                16f / 9f
            } else {
                resolution.width.toFloat() / resolution.height
            }
        )
    }

    /**
     * For example, if the current video starts at 30 and the update starts at 0, the stored video
     * starts at 30. The update's own start is used only when there is no current video.
     */
    override fun onVideoUpdated(newVideo: Player.Video) {
        super.onVideoUpdated(newVideo)

        // The start position of the current video is kept
        video = newVideo.clone(startPosition = video?.startPosition ?: newVideo.startPosition)
    }

    /**
     * Any gesture size mode other than ZOOM maps to ORIGINAL.
     */
    override fun onZoomGesture(sizeMode: PinchOnTouchListener.Listener.SizeMode) {
        setSizeMode(
            if (sizeMode == PinchOnTouchListener.Listener.SizeMode.ZOOM) {
                SizeMode.ZOOM
            } else {
                SizeMode.ORIGINAL
            }
        )
    }

    /**
     * Dropping to 0 mutes and pauses an ad; rising from 0 unmutes and resumes an ad. A change such
     * as 5 to 3 hits neither branch, and analytics hears about it only while playing.
     */
    override fun onVolumeChanged(previousVolume: Int, currentVolume: Int) {
        if (currentVolume == 0) {
            player?.onDeviceMuted(true)
            if (player?.isPlayingAds == true) {
                player?.pause()
            }
        } else if (previousVolume == 0 && currentVolume > 0) {
            player?.onDeviceMuted(false)
            if (player?.isPlayingAds == true) {
                player?.play()
            }
        }

        if (player?.isPlaying == true) {
            Popcorn.analytics.onVolumeChanged(this, currentVolume)
        }
    }

    /**
     * Unlike loadConfiguration, the existing player is always destroyed and replaced. The video
     * comes from the player rather than from the caller.
     */
    suspend fun playOffline(
        assetId: String,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        startPosition: Double = 0.0,
    ) {
        try {
            offline = true
            player?.also {
                Popcorn.analytics.onDestroyPlayer(this@BaseVideoPlayerView, it)
                it.destroy()
            }

            player = Popcorn.playerFactory.get(assetId)
            val player = player!!

            this.pageInformation = pageInformation
            this.userInformation = userInformation
            setShutterViewVisibility(visible = true, animated = false)

            val offlineVideo = player.playOffline(assetId, startPosition)
            video = offlineVideo
            onVideoLoaded(offlineVideo, player)
            mediaSessionIntegration?.startSession(offlineVideo)
            analyticsTracker.onLoad()

            // Queued interactions are posted to the main thread because this suspend function may
            // resume on another dispatcher.
            mainThreadHandler.post {
                executeQueuedUIInteractions(player)
            }
        } catch (e: PopcornException) {
            onVideoPlayerViewException(e)
        } catch (e: Exception) {
            onVideoPlayerViewException(
                PopcornException(
                    Owner.GENERAL,
                    Code.Playback.VideoPlayerViewPlayOfflineFailed,
                    cause = e,
                )
            )
        }
    }

    fun pause() {
        executeOrQueueUIInteraction(UIInteraction.Pause)
    }

    fun play() {
        executeOrQueueUIInteraction(UIInteraction.Play)
    }

    /**
     * Decides from the current player; with no player it queues a play request.
     */
    fun playPause() {
        if (player?.isPlaying == true) {
            pause()
        } else {
            play()
        }
    }

    /**
     * The views are stored so that players created later receive them in the player setter, and
     * each is also registered on the current player.
     */
    fun registerFriendlyViews(vararg views: View) {
        friendlyViews.addAll(views)
        views.forEach { player?.registerFriendlyObstruction(it) }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
        playerListeners.remove(listener)
    }

    fun removePlayerListener(listener: Player.Listener) {
        playerListeners.remove(listener)
    }

    /**
     * A ready player is resumed; otherwise the stored video is reloaded from position 0 with the
     * stored page, user and playback data. With no stored video nothing happens.
     */
    fun replay() {
        if (player?.isReady == true) {
            play()
        } else {
            video?.clone(startPosition = 0.0)?.also {
                loadConfiguration(
                    it,
                    pageInformation!!,
                    userInformation!!,
                    playbackConfiguration
                )
            }
        }
    }

    /**
     * Jumps 10 seconds back within the content, only when both position and duration are known;
     * for example, position 5 gives a target of 0.
     */
    fun seekBackward() {
        player?.also {
            if (it.hasContentPosition && it.hasContentDuration) {
                seekToImmediately(
                    to = (it.contentPosition - 10).coerceIn(0.0, it.contentDuration),
                    seekMode = Player.SeekMode.CONTENT_POSITION
                )
            }
        }
    }

    /**
     * Jumps 10 seconds forward; for example, position 95 with a duration of 100 gives 100.
     */
    fun seekForward() {
        player?.also {
            if (it.hasContentPosition && it.hasContentDuration) {
                seekToImmediately(
                    to = (it.contentPosition + 10).coerceIn(0.0, it.contentDuration),
                    seekMode = Player.SeekMode.CONTENT_POSITION
                )
            }
        }
    }

    /**
     * While a seek is already in progress the chapter start goes through seekTo; otherwise the
     * player jumps at once. Analytics is told before either call.
     */
    open fun seekToChapter(chapter: Player.Video.Info.Chapter) {
        val player = player ?: return
        Popcorn.analytics.onSeekToChapter(this@BaseVideoPlayerView, chapter)
        if (player.isSeeking) {
            player.seekTo(chapter.start)
        } else {
            player.seekToImmediately(chapter.start)
        }
    }

    /**
     * Does nothing during ads or when content position or duration is unknown. The start point and
     * clamp bound follow seekMode; for example, STREAM_POSITION with streamDuration 120 and to =
     * 130 seeks to 120.
     */
    fun seekToImmediately(to: Double, seekMode: Player.SeekMode = Player.SeekMode.CONTENT_POSITION) {
        player?.also {
            if (!it.isPlayingAds && it.hasContentDuration && it.hasContentPosition) {
                val seekFrom = when (seekMode) {
                    Player.SeekMode.CONTENT_POSITION -> it.contentPosition
                    Player.SeekMode.STREAM_POSITION -> it.streamPosition
                }
                val duration: Double = when (seekMode) {
                    Player.SeekMode.CONTENT_POSITION -> player?.contentDuration ?: 0.0
                    Player.SeekMode.STREAM_POSITION -> player?.streamDuration ?: 0.0
                }
                val seekTo = to.coerceIn(0.0, duration)

                analyticsTracker.onSeekStarted(seekFrom, it.isPlaying)
                it.seekToImmediately(seekTo, seekMode)
                analyticsTracker.onSeekConfirmed(seekFrom, to)
            }
        }
    }

    /**
     * Stored as well as forwarded, so a player assigned later also receives it.
     */
    fun setActivityState(state: ActivityState) {
        this.activityState = state
        player?.setActivityState(state)
    }

    fun setSizeMode(sizeMode: SizeMode) {
        aspectRatioContainer.setResizeMode(
            when (sizeMode) {
                SizeMode.ORIGINAL -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                SizeMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
        )
    }

    open fun setSelectedSubtitles(subtitles: Player.Video.Subtitle?) {
        subtitlesView.loadSubtitles(subtitles)
    }

    /**
     * Writing muted into the playback configuration makes the next load keep it; a null
     * configuration is replaced by a default one first.
     */
    fun setStreamMuted(isMuted: Boolean) {
        playbackConfiguration = (playbackConfiguration ?: PlaybackConfiguration()).copy(muted = isMuted)
        executeOrQueueUIInteraction(UIInteraction.SetStreamMuted(isMuted))
    }

    /**
     * Markers of type endCredits are not skipped, but every marker found is still reported to
     * analytics. A paused player is resumed after the seek.
     */
    open fun skipCurrentMarker() {
        player?.currentMarker?.also { marker ->
            if (marker.type != "endCredits") {
                seekToImmediately(marker.skipTo, Player.SeekMode.CONTENT_POSITION)
                if (player?.isPaused == true) {
                    player?.play()
                }
            }
            Popcorn.analytics.onSkipMarker(this, marker)
        }
    }

    /**
     * Indicate that we started to seek.
     */
    fun startSeeking() {
        // Read before startSeeking so analytics gets the playing state from before the seek began;
        // the position falls back to 0.0 with no player.
        val wasPlaying = player?.isPlaying == true
        player?.startSeeking()
        analyticsTracker.onSeekStarted(player?.contentPosition ?: 0.0, wasPlaying)
    }

    /**
     * Removes the views from the stored list so later players do not receive them, and unregisters
     * each one from the current player.
     */
    fun unregisterFriendlyViews(vararg views: View) {
        if (views.isNotEmpty()) {
            friendlyViews.removeAll(views.toList())
        }
        views.forEach { player?.unregisterFriendlyObstruction(it) }
    }

    /**
     * Does nothing without a click-through URL. Otherwise the click is tracked, playback paused
     * and the player notified before the browser opens; if opening fails, an error message is
     * shown when a message manager is set.
     */
    fun visitCurrentAdLink() {
        player?.also {
            it.currentAd?.clickThroughUrl?.also { url ->
                analyticsTracker.onAdClicked(url)
                player?.pause()
                player?.onAdClickedThrough()
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                } catch (e: Throwable) {
                    context.getString(R.string.error_couldnt_open_link).also { message ->
                        Popcorn.messageManager?.showMessage(
                            Message(message = message, level = Message.Level.ERROR),
                        )
                    }
                }
            }
        }
    }

    enum class SizeMode {
        ZOOM,
        ORIGINAL,
    }

    /**
     * Every callback has an empty default, so implementers override only the ones they need.
     */
    interface Listener : PlayerControlView.Listener, Player.Listener {
        fun onPlayerChanged(oldPlayer: Player?, newPlayer: Player?) = Unit
        fun onVideoChanged(oldVideo: Player.Video?, newVideo: Player.Video?) = Unit
        fun onVideoPlayerNotReusable(player: Player) = Unit
    }

    /**
     * The requests that can be queued in uiInteractionQueue until a player exists.
     */
    sealed class UIInteraction {
        object Play : UIInteraction()
        object Pause : UIInteraction()
        data class SetStreamMuted(val muted: Boolean) : UIInteraction()
    }

    /**
     * Extends the view's own saved state with the video and its load parameters; any of them may
     * be null.
     */
    data class VideoPlayerViewSavedState(
        val viewSavedState: Parcelable?,
        val video: Player.Video?,
        val pageInformation: PageInformation?,
        val userInformation: UserInformation?,
        val playbackConfiguration: PlaybackConfiguration?,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Fields are written in a fixed order that createFromParcel must read back in the same
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeParcelable(viewSavedState, flags)
                writeParcelable(video, flags)
                writeParcelable(pageInformation, flags)
                writeParcelable(userInformation, flags)
                writeParcelable(playbackConfiguration, flags)
            }
        }

        class Creator : Parcelable.Creator<VideoPlayerViewSavedState> {
            /**
             * Reads the five fields in the order writeToParcel wrote them, using this class's
             * class loader for the nested Parcelables.
             */
            override fun createFromParcel(parcel: Parcel): VideoPlayerViewSavedState =
                parcel.run {
                    VideoPlayerViewSavedState(
                        readParcelable(VideoPlayerViewSavedState::class.java.classLoader),
                        readParcelable(VideoPlayerViewSavedState::class.java.classLoader),
                        readParcelable(VideoPlayerViewSavedState::class.java.classLoader),
                        readParcelable(VideoPlayerViewSavedState::class.java.classLoader),
                        readParcelable(VideoPlayerViewSavedState::class.java.classLoader),
                    )
                }

            override fun newArray(size: Int): Array<VideoPlayerViewSavedState?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoPlayerViewSavedState> =
                VideoPlayerViewSavedState.Creator()
        }
    }
}
