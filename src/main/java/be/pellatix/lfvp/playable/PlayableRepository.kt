package be.pellatix.lfvp.playable

import arrow.core.Either
import garnolin.lfvp.api.LfvpError

/**
 * Fetches what is needed to play an asset: its player token and last position.
 */
fun interface PlayableRepository {
    suspend fun fetchPlayable(assetId: String): Either<LfvpError, Playable>
}
