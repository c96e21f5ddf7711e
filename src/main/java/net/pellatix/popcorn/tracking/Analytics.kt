/*
 * Analytics is the hub for player and download events: trackers are attached with addTracker, and
 * each Analytics method carries one event. Tracker gives every callback an empty default, so an
 * implementation overrides only the events it needs. Player callbacks receive a View that exposes
 * the player, page, user and playback configuration, fullscreen and offline flags, and the current
 * video. Download callbacks get no View, only the Download subtype for their phase.
 */
package net.pellatix.popcorn.tracking

import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState

/**
 * Analytics tracker:
 *
 * Implement this interface if you want to track any player event.
 *
 */
interface Analytics {

    /**
     * Tracker receiving player and download events. Every callback does nothing by default.
     * */
    interface Tracker {
        /**
         * Named onStateChanged, not onPlayerStateChanged, and takes the nested Tracker.VideoState,
         * which is a separate enum from the state.VideoState that Analytics.onPlayerStateChanged
         * receives.
         */
        fun onStateChanged(view: View, playWhenReady: Boolean, state: Tracker.VideoState) = Unit
        fun onLoadingChanged(view: View, isLoading: Boolean) = Unit
        fun onFullScreenChanged(view: View, isFullScreen: Boolean) = Unit
        /**
         * Unlike Analytics.onPlayRequested, which gets only the view, this callback also receives
         * the requested video.
         */
        fun onPlayRequested(view: View, video: Player.Video) = Unit
        /**
         * No method of the same name exists on Analytics. It carries the stream type and duration
         * as well as the video.
         */
        fun onReady(view: View, video: Player.Video, type: Player.Video.Type, duration: Double) = Unit
        fun onVolumeChanged(view: View, volume: Int) = Unit
        /**
         * Only the seek start gets wasPlaying. onSeekConfirmed receives start and position but not
         * this flag.
         */
        fun onSeekStarted(view: View, start: Double, position: Double, wasPlaying: Boolean) = Unit
        fun onSeekConfirmed(view: View, start: Double, position: Double) = Unit
        fun onSeekToStart(view: View) = Unit
        fun onSeekToChapter(view: View, chapter: Player.Video.Info.Chapter) = Unit
        fun onSeekToLive(view: View) = Unit
        fun onPlayerError(view: View, error: PopcornException) = Unit

        fun onBroadcastStarted(view: View, broadcast: Player.Broadcast) = Unit
        fun onBroadcastEnded(view: View, broadcast: Player.Broadcast) = Unit

        /**
         * The break id and type come back in onAdBreakEnded, but position, duration and
         * numberOfAds do not. A tracker that needs them when the break ends must keep them from
         * this call.
         */
        fun onAdBreakStarted(
            view: View,
            id: String,
            position: Double,
            duration: Double,
            numberOfAds: Int,
            type: Player.AdBreak.AdBreakType
        ) = Unit

        fun onAdBreakEnded(view: View, id: String, type: Player.AdBreak.AdBreakType) = Unit
        fun onAdStarted(view: View, ad: Player.Ad) = Unit
        fun onAdEnded(view: View, ad: Player.Ad) = Unit

        /**
         * Called when user clicks ad.
         */
        fun onAdClicked(view: View, link: String) = Unit

        fun onAdRequestFailed(view: View, reason: Throwable) = Unit

        fun onCastingChanged(view: View, startedCasting: Boolean) = Unit
        fun onDestroyPlayer(view: View, player: Player) = Unit
        fun onInternalException(view: View, exception: Exception) = Unit
        fun onRetryMechanismTriggered(view: View, retryMechanism: RetryMechanism) = Unit
        fun onVideoLoad(view: View, video: Player.Video, player: Player) = Unit

        fun onVideoSizeChanged(view: View, width: Int, height: Int) = Unit

        /**
         * percentage is a plain Int, and no range is enforced at this level.
         */
        fun onPercentageViewed(view: View, percentage: Int) = Unit
        fun onLivePulse(view: View) = Unit
        fun onSkipMarker(view: View, marker: Player.Video.Info.Marker) = Unit

        // === Download tracking: ======================================================================================

