/*
 * Bridges player callbacks into a producer channel: a FlowForwardingPlayerListener and a
 * position-update collector both send Events into the same ProducerScope. The listener is attached
 * on the main thread. The function then suspends until the channel closes, at which point the
 * collector is cancelled and the listener is detached.
 */
package be.pellatix.lfvp.libs.player.domain

import be.pellatix.lfvp.libs.player.util.MainThreadSafePlayerProxy

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow

internal suspend fun MainThreadSafePlayerProxy.reactivePlayerProducer(
    positionUpdates: Flow<ULong?>,
    producer: ProducerScope<ReactivePlayerListener.Event>,
) {
    val listener = FlowForwardingPlayerListener(producer)

    // Forwards position updates into the same channel as the listener events.
    val positionUpdateJob = producer.launch {
        // The position value is ignored, so each emission only sends OnExoPlayerUpdated.
        positionUpdates.collect { updatedPlayerPositionData ->
            producer.send(ReactivePlayerListener.Event.OnExoPlayerUpdated)
        }
    }

    MainThreadSafePlayerProxy.onMainThread {
        exo.addListener(listener)
    }

    producer.awaitClose {
        positionUpdateJob.cancel()
        // NonCancellable lets the removal run even though the producer scope is being cancelled,
        // so the listener is not left attached to exo.
        producer.launch(NonCancellable) {
            MainThreadSafePlayerProxy.onMainThread {
                exo.removeListener(listener)
            }
        }
    }
}
