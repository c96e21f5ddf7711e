package net.pellatix.popcorn.player.exoplayer

import net.pellatix.popcorn.tracking.RetryMechanism

// Synthetic class
/**
 * Forwards retries of the content media item built in onPlaylistCalculated to
 * [ExoPlayerPlayer.onRetryMechanismTriggered]
 */
internal class OnPlaylistCalculatedRetryHandler(
    private val player: ExoPlayerPlayer,
) : Function1<RetryMechanism, Unit> {
    /**
     * Every retry from the content media item reaches the player unchanged; nothing is dropped or
     * counted here.
     */
    override fun invoke(retryMechanism: RetryMechanism) {
        player.onRetryMechanismTriggered(retryMechanism)
    }
}
