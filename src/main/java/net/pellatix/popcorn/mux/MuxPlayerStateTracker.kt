/*
 * Answers the Mux SDK's player listener queries from periodic snapshots of a Player rather than
 * reading the player on demand. updatePlayerStateAndRepeat copies the player's readings into a new
 * MuxPlayerState and reposts itself on the handler every 300 ms. The getters therefore always
 * answer from the latest snapshot, which can lag the player by up to one interval. stop cancels
 * the pending repost and ends the loop, and a later call to updatePlayerStateAndRepeat starts it
 * again.
 */
package net.pellatix.popcorn.mux

import android.os.Handler
import android.os.Looper

import com.mux.stats.sdk.muxstats.IPlayerListener

import net.pellatix.popcorn.extension.toMillis
import net.pellatix.popcorn.player.Player

internal class MuxPlayerStateTracker(
    private val player: Player,
    private val stateUpdateHandler: Handler = Handler(Looper.getMainLooper()),
) : IPlayerListener {

    /**
     * Replaced whole on each poll and never mutated, so a reader sees one consistent snapshot;
     * outside callers can read it but not set it.
     */
    var playerState = MuxPlayerState()
        private set

    override fun getCurrentPosition(): Long = playerState.position

    override fun getMimeType(): String? = null

    /**
     * Only live streams report a newest manifest time: a live stream with window start 5000 gives
     * 5000, while a live stream without one or any on-demand stream gives -1.
     */
    override fun getPlayerManifestNewestTime(): Long? =
        if (playerState.isLiveStream) {
            playerState.windowStartTime ?: -1
        } else {
            -1
        }

    override fun getPlayerProgramTime(): Long? =
        when (val windowStartTime = playerState.windowStartTime) {
            null -> -1
            else -> playerState.position + windowStartTime
        }

    override fun getPlayerViewHeight(): Int = playerState.viewPortHeight

    override fun getPlayerViewWidth(): Int = playerState.viewPortWidth

    override fun getSourceAdvertisedBitrate(): Int? = playerState.sourceBitrate

    override fun getSourceAdvertisedFramerate(): Float? = playerState.sourceFramerate

    override fun getSourceCodec(): String? = null

    override fun getSourceDuration(): Long? = playerState.duration

    override fun getSourceHeight(): Int? = playerState.sourceHeight

    override fun getSourceWidth(): Int? = playerState.sourceWidth

    override fun getVideoHoldback(): Long? = 0

    override fun getVideoPartHoldback(): Long? = 0

    override fun getVideoPartTargetDuration(): Long? = 0

    override fun getVideoTargetDuration(): Long? = 0

    override fun isBuffering(): Boolean = playerState.isBuffering

    override fun isPaused(): Boolean = playerState.isPaused

    fun stop() {
        this.stateUpdateHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Whenever you want your player state to be updated use this method
     *
     */
    fun updatePlayerStateAndRepeat() {
        // Clears any queued repost first, so calling this again while the loop runs restarts a
        // single loop instead of starting a second one.
        stateUpdateHandler.removeCallbacksAndMessages(null)

        playerState = MuxPlayerState(
            position = player.streamPosition.toMillis(),
            duration = player.streamDuration.toMillis(),
            windowStartTime = player.windowStartTime,
            sourceWidth = player.width,
            sourceHeight = player.height,
            viewPortWidth = player.viewPortWidth,
            viewPortHeight = player.viewPortHeight,
            isPaused = player.isPaused,
            isBuffering = player.isBuffering,
            isLiveStream = player.isLiveStream,
            sourceBitrate = player.sourceBitrate ?: 0,
            sourceFramerate = player.sourceFramerate ?: 0f,
        )

        // Post a new delayed update action again to repeat the update process
        stateUpdateHandler.postDelayed({ updatePlayerStateAndRepeat() }, UPDATE_PLAYER_STATE_INTERVAL)
    }

    private companion object {
        private const val UPDATE_PLAYER_STATE_INTERVAL: Long = 300
    }
}
