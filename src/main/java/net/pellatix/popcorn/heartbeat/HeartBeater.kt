/*
 * Runs a single coroutine loop in the given scope: it waits, emits the heartbeat token and records
 * when that beat happened. start launches the loop only when none is active, and stop cancels it.
 * lastBeatAt survives a stop, so the interval carries over to the next start.
 */
package net.pellatix.popcorn.heartbeat

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.pellatix.popcorn.datasource.HeartbeatDataSource
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player

/**
 * Sends the video's heartbeat token every [Player.Heartbeat.frequency] milliseconds while started.
 * After a stop, the next start waits only what is left of the interval since the last beat.
 */
internal class HeartBeater(
    private val heartbeatDataSource: HeartbeatDataSource,
    val heartbeat: Player.Heartbeat,
    private val logger: Logger,
    private val scope: CoroutineScope,
    private val currentTimeProvider: CurrentTimeProvider,
) {
    private var job: Job? = null
    private var lastBeatAt: Long? = null

    fun start() {
        if (job?.isActive == true) return
        job = scope.launch {
            while (isActive) {
                // The very first beat has no wait. After that, with frequency 30000 and the last
                // beat 10000 ms ago, the loop waits 20000 ms; a gap longer than the frequency
                // gives a non-positive delay, which returns at once.
                lastBeatAt?.let { delay(heartbeat.frequency - (currentTimeProvider() - it)) }
                try {
                    heartbeatDataSource.emitHeartbeat(heartbeat.token)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    logger.w(TAG, "Heartbeat ${heartbeat.correlationId} failed", e)
                }
                // This is set even after a failed emit, so the next attempt waits a full interval.
                lastBeatAt = currentTimeProvider()
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    private companion object {
        const val TAG = "HeartBeater"
    }
}
