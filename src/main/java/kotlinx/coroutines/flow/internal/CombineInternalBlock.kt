/*
 * Combines several flows into one stream of arrays of their latest values. It launches one
 * coroutine per flow, which tags each value with that flow's index and sends it into a shared
 * channel buffered to the number of flows. The calling coroutine receives from that channel,
 * stores each value in latestValues, and calls transform only once every flow has produced a
 * value. An atomic counter closes the channel when the last collector finishes, and that ends the
 * receive loop.
 */
package kotlinx.coroutines.flow.internal

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
internal suspend fun <T, R> CoroutineScope.combineInternalBlock(
    flows: Array<Flow<T>>,
    arrayFactory: () -> Array<T?>,
    transform: suspend FlowCollector<R>.(Array<T>) -> Unit,
    collector: FlowCollector<R>
) {
    val size = flows.size
    if (size == 0) return
    val latestValues = arrayOfNulls<Any?>(size)
    // The UNINITIALIZED marker lets a real null from a flow be told apart from "no value yet",
    // which remainingNulls depends on.
    latestValues.fill(UNINITIALIZED)
    val resultChannel = Channel<IndexedValue<Any?>>(size)
    val nonClosed = AtomicInteger(size)
    for (i in 0 until size) {
        launch {
            try {
                flows[i].collect(CombineIndexedCollector(resultChannel, i))
            } finally {
                // the flow counts as finished even when its collection fails
                if (nonClosed.decrementAndGet() == 0) resultChannel.close()
            }
        }
    }
    var remainingNulls = size
    // Holds, for each index, the round in which that index was last read, so one round reads each
    // index at most once.
    val remainingReadsForIndex = ByteArray(size)
    var current =
        resultChannel.receiveCatching().getOrNull() ?: return // channel closed before the first element
    var currentRound: Byte = 1
    while (true) {
        do {
            val index = current.index
            if (latestValues[index] === UNINITIALIZED) {
                remainingNulls--
            }
            latestValues[index] = current.value
            val currentIndexRound = remainingReadsForIndex[index]
            // For a channel holding A0, A1, B0: A0 is stored, then A1 overwrites it and ends the
            // round. Transform is not called while B has no value, and B0 starts the next round.
            if (currentIndexRound == currentRound) {
                // this index was already updated in the current round, stop draining the channel
                break
            }
            // we haven't read yet this index for this round
            remainingReadsForIndex[index] = currentRound
            // tryReceive never suspends, so a round ends as soon as the channel is empty.
            current = resultChannel.tryReceive().getOrNull() ?: break
        } while (true)
        if (remainingNulls == 0) {
            val results = arrayFactory()
            (latestValues as Array<T?>).copyInto(results)
            transform(collector, results as Array<T>)
        }
        current =
            resultChannel.receiveCatching().getOrNull() ?: return // channel closed, all flows completed
        currentRound++
    }
}
