/*
 * Immutable snapshot of player readings that MuxPlayerStateTracker rebuilds on each poll; the
 * zero, false and null defaults stand for the state before the first poll.
 */
package net.pellatix.popcorn.mux

internal data class MuxPlayerState(
    val position: Long = 0,
    val duration: Long = 0,
    val windowStartTime: Long? = null,
    val sourceWidth: Int = 0,
    val sourceHeight: Int = 0,
    val viewPortWidth: Int = 0,
    val viewPortHeight: Int = 0,
    val isPaused: Boolean = false,
    val isBuffering: Boolean = false,
    val isLiveStream: Boolean = false,
    val sourceBitrate: Int = 0,
    val sourceFramerate: Float = 0f,
)
