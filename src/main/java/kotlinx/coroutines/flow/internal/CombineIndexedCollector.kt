package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/**
 * Tags each value with the index of its source flow, so the combiner knows which slot to update.
 */
internal class CombineIndexedCollector(
    private val resultChannel: Channel<IndexedValue<Any?>>,
    private val index: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        resultChannel.send(IndexedValue(index, value))
        // The channel is buffered, so send rarely suspends; yield lets other coroutines run
        // during long emission loops
        yield()
    }
}
