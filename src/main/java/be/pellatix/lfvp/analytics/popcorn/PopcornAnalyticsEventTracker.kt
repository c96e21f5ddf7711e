/*
 * Turns the playback library's player and download callbacks into analytics events. Each player
 * callback picks a screen name, which falls back to "player", and builds a PlayerProps snapshot of
 * the View through toPlayerProps. It then passes both to the injected AnalyticsEventTracker.
 * Internal exceptions and retry mechanisms skip that tracker and go straight to Firebase
 * Analytics, using a Bundle built by toBundle. isLiveStream decides which events may fire and
 * whether position and duration fill the asset fields or the broadcast fields. The only mutable
 * state is previousVideoState, which onStateChanged reads and updates, and which a confirmed seek
 * or player destruction clears.
 */
package be.pellatix.lfvp.analytics.popcorn

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

import garnolin.lfvp.analytics.AnalyticsEventTracker
import garnolin.lfvp.analytics.DownloadProps
import garnolin.lfvp.analytics.PlaybackDevice
import garnolin.lfvp.analytics.PlaybackSource
import garnolin.lfvp.analytics.PlayerProps

import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.Player.Broadcast
import net.pellatix.popcorn.player.Player.Video
import net.pellatix.popcorn.player.Player.Video.Info.Chapter
import net.pellatix.popcorn.player.Player.Video.Info.Marker
import net.pellatix.popcorn.player.featureflags.CompatibilityMode
import net.pellatix.popcorn.player.featureflags.PopcornFeatureFlags
import net.pellatix.popcorn.tracking.Analytics
import net.pellatix.popcorn.tracking.Analytics.Tracker.VideoState
import net.pellatix.popcorn.tracking.Analytics.View
import net.pellatix.popcorn.tracking.RetryMechanism

/**
 * Implements Analytics.Tracker. The context is read only to detect the form factor, which decides
 * whether the playback device is reported as Android TV or plain Android.
 */
