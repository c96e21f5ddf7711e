package garnolin.lfvp.api

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Ensures only one run of a suspend action is in flight at any time.
 * Subsequent callers await the in-flight result instead of starting a new run.
 */
class SingleFlightGroup {
    private val mutex = Mutex()

    private var waitCount: Int = 0

    private var inFlight: CompletableDeferred<Any?>? = null

    suspend fun <T> singleFlight(action: suspend () -> T): T {
        // decide leader vs waiter under lock
        mutex.lock()
        val current = inFlight
        if (current == null || !current.isActive) {
            val newDeferred = CompletableDeferred<Any?>()
            inFlight = newDeferred
            mutex.unlock()
            // we remain leader; execute after releasing lock
            val result = try {
                action()
            } catch (t: Throwable) {
                newDeferred.completeExceptionally(t)
                throw t
            }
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
            if (--waitCount == 0 && inFlight === current) {
                inFlight = null
            }
        }
        @Suppress("UNCHECKED_CAST")
        return (current.await() as T)
    }
}
