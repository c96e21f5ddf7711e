package net.pellatix.popcorn.player.exoplayer

import net.pellatix.popcorn.tracking.RetryMechanism

// Synthetic class
/**
 * Forwards retries of the media source used for offline playback to
 * [ExoPlayerPlayer.onRetryMechanismTriggered]
 */
internal class PlayOfflineRetryHandler(
    private val player: ExoPlayerPlayer,
) : Function1<RetryMechanism, Unit> {
    /**
     * Offline playback retries reach the player unchanged; this handler keeps no state of its own.
     */
    override fun invoke(retryMechanism: RetryMechanism) {
        player.onRetryMechanismTriggered(retryMechanism)
    }
}
