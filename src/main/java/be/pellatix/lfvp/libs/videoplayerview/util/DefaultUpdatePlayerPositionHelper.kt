/*
 * Reports the player's content position to callbacks, once at a time and then on a repeating
 * main-thread Handler loop while playing. Player listener events decide whether a report is sent
 * and whether the loop continues. Start and resume schedule the first report after one interval.
 * Marker changes report and repeat only while playing. Pause, completion and exceptions report
 * once and stop the loop, and ad breaks report the break position. cleanUp removes the pending
 * message so the loop stops.
 */
package be.pellatix.lfvp.libs.videoplayerview.util

import android.os.Handler
import android.os.Looper
import be.pellatix.lfvp.libs.videoplayerview.domain.VideoPlayerViewConfig
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.Player.AdBreak
import net.pellatix.popcorn.player.Player.Video.Info.Marker
import net.pellatix.popcorn.state.VideoState

internal class DefaultUpdatePlayerPositionHelper(
    private val assetId: String,
    private val view: LfvpPopcornVideoPlayerView,
    private val config: VideoPlayerViewConfig,
    private val callbacks: VideoEventsCallbacks,
) : Player.Listener, UpdatePlayerPositionHelper {

    /**
     * Handles only its own message type and returns true to mark it handled. Each handled message
     * reports and reschedules itself, which keeps the loop going.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) {
        if (it.what == UPDATE_PLAYER_POSITION_MESSAGE_WHAT) {
            sendPlayerPositionAndRepeat(true)
            true
        } else {
            false
        }
    }

    override fun cleanUp() {
        this.handler.removeMessages(UPDATE_PLAYER_POSITION_MESSAGE_WHAT)
    }

    override fun onAdBreakStarted(
        adBreakId: String,
        position: Double,
        breakDuration: Double,
        numberOfAds: Int,
        adBreakType: AdBreak.AdBreakType,
    ) {
        val player = view.player ?: return

        val duration = player.contentDuration.toInt()
        val type = player.currentMarker?.type
        // Uses the ad break's position instead of the player's content position.
        callbacks.updatePlayerPosition(position.toInt(), assetId, type, duration)
    }

    override fun onCurrentMarkerChanged(marker: Marker?) {
        val player = view.player

        sendPlayerPositionAndRepeat(player != null && player.isPlaying)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, position: Double, state: VideoState) {
        when (state) {
            VideoState.STARTED, VideoState.RESUMED -> {
                // Clearing first keeps at most one pending message. An interval of 10 posts the
                // first report after 10000 ms, not immediately.
                handler.removeMessages(UPDATE_PLAYER_POSITION_MESSAGE_WHAT)
                handler.sendEmptyMessageDelayed(
                    UPDATE_PLAYER_POSITION_MESSAGE_WHAT,
                    config.updateIntervalSeconds * 1000L
                )
            }

            VideoState.COMPLETED, VideoState.PAUSED -> {
                sendPlayerPositionAndRepeat(false)
            }

            else -> Unit
        }
    }

    override fun onPopcornException(exception: PopcornException) {
        // Runs the interface's default handling before sending a final report without repeating.
        super<Player.Listener>.onPopcornException(exception)

        sendPlayerPositionAndRepeat(false)
    }

    internal fun sendPlayerPositionAndRepeat(shouldRepeat: Boolean) {
        // Clears the pending message before the null check, so the loop stops even when there is
        // no player.
        handler.removeMessages(UPDATE_PLAYER_POSITION_MESSAGE_WHAT)

        val player = view.player ?: return
        val currentContentPositionSeconds = player.contentPosition.toInt()

        // Prevent 0 progress from being sent while starting a video content around a time that's not the start
        if (!(currentContentPositionSeconds == 0 && view.video?.startPosition != 0.0)) {
            val contentDurationSeconds = player.contentDuration.toInt()
            val type = player.currentMarker?.type
            callbacks.updatePlayerPosition(
                currentContentPositionSeconds, assetId, type, contentDurationSeconds
            )
        }

        // Schedules the next report only when asked, one interval later.
        if (shouldRepeat) {
            handler.removeMessages(UPDATE_PLAYER_POSITION_MESSAGE_WHAT)
            handler.sendEmptyMessageDelayed(
                UPDATE_PLAYER_POSITION_MESSAGE_WHAT,
                this.config.updateIntervalSeconds * 1000L
            )
        }
    }

    companion object {
        private const val UPDATE_PLAYER_POSITION_MESSAGE_WHAT = 123
    }
}
