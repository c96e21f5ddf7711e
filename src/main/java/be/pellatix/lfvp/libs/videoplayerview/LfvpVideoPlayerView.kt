package be.pellatix.lfvp.libs.videoplayerview

import android.view.View
import android.view.ViewGroup
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import garnolin.lfvp.api.LfvpError
import net.pellatix.popcorn.exception.PopcornException

interface LfvpVideoPlayerView {
    val view: ViewGroup
    val lfvpVideo: LfvpVideo?

    /**
     * Register subviews as friendly views.
     */
    fun registerFriendlyViews(vararg views: View)

    fun setStreamMuted(isMuted: Boolean)

    /**
     * Configure the UI of the [LfvpVideoPlayerView].
     *
     * @param controlMode The ControlMode with which to configure the [LfvpVideoPlayerView].
     */
    fun setControlMode(controlMode: ControlMode)

    fun setUiConfig(uiConfig: UiConfig)

    fun setButtonConfig(buttonConfig: ButtonConfig)

    /**
     * Configure whether there is integration with the Media Session service.
     */
    var mediaSessionIntegrationEnabled: Boolean

    var posterImage: String?

    /**
     * releasePlayer defaults to true, so a plain cleanup() call also asks for the player to be
     * released.
     */
    fun cleanup(releasePlayer: Boolean = true)

    data class SeekCapabilities(
        val canSeekToStart: Boolean,
        val canSeekToLive: Boolean
    )

    /**
     * Every button is shown by default except the mute button, which has to be switched on
     * explicitly.
     */
    data class ButtonConfig(
        val showFullscreenButton: Boolean = true,
        val showPlaybackControls: Boolean = true,
        val showCloseButton: Boolean = true,
        val showCastButton: Boolean = true,
        val showMuteButton: Boolean = false
    )

    /**
     * Unlike ButtonConfig, no field has a default, so every UI flag must be given when
     * constructing it.
     */
    data class UiConfig(
        val showTopBar: Boolean,
        val enableNextVideoOverview: Boolean,
        val enableSkipMarkers: Boolean,
        val showAssetInformation: Boolean
    )

    enum class ControlTimeouts {
        /**
         * Normal timeouts after which the controls are hidden automatically.
         */
        NORMAL,

        /**
         * Specific timeouts for when the controls are not visible, but will automatically become visible.
         */
        INITIALLY_NOT_VISIBLE,
    }

    enum class ControlMode {
        /**
         * Disable the controls.
         */
        NONE,
        NORMAL,
        COMPACT
    }

    enum class VideoState {
        BUFFERING,
        IDLE,
        READY,
        STARTED,
        RESUMED,
        PAUSED,
        COMPLETED,
    }

    enum class ActivityState {
        CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED,
    }

    /**
     * Only onVideoStateChanged must be implemented; every other callback has an empty default
     * body, so a listener overrides just the events it needs.
     */
    interface Listener {

        /**
         * Called when the state of the current video changes.
         */
        fun onVideoStateChanged(videoState: VideoState)

        /**
         * Called when the marker of the currently playing video changes.
         */
        fun onCurrentMarkerChanged(marker: Marker?) { }

        fun onVideoPlayerReleasedForReuse() { }

        fun onVideoPlayerNotReusable() { }

        fun onPlaybackException(exception: PopcornException) { }

        fun onLfvpError(error: LfvpError) { }

        fun onRenderedFirstFrame() { }

        fun onCloseClicked() { }

        /**
         * The argument is nullable like the lfvpVideo property, so a listener must handle null.
         */
        fun onLfvpVideoChanged(lfvpVideo: LfvpVideo?) { }

        fun onAdBreakStarted() { }

        fun onAdBreakEnded() { }

        fun onMuteButtonClicked() { }

        fun onAvailableTracksChanged() { }

        fun onCapabilitiesChanged(canSeekToStart: Boolean, canSeekToLive: Boolean) { }

        fun onCurrentBroadcastChanged(broadcastId: String?) { }

        fun onFullscreenChanged(isFullscreen: Boolean) { }
    }
}
