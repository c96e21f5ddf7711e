/*
 * Tracks which broadcast in a channel's schedule contains the current playback position and
 * reports schedule and broadcast changes to a listener. Player state changes start or stop two
 * loops on the coroutine scope. One loop reads the position every 750 ms and matches it against
 * the cached schedule. The other refetches the schedule at the channel's polling frequency. A
 * fetch stores the schedule, notifies the listener, then recomputes the current broadcast. Both
 * listener callbacks run on the main dispatcher.
 */
package net.pellatix.popcorn.live

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState

internal class DefaultBroadcastManager(
    private val broadcastScheduleDataSource: BroadcastScheduleDataSource,
    private val listener: BroadcastManager.Listener,
    private val channelScheduleReference: Player.Video.ChannelScheduleReference,
    private val apiKey: String?,
    private val playbackPositionUtcProvider: () -> Long?,
    private val logger: Logger,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val coroutineScope: CoroutineScope = CoroutineScope(ioDispatcher),
): BroadcastManager {
    private companion object {
        private const val TAG = "BroadcastManager"
        private const val SCHEDULE_CACHE_VALIDITY = 60_000L // 1 minute in ms
        private const val BROADCAST_MONITOR_INTERVAL = 750L // Check for broadcast change every 750 milliseconds
    }

    private var fetchScheduleJob: Job? = null
    private var positionMonitoringJob: Job? = null
    private var schedulePollingJob: Job? = null
    override var broadcastSchedule: List<Player.Broadcast>? = null
    override var currentBroadcast: Player.Broadcast? = null
    private val currentBroadcastMutex = Mutex()

    /**
     * Any existing loop is cancelled before a new one is launched, so repeated RESUMED or STARTED
     * states leave exactly one position loop and one polling loop.
     */
    private fun startMonitoring() {
        positionMonitoringJob?.cancel()
        positionMonitoringJob = coroutineScope.launch {
            while (isActive) {
                // A null position skips only this tick, and the loop keeps polling.
                val playbackPositionUtc = withContext(mainDispatcher) { playbackPositionUtcProvider() }
                if (playbackPositionUtc != null) {
                    updateCurrentBroadcast(playbackPositionUtc)
                }
                delay(BROADCAST_MONITOR_INTERVAL)
            }
        }

        schedulePollingJob?.cancel()
        schedulePollingJob = coroutineScope.launch {
            while (isActive) {
                // The position may be null here, in which case updateBroadcastSchedule returns
                // without fetching.
                val playbackPositionUtc = withContext(mainDispatcher) { playbackPositionUtcProvider() }
                updateBroadcastSchedule(playbackPositionUtc)
                delay(channelScheduleReference.frequency)
            }
        }
    }

    /**
     * Cancels the in-flight fetch as well, so a schedule request that has not finished is dropped
     * and its result is never stored.
     */
    @Synchronized
    private fun stopMonitoring() {
        schedulePollingJob?.cancel()
        schedulePollingJob = null
        positionMonitoringJob?.cancel()
        positionMonitoringJob = null
        fetchScheduleJob?.cancel()
        fetchScheduleJob = null
    }

    /**
     * Synchronization plus the active-job check allow at most one fetch at a time. A call made
     * while a fetch is running is ignored, not queued.
     */
    @Synchronized
    private fun updateBroadcastSchedule(playbackPositionUtc: Long?) {
        fetchScheduleJob?.let {
            if (it.isActive) {
                logger.d(TAG, "Not updating schedule: another update is already in progress")
                return
            }
        }

        if (playbackPositionUtc == null) {
            logger.d(TAG, "Not updating schedule: playbackPositionUtc is null")
            return
        }

        // Launch the fetchNewBroadcastSchedule task if no update is in progress
        fetchScheduleJob = coroutineScope.launch {
            fetchNewBroadcastSchedule(playbackPositionUtc)
        }
    }

    internal suspend fun fetchNewBroadcastSchedule(playbackPositionUtc: Long) {
        val schedule = try {
            broadcastScheduleDataSource.fetchBroadcastSchedule(channelScheduleUrl = channelScheduleReference.url, apiKey = apiKey)
        } catch (e: Exception) {
            // On failure, the previous schedule and current broadcast stay unchanged and the
            // listener is not called.
            logger.e(TAG, "Failed to fetch broadcast schedule", e)
            return
        }
        broadcastSchedule = schedule

        withContext(mainDispatcher) {
            listener.onBroadcastScheduleUpdated(schedule)
        }

        updateCurrentBroadcast(playbackPositionUtc)
    }

    override fun onPlayerSeekEnded() {
        // Unlike the loops, this reads the provider on the caller's thread.
        updateBroadcastSchedule(
            playbackPositionUtc = playbackPositionUtcProvider()
        )
    }

    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        streamPosition: Double,
        state: VideoState
    ) {
        // Every other state stops all three jobs.
        val startMonitoringStates = arrayOf(VideoState.RESUMED, VideoState.STARTED)
        if (startMonitoringStates.contains(state)) {
            startMonitoring()
        } else {
            stopMonitoring()
        }
    }

    override fun release() {
        stopMonitoring()
    }

    internal suspend fun updateCurrentBroadcast(playbackPositionUtc: Long) {
        currentBroadcastMutex.withLock {
            val previousBroadcast = currentBroadcast
            // Both bounds are inclusive and find returns the first match. If A ends at 1000 and B
            // starts at 1000, position 1000 selects whichever comes first in the list. A null
            // schedule or no match yields null.
            val newBroadcast = broadcastSchedule?.find { broadcast ->
                broadcast.startTime <= playbackPositionUtc && playbackPositionUtc <= broadcast.endTime
            }
            // The listener is called only on a change, including a change to null when the
            // position leaves every broadcast.
            if (newBroadcast != previousBroadcast) {
                currentBroadcast = newBroadcast
                withContext(mainDispatcher) {
                    listener.onCurrentBroadcastUpdated(previousBroadcast, newBroadcast)
                }
            }
        }
    }
}