class PopcornAnalyticsEventTracker(
    val context: Context,
    val analyticsEventTracker: AnalyticsEventTracker
) : Analytics.Tracker {
    /**
     * Last state passed to onStateChanged, and the only state the RESUMED branch reads. It is null
     * at first, after onSeekConfirmed and after onDestroyPlayer.
     */
    var previousVideoState: VideoState? = null

    /**
     * Example: PAUSED then RESUMED logs a pause and then a resume, while BUFFERING then RESUMED
     * logs nothing at all.
     */
    override fun onStateChanged(view: View, isPlaying: Boolean, state: VideoState) {
        val isLiveStream = isLiveStream(view)
        val screenName = view.pageInformation?.screenName ?: "player"
        when (state) {
            VideoState.RESUMED -> {
                // Resuming after buffering is not reported as a user resume
                if (previousVideoState != VideoState.BUFFERING) {
                    analyticsEventTracker.logPlayerResumeEvent(screenName, toPlayerProps(view))
                }
            }
            // Logs nothing, but it is still stored at the end of the method, and that is what
            // stops the next RESUMED from being reported.
            VideoState.BUFFERING -> {}
            VideoState.STARTED -> {
                analyticsEventTracker.logPlayerContentStartedEvent(screenName, toPlayerProps(view))
            }
            VideoState.PAUSED -> analyticsEventTracker.logPlayerPauseEvent(
                screenName,
                toPlayerProps(view)
            )
            // The ended event is reported on STOP, and only for on-demand content. The ENDED state
            // below logs nothing.
            VideoState.STOP -> if (!isLiveStream) analyticsEventTracker.logPlayerEndedEvent(
                screenName,
                toPlayerProps(view)
            )
            VideoState.ENDED -> {}
        }
        // Stored after the when, so each RESUMED is compared against the state from the previous
        // call rather than this one.
        previousVideoState = state
    }

    override fun onPlayRequested(view: View, video: Video) {
        analyticsEventTracker.logPlayerPlayEvent(
            view.pageInformation?.screenName ?: "player",
            toPlayerProps(view)
        )
    }

    /**
     * Only the seeked event is logged; the source and target positions are not passed on. Clearing
     * previousVideoState means the next RESUMED is reported unless a BUFFERING state arrives
     * first.
     */
    override fun onSeekConfirmed(view: View, sourcePositionMs: Double, targetPositionMs: Double) {
        analyticsEventTracker.logPlayerSeekedEvent(
            view.pageInformation?.screenName ?: "player",
            toPlayerProps(view)
        )
        previousVideoState = null
    }

    /**
     * Logs the same seeked event as a confirmed seek but leaves previousVideoState untouched.
     */
    override fun onSeekToStart(view: View) {
        analyticsEventTracker.logPlayerSeekedEvent(
            view.pageInformation?.screenName ?: "player",
            toPlayerProps(view)
        )
    }

    /**
     * Only livestreams report a jump to the live edge.
     */
    override fun onSeekToLive(view: View) {
        if (isLiveStream(view)) {
            analyticsEventTracker.logPlayerLivestreamToLiveEvent(
                view.pageInformation?.screenName ?: "player",
                toPlayerProps(view)
            )
        }
    }

    /**
     * Only the exact values 10, 20 and so on up to 90 produce an event. Any other value, such as
     * 95 or 100, is dropped, and so is every value for a livestream.
     */
    override fun onPercentageViewed(view: View, percentage: Int) {
        val screenName = view.pageInformation?.screenName ?: "player"
        if (!isLiveStream(view)) {
            when (percentage) {
                10 -> analyticsEventTracker.logPlayerViewed10Event(screenName, toPlayerProps(view))
                20 -> analyticsEventTracker.logPlayerViewed20Event(screenName, toPlayerProps(view))
                30 -> analyticsEventTracker.logPlayerViewed30Event(screenName, toPlayerProps(view))
                40 -> analyticsEventTracker.logPlayerViewed40Event(screenName, toPlayerProps(view))
                50 -> analyticsEventTracker.logPlayerViewed50Event(screenName, toPlayerProps(view))
                60 -> analyticsEventTracker.logPlayerViewed60Event(screenName, toPlayerProps(view))
                70 -> analyticsEventTracker.logPlayerViewed70Event(screenName, toPlayerProps(view))
                80 -> analyticsEventTracker.logPlayerViewed80Event(screenName, toPlayerProps(view))
                90 -> analyticsEventTracker.logPlayerViewed90Event(screenName, toPlayerProps(view))
            }
        }
    }

    /**
     * Chapter seeks are reported for on-demand content only, with the chapter start converted to
     * Long and the chapter title.
     */
    override fun onSeekToChapter(view: View, chapter: Chapter) {
        val screenName = view.pageInformation?.screenName ?: "player"
        if (!isLiveStream(view)) {
            analyticsEventTracker.logPlayerSeekToChapterEvent(
                screenName,
                chapter.start.toLong(),
                chapter.title,
                toPlayerProps(view)
            )
        }
    }

    /**
     * Note the argument order here: marker.type comes first, then the screen name.
     */
    override fun onSkipMarker(view: View, marker: Marker) {
        val screenName = view.pageInformation?.screenName ?: "player"
        if (!isLiveStream(view)) {
            analyticsEventTracker.logPlayerSkipMarkerEvent(
                marker.type,
                screenName,
                toPlayerProps(view)
            )
        }
    }

    /**
     * Broadcast start, broadcast end and the live pulse below are all reported only when
     * isLiveStream is true.
     */
    override fun onBroadcastStarted(view: View, broadcast: Broadcast) {
        val screenName = view.pageInformation?.screenName ?: "player"
        val isLiveStream = isLiveStream(view)
        if (isLiveStream) {
            analyticsEventTracker.logPlayerBroadcastStartedEvent(
                screenName,
                toPlayerProps(view)
            )
        }
    }

    override fun onBroadcastEnded(view: View, broadcast: Broadcast) {
        val screenName = view.pageInformation?.screenName ?: "player"
        val isLiveStream = isLiveStream(view)
        if (isLiveStream) {
            analyticsEventTracker.logPlayerBroadcastEndedEvent(
                screenName,
                toPlayerProps(view)
            )
        }
    }

    override fun onLivePulse(view: View) {
        val isLiveStream = isLiveStream(view)
        val screenName = view.pageInformation?.screenName ?: "player"
        if (isLiveStream) {
            analyticsEventTracker.logPlayerLivestreamPulseEvent(
                screenName,
                toPlayerProps(view)
            )
        }
    }

    /**
     * Reset here so that the next player's first RESUMED is not compared with this player's last
     * state.
     */
    override fun onDestroyPlayer(view: View, mediaPlayer: Player) {
        previousVideoState = null
    }

    /**
     * The stack-trace parameter gets throwable.toString(), which is the class name and the
     * message, not the stack frames.
     */
    override fun onInternalException(view: View, throwable: Exception) {
        val bundle = toBundle(view)
        bundle.putString(PARAM_STACK_TRACE, throwable.toString())
        bundle.putString(PARAM_EXCEPTION_NAME, throwable.javaClass.name)
        Firebase.analytics.logEvent("videoplayer_internal_exception", bundle)
    }

    override fun onRetryMechanismTriggered(view: View, retryMechanism: RetryMechanism) {
        // This when is used as an expression with no else branch, so every RetryMechanism subtype
        // must be listed here. Adding a subtype stops compilation until it is given a label.
        val retry = when (retryMechanism) {
            is RetryMechanism.AudioErrorSelectOtherTrackAndReprepare -> "AUDIO_ERROR_SELECT_OTHER_TRACK_AND_REPREPARE"
            is RetryMechanism.DrmErrorBlacklistKeyAndReprepare -> "DRM_ERROR_BLACKLIST_KEY_AND_REPREPARE"
            is RetryMechanism.BehindLiveWindowExceptionReprepare -> "BEHIND_LIVE_WINDOW_EXCEPTION_REPREPARE"
            is RetryMechanism.AdStallDetection -> "AD_STALL_DETECTION"
            is RetryMechanism.PlayerTooLongInBackground -> "PLAYER_TOO_LONG_IN_BACKGROUND"
            is RetryMechanism.AdErrorSkipToNextMediaItem -> "AD_ERROR_SKIP_TO_NEXT_MEDIA_ITEM"
            is RetryMechanism.LoadErrorHandlingPolicyIsEligibleForFallback400_599 -> "LOAD_ERROR_HANDLING_POLICY_IS_ELIGIBLE_FOR_FALLBACK_400..599"
            is RetryMechanism.LoadErrorHandlingPolicyRetryDelay404 -> "LOAD_ERROR_HANDLING_POLICY_RETRY_DELAY_404"
            is RetryMechanism.LoadErrorHandlingPolicyIsEligibleForFallbackEOFException -> "LOAD_ERROR_HANDLING_POLICY_IS_ELIGIBLE_FOR_FALLBACK_EOF_EXCEPTION"
        }
        val bundle = toBundle(view)
        bundle.putString("retry_mechanism", retry)
        // The mechanism's cause is reported in the same two fields that onInternalException uses.
        bundle.putString(PARAM_STACK_TRACE, retryMechanism.cause.toString())
        bundle.putString(PARAM_EXCEPTION_NAME, retryMechanism.cause.javaClass.name)
        Firebase.analytics.logEvent("videoplayer_retry_mechanism_triggered", bundle)
    }

    /**
     * The failure reason is sent as its toString() text, along with DownloadProps that carry only
     * the asset id.
     */
    override fun onDownloadFailed(failed: Download.Failed) {
        val failureReason = failed.failureReason

        analyticsEventTracker.logDownloadFailedEvent(
            failureReason.toString(),
            toDownloadProps(failed.request.assetId)
        )
    }

    override fun onDownloadCompleted(completed: Download.Completed) {
        analyticsEventTracker.logDownloadCompletedEvent(toDownloadProps(completed.request.assetId))
    }

    override fun onDownloadStarted(started: Download.Downloading) {
        analyticsEventTracker.logDownloadStartedEvent(toDownloadProps(started.request.assetId))
    }

    /**
     * Resumes go to the Android-specific download event method, unlike start, completion and
     * failure.
     */
    override fun onDownloadResumed(resumed: Download.Downloading) {
        analyticsEventTracker.logAndroidDownloadResumedEvent(toDownloadProps(resumed.request.assetId))
    }

    /**
     * Computes the same values as toPlayerProps and adds the screen name, a fixed version string
     * and the compatibility mode, then packs them into a Bundle for Firebase logEvent. Any change
     * to how a value is derived has to be made in both methods.
     */
    fun toBundle(view: View): Bundle {
        val isLiveStream = isLiveStream(view)
        val screenName = view.pageInformation?.screenName ?: "player"
        // Without a player the session id is the empty string rather than null.
        val sessionId = view.player?.sessionId ?: ""
        // The TV resource flag wins. Otherwise a smallest width of at least 600dp counts as a
        // tablet, for example 800dp gives TABLET_SW600 and 411dp gives PHONE.
        val formFactor = if (context.resources.getBoolean(R.bool.is_tv)) FormFactorType.TV
        else if (context.resources.configuration.smallestScreenWidthDp >= 600) FormFactorType.TABLET_SW600
        else FormFactorType.PHONE
        // Only TV changes the device: both tablet and phone report ANDROID.
        val playBackDevice =
            if (formFactor == FormFactorType.TV) PlaybackDevice.ANDROID_TV else PlaybackDevice.ANDROID
        val playbackSource =
            if (view.offline) PlaybackSource.LOCAL else PlaybackSource.STREAM
        // On-demand content without a player reports 0. Livestreams report null here and put the
        // values in the broadcast fields instead, so a live position of 120000 gives a null
        // position and a broadcastPosition of 120000.
        val position = if (!isLiveStream) view.player?.contentPosition?.toLong() ?: 0L else null
        val duration = if (!isLiveStream) view.player?.contentDuration?.toLong() ?: 0L else null
        // For livestreams the channel's id and title name the asset. Otherwise the video
        // identifier and the composed title from getFullAssetTitle are used.
        val assetId =
            view.video?.metadata?.channel?.id ?: view.video?.identifier
        val assetTitle =
            view.video?.metadata?.channel?.title ?: view.video?.metadata?.let { getFullAssetTitle(it) }
        // Broadcast fields come from the player's current broadcast, so they stay null when no
        // broadcast is active.
        val broadcastId = view.player?.currentBroadcast?.metadata?.id
        val broadcastTitle =
            view.player?.currentBroadcast?.metadata?.let { getFullAssetTitle(it) }
        val broadcastDuration =
            if (isLiveStream) view.player?.contentDuration?.toLong() else null
        val broadcastPosition =
            if (isLiveStream) view.player?.contentPosition?.toLong() else null
        // Exhaustive over CompatibilityMode, so adding a new mode will not compile until it is
        // mapped to a string here.
        val compatibilityMode = when (PopcornFeatureFlags.compatibilityMode) {
            CompatibilityMode.NONE -> "NONE"
            CompatibilityMode.SYNC_QUEUEING -> "SYNC_QUEUEING"
            CompatibilityMode.FORCE_L3 -> "FORCE_L3"
            CompatibilityMode.LIMIT_RESOLUTION -> "LIMIT_RESOLUTION"
            CompatibilityMode.SOFTW_RENDERING -> "SOFTW_RENDERING"
        }
        return bundleOf(
            PARAM_SCREEN_NAME to screenName,
            PARAM_VERSION to "1.34.0",
            PARAM_SESSION_ID to sessionId,
            PARAM_DEVICE to playBackDevice,
            PARAM_SOURCE to playbackSource,
            PARAM_POSITION to position,
            PARAM_DURATION to duration,
            PARAM_ASSET_ID to assetId,
            PARAM_ASSET_TITLE to assetTitle,
            PARAM_BROADCAST_ID to broadcastId,
            PARAM_BROADCAST_TITLE to broadcastTitle,
            PARAM_BROADCAST_DURATION to broadcastDuration,
            PARAM_BROADCAST_POSITION to broadcastPosition,
            PARAM_IS_LIVESTREAM to isLiveStream,
            PARAM_COMPATIBILITY_MODE to compatibilityMode
        )
    }

    /**
     * Arguments are positional, with isLiveStream after duration and broadcastPosition before
     * broadcastDuration. Any reordering of the PlayerProps constructor must be matched here.
     */
    fun toPlayerProps(view: View): PlayerProps {
        val isLiveStream = isLiveStream(view)
        val sessionId = view.player?.sessionId ?: ""
        val formFactor = if (context.resources.getBoolean(R.bool.is_tv)) FormFactorType.TV
        else if (context.resources.configuration.smallestScreenWidthDp >= 600) FormFactorType.TABLET_SW600
        else FormFactorType.PHONE
        val playBackDevice =
            if (formFactor == FormFactorType.TV) PlaybackDevice.ANDROID_TV else PlaybackDevice.ANDROID
        val playBackSource =
            if (view.offline) PlaybackSource.LOCAL else PlaybackSource.STREAM
        val position = if (!isLiveStream) view.player?.contentPosition?.toLong() ?: 0L else null
        val duration = if (!isLiveStream) view.player?.contentDuration?.toLong() ?: 0L else null
        val assetId =
            view.video?.metadata?.channel?.id ?: view.video?.identifier
        val assetTitle =
            view.video?.metadata?.channel?.title ?: view.video?.metadata?.let { getFullAssetTitle(it) }
        val broadcastId = view.player?.currentBroadcast?.metadata?.id
        val broadcastTitle =
            view.player?.currentBroadcast?.metadata?.let { getFullAssetTitle(it) }
        val broadcastDuration =
            if (isLiveStream) view.player?.contentDuration?.toLong() else null
        val broadcastPosition =
            if (isLiveStream) view.player?.contentPosition?.toLong() else null
        return PlayerProps(
            sessionId,
            playBackDevice,
            playBackSource,
            position,
            duration,
            isLiveStream,
            assetId,
            assetTitle,
            broadcastId,
            broadcastTitle,
            broadcastPosition,
            broadcastDuration
        )
    }

    private fun toDownloadProps(assetId: String): DownloadProps {
        return DownloadProps(
            assetId
        )
    }

    /**
     * A view counts as a livestream exactly when its video metadata has a channel. A missing
     * video, metadata or channel means on-demand.
     */
    fun isLiveStream(view: View) = view.video?.metadata?.channel != null

    companion object {
        /**
         * Event parameter keys, shared by toBundle, onInternalException and
         * onRetryMechanismTriggered.
         */
        private const val PARAM_SCREEN_NAME = "screenName"
        private const val PARAM_VERSION = "videoPlayerVersion"
        private const val PARAM_SESSION_ID = "videoPlayerSessionId"
        private const val PARAM_DEVICE = "playbackDevice"
        private const val PARAM_SOURCE = "playbackSource"
        private const val PARAM_POSITION = "position"
        private const val PARAM_DURATION = "duration"
        private const val PARAM_ASSET_ID = "assetId"
        private const val PARAM_ASSET_TITLE = "assetTitle"
        private const val PARAM_BROADCAST_ID = "broadcastAssetId"
        private const val PARAM_BROADCAST_TITLE = "broadcastAssetTitle"
        private const val PARAM_BROADCAST_DURATION = "broadcastDuration"
        private const val PARAM_BROADCAST_POSITION = "broadcastPosition"
        private const val PARAM_IS_LIVESTREAM = "isLivestream"
        private const val PARAM_COMPATIBILITY_MODE = "compatibilityMode"
        private const val PARAM_STACK_TRACE = "stackTrace"
        private const val PARAM_EXCEPTION_NAME = "exceptionName"

        /**
         * Joins the non-null parts with spaces in the order program, season, episode, title. For
         * example (2, 5, "Show", "Pilot") gives "Show S2 E5 Pilot", and all nulls give an empty
         * string.
         */
        @JvmStatic
        fun formatAssetTitle(
            seasonNumber: Int?,
            episodeNumber: Int?,
            programTitle: String?,
            assetTitle: String?
        ): String = listOfNotNull(
            programTitle,
            seasonNumber?.let { "S$it" },
            episodeNumber?.let { "E$it" },
            assetTitle
        ).joinToString(" ")

        /**
         * For video metadata, the season number comes from the episode's season order and the
         * episode number from the episode's order.
         */
        @JvmStatic
        fun getFullAssetTitle(assetMetadata: Video.Info): String {
            return formatAssetTitle(
                assetMetadata.episode?.season?.order,
                assetMetadata.episode?.order,
                assetMetadata.program?.title,
                assetMetadata.title
            )
        }
        /**
         * For broadcast metadata, the season order and the episode order are read directly from
         * the broadcast metadata itself.
         */
        @JvmStatic
        fun getFullAssetTitle(broadcastMetadata: Broadcast.Metadata): String {
            return formatAssetTitle(
                broadcastMetadata.season?.order,
                broadcastMetadata.order,
                broadcastMetadata.program?.title,
                broadcastMetadata.title
            )
        }
    }
}
