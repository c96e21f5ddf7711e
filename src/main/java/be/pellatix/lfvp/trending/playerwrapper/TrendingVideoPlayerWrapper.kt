package be.pellatix.lfvp.trending.playerwrapper

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.trending.presentation.viewstate.PlayableViewState

/**
 * Drives one clip's player from its row: the clip loads while the row has a player, plays while it
 * is focused and pauses otherwise, follows the shared mute state, and reports its position,
 * completion and release back through [Listener].
 */
internal class TrendingVideoPlayerWrapper(
    context: Context,
    val videoPlayerView: LfvpPopcornVideoPlayerView,
) : FrameLayout(context), LfvpVideoPlayerView.Listener {

    interface Listener {
        fun onPlayerCompleted(vogueItemId: String)

        fun onPlayerReleased(vogueItemId: String)

        fun savePlayerPosition(vogueItemId: String, position: Double)

        fun onMuteToggleClicked()
    }

    private var listener: Listener? = null

    init {
        // -1 is MATCH_PARENT for both width and height.
        videoPlayerView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        videoPlayerView.mediaSessionIntegrationEnabled = false
        videoPlayerView.setUiConfig(LfvpVideoPlayerView.UiConfig(false, false, false, false))
        videoPlayerView.setButtonConfig(LfvpVideoPlayerView.ButtonConfig(false, false, false, false, true))
        videoPlayerView.addListener(this)
        addView(videoPlayerView)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    var playableViewState: PlayableViewState? = null
        set(value) {
            // An equal state changes nothing, so an unchanged row is not reloaded.
            if (field == value) return
            val old = field
            if (value == null || !value.hasPlayer) {
                // The outgoing clip's position is reported while it is still the current one.
                if (old?.hasPlayer == true) {
                    reportPosition()
                    videoPlayerView.cleanup()
                }
            } else {
                if (old == null || old.id != value.id || !old.hasPlayer) {
                    if (old?.hasPlayer == true) reportPosition()
                    videoPlayerView.load(value.videoPlayerParameters)
                }
                videoPlayerView.setStreamMuted(value.videoPlayerParameters.startMuted)
                if (value.isFocused) videoPlayerView.play() else videoPlayerView.pause()
            }
            videoPlayerView.posterImage = value?.videoPlayerParameters?.imageUrl
            field = value
        }

    /**
     * Nothing is reported unless a clip is set and its player knows a position.
     */
    private fun reportPosition() {
        val id = playableViewState?.id ?: return
        val position = videoPlayerView.getPlayerPosition() ?: return
        if (videoPlayerView.getHasPosition()) listener?.savePlayerPosition(id, position)
    }

    override fun onVideoStateChanged(videoState: LfvpVideoPlayerView.VideoState) {
        val state = playableViewState ?: return
        when (videoState) {
            // A clip that is not focused does not play on by itself.
            LfvpVideoPlayerView.VideoState.READY -> if (!state.isFocused) videoPlayerView.pause()
            LfvpVideoPlayerView.VideoState.PAUSED -> reportPosition()
            LfvpVideoPlayerView.VideoState.COMPLETED -> listener?.onPlayerCompleted(state.id)
            else -> Unit
        }
    }

    override fun onVideoPlayerReleasedForReuse() {
        playableViewState?.let { listener?.onPlayerReleased(it.id) }
    }

    override fun onMuteButtonClicked() {
        listener?.onMuteToggleClicked()
    }
}
