package be.pellatix.lfvp.libs.player.util

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

import arrow.core.Either

import be.pellatix.lfvp.libs.player.domain.PlayerError
import be.pellatix.lfvp.libs.player.domain.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Prepares the player and reports the outcome: Right once the player is ready, Left on an error
 * or when the player reaches idle or ended first.
 */
internal fun MainThreadSafePlayerProxy.preparationResults(): Flow<Either<PlayerError, Unit>> = callbackFlow {
    val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // trySend never suspends, and its result is ignored here, so a value the channel cannot
            // take is dropped. Buffering and any other state send nothing.
            when (playbackState) {
                Player.STATE_IDLE -> trySend(Either.Left(PlayerError.PreparationFailedUnexpectedState("STATE_IDLE")))
                Player.STATE_ENDED -> trySend(Either.Left(PlayerError.PreparationFailedUnexpectedState("STATE_ENDED")))
                Player.STATE_READY -> trySend(Either.Right(Unit))
                else -> Unit
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // The mapped error goes out as Left on the same channel as the state results.
            trySend(Either.Left(map(error)))
        }
    }
    exo.addListener(listener)
    exo.prepare()
    awaitClose { exo.removeListener(listener) }
}

/** Runs on the main thread, as every access to the player. */
internal suspend fun MainThreadSafePlayerProxy.prepare(): Either<PlayerError, Unit> =
    withContext(Dispatchers.Main.immediate) { preparationResults().first() }
