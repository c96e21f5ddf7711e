package net.pellatix.popcorn.player.exoplayer.framerate

import kotlin.math.abs

/**
 * Estimates a fixed frame rate from successive frame timestamps (in nanoseconds). It is synced once
 * enough consecutive frame durations agree; frameRate is then the mean of those durations.
 */
internal class FixedFrameRateEstimator {

    private var lastFrameTimeNs: Long? = null
    private var firstMatchingDurationNs = 0L
    private var matchingDurationSumNs = 0L
    private var matchingDurationCount = 0

    val isSynced: Boolean
        get() = matchingDurationCount >= MATCHING_DURATIONS_FOR_SYNC

    val frameRate: Float
        get() = if (matchingDurationCount == 0) -1F
        else (1_000_000_000.0 * matchingDurationCount / matchingDurationSumNs).toFloat()

    fun onNextFrame(frameTimeNs: Long) {
        val last = lastFrameTimeNs
        lastFrameTimeNs = frameTimeNs
        if (last == null) return
        val durationNs = frameTimeNs - last
        if (durationNs <= 0) return
        // A duration that differs from the run's first one starts a new run.
        if (matchingDurationCount > 0 && abs(durationNs - firstMatchingDurationNs) <= MAX_DIFFERENCE_NS) {
            matchingDurationSumNs += durationNs
            matchingDurationCount++
        } else {
            firstMatchingDurationNs = durationNs
            matchingDurationSumNs = durationNs
            matchingDurationCount = 1
        }
    }

    fun reset() {
        lastFrameTimeNs = null
        firstMatchingDurationNs = 0L
        matchingDurationSumNs = 0L
        matchingDurationCount = 0
    }

    private companion object {
        const val MATCHING_DURATIONS_FOR_SYNC = 15
        const val MAX_DIFFERENCE_NS = 1_000_000L
    }
}
