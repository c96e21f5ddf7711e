/*
 * Contract for schedule tracking on a live channel. A Factory checks a video and builds a manager,
 * and the player feeds that manager seek ends and state changes. The manager reports schedule and
 * current-broadcast updates through its Listener until release is called.
 */
package net.pellatix.popcorn.live

import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState

/**
 * Follows the broadcast schedule of a live channel and tells its listener which broadcast plays.
 */
interface BroadcastManager {
    val broadcastSchedule: List<Player.Broadcast>?
    val currentBroadcast: Player.Broadcast?

    fun onPlayerSeekEnded()

    fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, state: VideoState)

    fun release()

    interface Listener {
        fun onBroadcastScheduleUpdated(broadcastSchedule: List<Player.Broadcast>)

        fun onCurrentBroadcastUpdated(oldBroadcast: Player.Broadcast?, newBroadcast: Player.Broadcast?)
    }

    interface Factory {
        fun canProvideFor(config: Player.Video): Boolean

        fun get(config: Player.Video, listener: Listener, playbackPositionUtcProvider: () -> Long?): BroadcastManager?
    }
}
