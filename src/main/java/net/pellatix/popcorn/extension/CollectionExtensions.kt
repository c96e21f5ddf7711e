package net.pellatix.popcorn.extension

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Map not null with parallelization. Immediately waits for result.
 */
suspend fun <A, B> Iterable<A>.pmapNotNull(
    f: suspend (A) -> B?
): List<B> = coroutineScope {
    // All calls start at once, and the results keep input order with nulls dropped. One failure
    // cancels the others.
    this@pmapNotNull.map {
        async {
            f(it)
        }
    }.awaitAll().filterNotNull()
}