        fun onDownloadStarted(download: Download.Downloading) = Unit
        /**
         * These download callbacks take no View. Starting and resuming both pass
         * Download.Downloading, so only the method tells them apart.
         */
        fun onDownloadResumed(download: Download.Downloading) = Unit
        fun onDownloadCompleted(download: Download.Completed) = Unit
        fun onDownloadFailed(download: Download.Failed) = Unit

        /**
         * Enum with all possible states a video can be in.
         */
        enum class VideoState {
            /**
             * These are the states a tracker sees through onStateChanged. Errors are not a state
             * here and arrive through onPlayerError.
             */
            BUFFERING,
            STARTED,
            RESUMED,
            PAUSED,
            STOP,
            ENDED,
        }
    }

    /**
     * View object to obtain, the status of the video data etc:
     */
    interface View {
        /**
         * player, playbackConfiguration and video are nullable, while pageInformation and
         * userInformation are not. Trackers must null-check only the former.
         */
        val player: Player?
        val pageInformation: PageInformation
        val userInformation: UserInformation
        val playbackConfiguration: PlaybackConfiguration?
        val isFullScreen: Boolean
        val video: Player.Video?
        val offline: Boolean
    }

    /**
     * Trackers need to be linked to the [Analytics] object so the video player may distribute events:
     */
    fun addTracker(tracker: Tracker)
    /**
     * Pairs with addTracker. Because every Tracker callback has a default, an added tracker is
     * valid without overriding anything.
     */
    fun removeTracker(tracker: Tracker)

    fun onPlayRequested(view: View)
    fun onLoadingChanged(view: View, isLoading: Boolean)
    fun onFullScreenChanged(view: View, isFullScreen: Boolean)
    fun onVolumeChanged(view: View, volume: Int)
    /**
     * Takes the imported state.VideoState, not the nested Tracker.VideoState.
     */
    fun onPlayerStateChanged(view: View, playWhenReady: Boolean, state: VideoState)
    fun onSeekStarted(view: View, start: Double, position: Double, wasPlaying: Boolean)
    fun onSeekConfirmed(view: View, start: Double, position: Double)
    fun onSeekToStart(view: View)
    fun onSeekToChapter(view: View, chapter: Player.Video.Info.Chapter)
    fun onSeekToLive(view: View)
    fun onVideoLoad(view: View, video: Player.Video, player: Player)
    fun onPlayerError(view: View, error: PopcornException)
    fun onVideoSizeChanged(view: View, width: Int, height: Int)
    fun onSkipMarker(view: View, marker: Player.Video.Info.Marker)

    fun onBroadcastStarted(view: View, broadcast: Player.Broadcast)
    fun onBroadcastEnded(view: View, broadcast: Player.Broadcast)

    /**
     * Matches Tracker.onAdBreakStarted parameter for parameter.
     */
    fun onAdBreakStarted(
        view: View,
        id: String,
        position: Double,
        duration: Double,
        numberOfAds: Int,
        type: Player.AdBreak.AdBreakType
    )

    fun onAdBreakEnded(view: View, id: String, type: Player.AdBreak.AdBreakType)
    fun onAdStarted(view: View, ad: Player.Ad)
    fun onAdEnded(view: View, ad: Player.Ad)
    fun onAdClicked(view: View, link: String)
    fun onAdRequestFailed(view: View, reason: Throwable)

    fun onPercentageViewed(view: View, percentage: Int)
    fun onLivePulse(view: View)

    /**
     * Called when the player is destroyed.
     */
    fun onDestroyPlayer(view: View, player: Player)
    fun onCastingChanged(view: View, startedCasting: Boolean)
    fun onInternalException(view: View, exception: Exception)
    fun onRetryMechanismTriggered(view: View, retryMechanism: RetryMechanism)

    // === Download tracking: ======================================================================================

    fun onDownloadStarted(download: Download.Downloading)
    /**
     * Like the Tracker download callbacks, these take no View.
     */
    fun onDownloadResumed(download: Download.Downloading)
    fun onDownloadCompleted(download: Download.Completed)
    fun onDownloadFailed(download: Download.Failed)

    // === Download tracking. ======================================================================================
}
