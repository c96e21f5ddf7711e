package net.pellatix.popcorn.player.exoplayer.util

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs [operation] for [key], sharing a single in-flight [Deferred] from [flightRegistry]
 * between callers using the same key. The entry is removed once the awaited result or
 * failure has been received.
 */
internal suspend inline fun <K : Any, T : Any> executeSingleFlight(
    key: K,
    flightRegistry: MutableMap<K, Deferred<T>>,
    mutex: Mutex,
    crossinline operation: suspend () -> T,
): T {
    val created = CompletableDeferred<T>()
    val deferred = mutex.withLock {
        flightRegistry.getOrPut(key) { created }
    }

    return try {
        if (deferred === created) {
            try {
                created.complete(operation())
            } catch (e: Throwable) {
                created.completeExceptionally(e)
            }
        }
        deferred.await()
    } finally {
        // Runs in finally, so failure or cancellation also clears the entry for later callers.
        mutex.withLock {
            // Compare by identity so an older caller never removes a newer deferred stored under
            // the same key.
            if (flightRegistry[key] === deferred) {
                flightRegistry.remove(key)
            }
        }
    }
}
