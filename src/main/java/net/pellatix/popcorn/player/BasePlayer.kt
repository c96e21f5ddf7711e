/*
 * Shared playback layer for player implementations. Subclasses supply the view and the actual
 * play, pause and seek primitives. This class tracks session, live and seeking state, forwards
 * player events to an optional ads provider, audio focus handler and broadcast manager, and fans
 * events out to registered listeners on the main looper. load prepares per-video state,
 * onPlayerCreated applies any stored playback configuration after subclass setup, and destroy
 * releases the helpers and any pending handler work. Seeking is either one-shot through
 * seekToImmediately, or a startSeeking call followed by seekTo or cancelSeeking, which resume
 * playback if it was playing before.
 */
package net.pellatix.popcorn.player

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.extension.toMillis
import net.pellatix.popcorn.handler.AudioFocusHandler
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.live.BroadcastManager
import net.pellatix.popcorn.player.Player.Broadcast
import net.pellatix.popcorn.player.Player.Listener
import net.pellatix.popcorn.player.Player.MediaRequestListener
import net.pellatix.popcorn.player.Player.Resolution
import net.pellatix.popcorn.player.Player.SeekMode
import net.pellatix.popcorn.player.Player.Video
import net.pellatix.popcorn.state.ActivityState
import net.pellatix.popcorn.state.VideoState

/**
 * BasePlayer implements platform agnostic behaviour which is shared between all player implementations
 * It manages a set of [Listener] classes that serve as the communication layer with the player,
 * It also assigns and creates helpers, like the [AdsProvider], [AudioFocusHandler] based on configuration changes
 * @param broadcastManagerFactory A factory for creating a [BroadcastManager]
 */
