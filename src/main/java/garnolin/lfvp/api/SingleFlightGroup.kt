package garnolin.lfvp.api

import android.view.MotionEvent

import androidx.collection.ArrayMap
import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.ExtractorInput

import coil3.util.DrawableUtils

import java.util.Collections

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Ensures only one run of a suspend action is in flight at any time.
 * Subsequent callers await the in-flight result instead of starting a new run.
 */
class SingleFlightGroup : BinarySearchSeeker.TimestampSeeker {
    /**
     * Holds a Mutex for singleFlight or a TimestampAdjuster for searchForTimestamp; each path
     * casts it and throws ClassCastException on the other type.
     */
    @JvmField
    var mu: Any? = null

    @JvmField
    var waitCount: Int = 0

    @JvmField
    var inFlight: Any? = null

    constructor(variant: Int) {
        when (variant) {
            5 -> {
                mu = Collections.synchronizedMap(ArrayMap<Any?, Any?>(0))
                waitCount = 0
            }
            else -> mu = Mutex()
        }
    }

    constructor(mu: ArrayList<*>, waitCount: Int, inFlight: MotionEvent) {
        this.mu = mu
        this.waitCount = waitCount
        this.inFlight = inFlight
        require(mu.isNotEmpty()) { "changes cannot be empty" }
    }

    constructor()

    fun getChanges(): List<*> = mu as ArrayList<*>

    /**
     * Swapping in an empty array drops the large peek buffer between seeks.
     */
    override fun onSeekFinished() {
        val packetBuffer = inFlight as ParsableByteArray
        val empty = Util.EMPTY_BYTE_ARRAY
        packetBuffer.reset(empty.size, empty)
    }

    override fun searchForTimestamp(
        input: ExtractorInput,
        targetTimestamp: Long,
    ): BinarySearchSeeker.TimestampSearchResult {
        val inputPosition = input.position
        // Peeks at most 600 packets of 188 bytes (112800), fewer near the end of input.
        val bytesToSearch = minOf(112800L, input.length - inputPosition).toInt()
        val packetBuffer = inFlight as ParsableByteArray
        packetBuffer.reset(bytesToSearch)
        input.peekFully(packetBuffer.data, 0, bytesToSearch)
        val limit = packetBuffer.limit
        var lastPacketEnd = -1L
        var lastPcrPosition = -1L
        var lastTimestamp = C.TIME_UNSET
        while (packetBuffer.bytesLeft() >= 188) {
            val data = packetBuffer.data
            // skip ahead to the next sync byte
            var packetStart = packetBuffer.position
            while (packetStart < limit && data[packetStart] != 0x47.toByte()) {
                packetStart++
            }
            val packetEnd = packetStart + 188
            // A truncated final packet is never parsed, and a window with no sync byte also stops
            // here.
            if (packetEnd > limit) {
                break
            }
            val pcr = DrawableUtils.readPcrFromPacket(packetBuffer, packetStart, waitCount)
            if (pcr != C.TIME_UNSET) {
                val adjusted = (mu as TimestampAdjuster).adjustTsTimestamp(pcr)
                if (adjusted > targetTimestamp) {
                    if (lastTimestamp == C.TIME_UNSET) {
                        // Even the first PCR is past the target, so the target lies before this
                        // window.
                        return BinarySearchSeeker.TimestampSearchResult(-1, adjusted, inputPosition)
                    }
                    // The target falls between the previous PCR and this one, so seek to the
                    // previous one.
                    return BinarySearchSeeker.TimestampSearchResult(0, C.TIME_UNSET, inputPosition + lastPcrPosition)
                }
                // Adjusted values are in microseconds, so a PCR up to 100000 (0.1 s) below the
                // target counts as found.
                if (adjusted + 100000L > targetTimestamp) {
                    return BinarySearchSeeker.TimestampSearchResult(0, C.TIME_UNSET, inputPosition + packetStart)
                }
                lastTimestamp = adjusted
                lastPcrPosition = packetStart.toLong()
            }
            packetBuffer.setPosition(packetEnd)
            lastPacketEnd = packetEnd.toLong()
        }
        if (lastTimestamp != C.TIME_UNSET) {
            // Every PCR was before the target, so report the last one and search on past the last
            // whole packet.
            return BinarySearchSeeker.TimestampSearchResult(-2, lastTimestamp, inputPosition + lastPacketEnd)
        }
        return BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
    }

    suspend fun <T> singleFlight(action: suspend () -> T): T {
        val mutex = mu as Mutex
        // decide leader vs waiter under lock
        mutex.lock()
        @Suppress("UNCHECKED_CAST")
        val current = inFlight as CompletableDeferred<Any?>?
        if (current == null || !current.isActive) {
            val newDeferred = CompletableDeferred<Any?>()
            inFlight = newDeferred
            mutex.unlock()
            // we remain leader; execute after releasing lock
            val result = action()
            newDeferred.complete(result)
            @Suppress("UNCHECKED_CAST")
            return (newDeferred.await() as T)
        }
        waitCount++
        mutex.unlock()
        // waiter path: wait outside the mutex
        current.join()
        mutex.withLock {
            // The last waiter to leave clears inFlight; with no waiters it stays set but inactive.
            if (--waitCount == 0) {
                inFlight = null
            }
        }
        @Suppress("UNCHECKED_CAST")
        return (current.await() as T)
    }
}
