package be.pellatix.lfvp.live.util

import arrow.core.Either
import arrow.core.raise.either

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

@Suppress("UNCHECKED_CAST")
suspend fun <E, A, B> combineParallel(
    context: CoroutineContext,
    fa: suspend CoroutineScope.() -> Either<E, A>,
    fb: suspend CoroutineScope.() -> Either<E, B>
): Either<E, Pair<A, B>> = coroutineScope {
    // Both blocks run to completion even if one returns Left; only a thrown exception cancels the
    // other.
    val (a, b) = awaitAll(
        async(context) { fa() },
        async(context) { fb() }
    )

    // awaitAll widens both results to a common type, so the bound values are cast back
    either {
        // a is bound first, so fa's error wins when both fail.
        Pair(a.bind() as A, b.bind() as B)
    }
}