internal abstract class BasePlayer(
    private val broadcastManagerFactory: BroadcastManager.Factory,
) : Player, AudioFocusHandler.Listener, BroadcastManager.Listener {

    /**
     * Bound to the main looper. onPlayerStateChanged, warnPlayerException and warnListeners
     * compare the calling thread's looper with this one, and repost the call here when they
     * differ.
     */
    var handler = Handler(Looper.getMainLooper())

    var adsProvider: AdsProvider? = null
    private var broadcastManager: BroadcastManager? = null
    var audioFocusHandler: AudioFocusHandler? = null

    var friendlyObstructionViews = listOf<View>()
    /**
     * Written only by startSeeking and read by seekTo and cancelSeeking. A seekTo without a
     * preceding startSeeking reuses whatever value was last captured.
     */
    private var wasPlayingBeforeSeeking = false

    abstract override var hasPlaybackSessionStarted: Boolean
    override var isSeeking = false
    override var isPlayRequested = false
    override var sessionId: String? = null
    override var stream: Video.Stream? = null
    override val isCasting: Boolean = false
    override var isCurrentlyLive = false
    override var isCurrentlyStartOver = false
    override var capabilities: PlayerCapabilities = PlayerCapabilities(
        canSeekToLive = false,
        canSeekToStart = false,
        canSeek = false
    )
        set(value) {
            // Equality decides whether listeners hear about the change, so assigning an equal
            // instance notifies nobody.
            if (field != value) {
                field = value
                listeners.forEach { it.onCapabilitiesChanged(value) }
            }
        }
    override var video: Video? = null
    abstract override val view: View?

    override val availableResolutions: Set<Resolution> = emptySet()
        get() {
            return field
        }

    override var selectedResolution: Resolution? = null
        set(value) {
            // Any assignment, including null, throws IllegalStateException, so a subclass that
            // exposes resolutions has to override this property.
            error("BasePlayer doesn't implement setMaxResolution. This should only be called if the availableResolutions are not empty")
        }

    override val broadcastSchedule: List<Broadcast>?
        get() = broadcastManager?.broadcastSchedule
    override val currentBroadcast: Broadcast?
        get() = broadcastManager?.currentBroadcast
    override val currentMarker: Video.Info.Marker?
        get() {
            // Bounds are inclusive and list order wins on overlap: with markers 10..20 and 15..30,
            // a position of 17 yields the first marker.
            return video?.metadata?.markers?.firstOrNull { marker ->
                streamPosition in marker.start..marker.end
            }
        }
    override val currentChapter: Video.Info.Chapter?
        get() {
            // Takes the last chapter in list order whose start is at or before the position: with
            // starts 0, 60 and 120 and a position of 90, the chapter at 60 is returned.
            return video?.metadata?.chapters?.lastOrNull { chapter ->
                streamPosition >= chapter.start
            }
        }

    val listeners: MutableSet<Listener> = mutableSetOf()
    val mediaRequestListeners: MutableSet<MediaRequestListener> = mutableSetOf()

    /**
     * Started on STARTED, stopped on COMPLETED and in destroy, and refreshed once after each seek.
     * Its callbacks go through warnListeners, so they reach listeners on the main thread.
     */
    val metadataMonitor = PlayerMetadataMonitor(
        player = this,
        onCurrentMarkerChangedCallback = { marker ->
            warnListeners { it.onCurrentMarkerChanged(marker) }
        },
        onCurrentChapterChangedCallback = { chapter ->
            warnListeners { it.onCurrentChapterChanged(chapter) }
        }
    )

    override var audioFocusEnabled: Boolean
        get() = audioFocusHandler != null
        set(value) {
            // A handler is only built when enabling with none present. It needs the view's
            // context, so enabling before init logs a warning and the getter keeps returning
            // false.
            if (audioFocusHandler == null && value == true) {
                val context = view?.context
                if (context != null) {
                    audioFocusHandler = AudioFocusHandler.Factory.get(
                        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager,
                        listener = this
                    )
                    // Focus is requested at once only while already playing. Otherwise the next
                    // STARTED, READY or RESUMED state requests it.
                    if (isPlaying) {
                        audioFocusHandler?.requestFocus()
                    }
                } else Log.w(TAG,"No context available to get audioManager from")
            } else if(audioFocusHandler != null && value == false) {
                // Focus is abandoned before the handler is dropped, so it is not left held with
                // nothing to release it.
                audioFocusHandler?.abandonFocus()
                audioFocusHandler = null
            }
        }

    var playbackConfiguration: PlaybackConfiguration? = null

    abstract fun actualPlay()
    abstract fun actualPause()
    abstract fun actualSeekTo(position: Double, seekMode: SeekMode)
    abstract fun actualSeekToLivePosition()

    open fun onPlayerStateChanged(playWhenReady: Boolean, position: Double, state: VideoState) {
        // Off the main thread, the call is reposted with the same arguments and the method
        // returns. The reposted run passes this check and does the work.
        if (Looper.myLooper() != handler.looper) {
            handler.post {
                onPlayerStateChanged(playWhenReady, position, state)
            }
            return
        }

        warnListeners { it.onPlayerStateChanged(playWhenReady, position, state) }

        adsProvider?.onPlayerStateChanged(playWhenReady, position, state)

        // Focus follows playback: it is requested when content starts, becomes ready or resumes,
        // and abandoned on pause or completion.
        when (state) {
            VideoState.STARTED -> {
                metadataMonitor.start()
                audioFocusHandler?.requestFocus()
            }

            VideoState.READY, VideoState.RESUMED -> {
                audioFocusHandler?.requestFocus()
            }

            VideoState.PAUSED -> {
                audioFocusHandler?.abandonFocus()
            }

            VideoState.COMPLETED -> {
                metadataMonitor.stop()
                audioFocusHandler?.abandonFocus()
            }

            else -> {}
        }

        // The broadcast manager receives the current streamPosition, not the position argument.
        broadcastManager?.onPlayerStateChanged(playWhenReady, streamPosition, state)
    }

    open fun warnPlayerException(exception: PopcornException) {
        if (Looper.myLooper() != handler.looper) {
            handler.post {
                warnPlayerException(exception)
            }
            return
        }

        // While an ad is playing, the ads provider hears about the failure before listeners are
        // notified.
        if (isPlayingAds) {
            adsProvider?.onAdPlaybackFailed(exception = exception)
        }

        warnListeners { it.onPopcornException(exception) }
    }

    open fun onTimelineChanged() {
        // Unlike the two methods above, this is not reposted, so the ads provider is called on the
        // caller's thread. Only the listener call is marshalled.
        adsProvider?.onTimelineChanged()
        warnListeners { it.onTimelineChanged() }
    }

    final override fun init(parent: FrameLayout, friendlyObstructionViews: List<View>): View {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The subclass inflates its view first; the obstruction list is stored afterwards.
        val view = init(layoutInflater, parent)
        this.friendlyObstructionViews = friendlyObstructionViews
        return view
    }

    abstract fun init(inflater: LayoutInflater, parent: FrameLayout): View

    override fun load(
        video: Video,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        playbackConfiguration: PlaybackConfiguration?,
    ) {
        this.playbackConfiguration = playbackConfiguration
        this.video = video
        sessionId = video.analytics.playbackSessionId
        // Each load starts at the live edge and with no started session, so seekTo skips the
        // actual seek until the subclass marks the session as started.
        isCurrentlyLive = true
        hasPlaybackSessionStarted = false

        // Any previous manager is released before replacement. The result is null when the factory
        // cannot serve this video.
        broadcastManager?.release()
        broadcastManager = if (broadcastManagerFactory.canProvideFor(video)) {
            // Supplies the current absolute playback time, when the stream has a window start time
            broadcastManagerFactory.get(video, this) {
                // Yields null without a window start time; otherwise it is the window start plus
                // streamPosition converted by toMillis.
                windowStartTime?.let { startTime -> streamPosition.toMillis() + startTime }
            }
        } else null
    }

    /**
     * Should be called by subclasses after the other, platform-specific, initialization
     */
    fun onPlayerCreated() {
        // Applies the configuration stored by load or setStreamMuted; if neither has run yet,
        // nothing happens.
        playbackConfiguration?.let { applyPlaybackConfiguration(it) }
    }

    open fun applyPlaybackConfiguration(playbackConfiguration: PlaybackConfiguration) {
        setStreamMuted(playbackConfiguration.muted)
    }

    override fun play() {
        // An ended stream restarts from position 0, and the broadcast manager is told the seek
        // finished.
        if (isEnded) {
            actualSeekTo(0.0, SeekMode.STREAM_POSITION)
            broadcastManager?.onPlayerSeekEnded()
        }
        isPlayRequested = true
        // If the ads provider reports true, it resumed an ad and content playback is left alone. A
        // missing provider or false falls through to actualPlay.
        if (adsProvider?.resumeAd() != true) {
            actualPlay()
        }
        adsProvider?.onUserInteraction()
    }

    override fun pause() {
        isPlayRequested = false
        // Pausing leaves the live edge. Only load or seekToLivePosition set this back to true.
        isCurrentlyLive = false

        if (adsProvider?.pauseAd(streamPosition) != true) {
            actualPause()
        }

        adsProvider?.onUserInteraction()
    }

    override fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun addMediaRequestListener(listener: MediaRequestListener) {
        mediaRequestListeners.add(listener)
    }

    override fun removeMediaRequestListener(listener: MediaRequestListener) {
        mediaRequestListeners.remove(listener)
    }

    override fun seekToImmediately(position: Double, seekMode: SeekMode) {
        // Seeks are ignored during ads. isSeeking is true only for the duration of the synchronous
        // actualSeekTo and broadcast update.
        if (isPlayingAds) return

        isSeeking = true
        actualSeekTo(position, seekMode)
        broadcastManager?.onPlayerSeekEnded()
        isSeeking = false
        adsProvider?.onUserInteraction()
        metadataMonitor.performSingleUpdate()
    }

    override fun seekTo(position: Double, seekMode: SeekMode) {
        // Before the session starts, the seek is dropped, but playback still resumes if it was
        // playing when startSeeking ran.
        if (hasPlaybackSessionStarted) {
            actualSeekTo(position, seekMode)
            broadcastManager?.onPlayerSeekEnded()

            if (wasPlayingBeforeSeeking) actualPlay()

            isSeeking = false
        } else {
            isSeeking = false
            if (wasPlayingBeforeSeeking) actualPlay()
            Log.d(TAG, "Not executing seekTo=$position, playback session was not started")
        }

        adsProvider?.onUserInteraction()
        metadataMonitor.performSingleUpdate()
    }

    override fun seekToLivePosition() {
        // A no-op for non-live streams, yet user interaction is still reported to the ads
        // provider.
        if (isLiveStream) {
            actualSeekToLivePosition()
            broadcastManager?.onPlayerSeekEnded()
            isCurrentlyLive = true
        }

        adsProvider?.onUserInteraction()
    }

    override fun startSeeking() {
        isSeeking = true
        // Captured before actualPause so the pause does not overwrite the state to restore.
        wasPlayingBeforeSeeking = isPlaying
        actualPause()
        adsProvider?.onUserInteraction()
    }

    override fun cancelSeeking() {
        if (wasPlayingBeforeSeeking) actualPlay()
        isSeeking = false
        adsProvider?.onUserInteraction()
    }


    override fun setActivityState(state: ActivityState) {
        if (state == ActivityState.RESUMED) {
            adsProvider?.onUserInteraction()
        }
    }

    override fun setStreamMuted(isMuted: Boolean) {
        // The device mute hook runs only on an actual change. The stored configuration and the
        // listeners are updated even when the value is unchanged.
        if (this.isMuted != isMuted) {
            onDeviceMuted(isMuted)
        }
        // Without a stored configuration, one is created holding only the muted flag, so a later
        // onPlayerCreated reapplies it.
        playbackConfiguration = playbackConfiguration?.copy(muted = isMuted)
            ?: PlaybackConfiguration(muted = isMuted)
        warnListeners { it.onStreamMutedChanged(isMuted) }
    }

    override fun registerFriendlyObstruction(view: View) {
        adsProvider?.registerFriendlyObstruction(view)
        friendlyObstructionViews += view
    }

    override fun unregisterFriendlyObstruction(view: View) {
        adsProvider?.unregisterFriendlyObstruction(view)
        friendlyObstructionViews -= view
    }

    override fun destroy() {
        video = null
        sessionId = null

        friendlyObstructionViews = listOf()

        adsProvider?.release()
        adsProvider = null

        broadcastManager?.release()
        broadcastManager = null

        metadataMonitor.stop()

        // Focus is abandoned but the handler reference is kept, so audioFocusEnabled still reads
        // true after destroy.
        audioFocusHandler?.abandonFocus()

        // Drops every queued callback and message on this handler, including listener
        // notifications posted from other threads but not yet run.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onAudioFocusLost() {
        // Goes through the public pause, so an ad is paused instead of content when the ads
        // provider takes it, and isPlayRequested is cleared.
        pause()
    }

    override fun onAudioFocusRegained() {
        play()
    }

    override fun onCurrentBroadcastUpdated(
        oldBroadcast: Broadcast?,
        newBroadcast: Broadcast?,
    ) {

        // When the ids differ, listeners get ended for the old broadcast, then the video is
        // updated, then started for the new one. With equal ids (both null included), only the
        // video is updated. onCurrentBroadcastChanged fires in both cases.
        if (oldBroadcast?.id != newBroadcast?.id) {
            oldBroadcast?.let { old -> warnListeners { it.onBroadcastEnded(old) } }

            updateVideoWithBroadcast(newBroadcast)

            newBroadcast?.let { new -> warnListeners { it.onBroadcastStarted(new) } }
        } else {
            updateVideoWithBroadcast(newBroadcast)
        }

        warnListeners { it.onCurrentBroadcastChanged(oldBroadcast, newBroadcast) }
    }

    private fun updateVideoWithBroadcast(newBroadcast: Broadcast?) {
        // Without a loaded video, nothing changes and onVideoUpdated is not sent.
        video?.let { streamingVideo ->
            streamingVideo
                .applyBroadcast(newBroadcast)
                .also { updatedVideo ->
                    video = updatedVideo
                    warnListeners { it.onVideoUpdated(updatedVideo) }
                }
        }
    }

    override fun onBroadcastScheduleUpdated(broadcastSchedule: List<Broadcast>) {
        warnListeners { it.onBroadcastScheduleChanged(broadcastSchedule) }
    }

    override fun onFullScreenChanged(fullscreen: Boolean) {
        adsProvider?.onFullScreenChanged(fullscreen)
        adsProvider?.onUserInteraction()
    }

    fun warnListeners(warn: (Listener) -> Unit) {
        if(Looper.myLooper() != handler.looper) {
            handler.post {
                warnListeners(warn)
            }
            return
        }
        // Iterates over a snapshot so a listener may add or remove listeners during the callback
        // without breaking the loop over the live set.
        val copyOfListeners = listeners.toList()
        copyOfListeners.forEach { listener -> warn(listener) }
    }

    companion object  {
        private const val TAG = "BasePlayer"
    }
}
