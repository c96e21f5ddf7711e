/*
 * Suspends callers until deferred completes, then replaces it for the next wait.
 */
package be.pellatix.lfvp.features.limit.account.sharing

import kotlinx.coroutines.CompletableDeferred

class ValidAccountAwaiter {

    lateinit var deferred: CompletableDeferred<Unit>

    suspend fun awaitCompletion() {
        deferred.await()
        deferred = CompletableDeferred()
    }
}
