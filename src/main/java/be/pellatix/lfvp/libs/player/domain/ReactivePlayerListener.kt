package be.pellatix.lfvp.libs.player.domain

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import kotlinx.coroutines.channels.ProducerScope

/**
 * What the player reports: its state changed, or playback failed.
 */
internal object ReactivePlayerListener {
    sealed class Event {
        data class Exception(val exception: PlaybackException) : Event()
        data object OnExoPlayerUpdated : Event()
    }
}

/** Forwards the media3 player's callbacks into [producer] as events. */
internal class FlowForwardingPlayerListener(
    private val producer: ProducerScope<ReactivePlayerListener.Event>,
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        producer.trySend(ReactivePlayerListener.Event.OnExoPlayerUpdated)
    }

    override fun onPlayerError(error: PlaybackException) {
        producer.trySend(ReactivePlayerListener.Event.Exception(error))
    }
}
