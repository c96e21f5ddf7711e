package net.pellatix.popcorn.player.exoplayer

import net.pellatix.popcorn.tracking.RetryMechanism

// Synthetic class
/**
 * Forwards retries of the exo player factory built in createExoPlayer to
 * [ExoPlayerPlayer.onRetryMechanismTriggered]
 */
internal class CreateExoPlayerRetryHandler(
    private val player: ExoPlayerPlayer,
) : Function1<RetryMechanism, Unit> {
    /**
     * Passes each retry to the player unchanged, with no filtering or counting of its own.
     */
    override fun invoke(retryMechanism: RetryMechanism) {
        player.onRetryMechanismTriggered(retryMechanism)
    }
}
