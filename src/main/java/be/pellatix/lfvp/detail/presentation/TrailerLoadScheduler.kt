/*
 * Runs at most one trailer load at a time. schedule launches a coroutine in the given scope that
 * resolves the lazy player, calls load on the default dispatcher and reports the Either result
 * through onLoaded or onError. canBeScheduled is cleared at launch and restored when the job
 * completes for any reason, so calls made during a pending load are ignored.
 */
package be.pellatix.lfvp.detail.presentation

import arrow.core.Either

import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.libs.player.PlayerImpl
import be.pellatix.lfvp.libs.player.domain.PlayerError
import be.pellatix.lfvp.libs.player.trailerLog

import kotlin.time.TimeSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TrailerLoadScheduler(
    private val scope: CoroutineScope,
    private val dispatcher: Dispatchers,
) {
    /**
     * Volatile because the completion handler may run on a different thread from the one calling
     * schedule.
     */
    @Volatile
    private var canBeScheduled = true
    var job: Job? = null
        private set

    private suspend fun loadTrailer(
        player: PlayerImpl,
        trailerVideoId: String,
        onLoaded: () -> Unit,
        onError: () -> Unit,
    ) {
        trailerLog("Loading trailer: $trailerVideoId")
        val startTS = TimeSource.Monotonic.markNow()
        val defaultDispatcher = dispatcher.default
        // Only load runs on the default dispatcher; the callbacks run back in the launching
        // scope's context. If the job is cancelled, the load throws out of here and neither
        // callback runs.
        val loadingResult = coroutineScope {
            withContext(defaultDispatcher) {
                player.load(trailerVideoId)
            }
        }
        val isTrailerLoaded = loadingResult is Either.Right<Unit>
        if (isTrailerLoaded) {
            val elapsedMs = startTS.elapsedNow().inWholeMilliseconds
            trailerLog("Trailer loaded in: ${elapsedMs}ms")
        }
        if (isTrailerLoaded) {
            onLoaded()
        } else if (loadingResult is Either.Left<PlayerError>) {
            onError()
        }
    }

    fun schedule(
        playerProvider: Lazy<PlayerImpl>,
        trailerVideoId: String,
        onLoaded: () -> Unit,
        onError: () -> Unit,
    ) {
        if (!canBeScheduled) return
        // The flag and the active-job check are two separate guards; either one blocks a second
        // launch.
        if (job?.isActive == true) return

        canBeScheduled = false
        job = scope.launch {
            // The player is created here if it does not exist yet.
            val player = playerProvider.value
            loadTrailer(player, trailerVideoId, onLoaded, onError)
        }.apply {
            // Restores scheduling after success, failure or cancellation.
            invokeOnCompletion { canBeScheduled = true }
        }
    }

    fun cancel() {
        // The finished job stays referenced; the completion handler re-enables schedule.
        job?.cancel()
    }
}
