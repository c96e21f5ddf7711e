package be.pellatix.lfvp.common

import arrow.core.Either
import arrow.fx.coroutines.ScopedRaiseAccumulate
import arrow.fx.coroutines.parMapOrAccumulate
import kotlin.coroutines.CoroutineContext

/**
 * Maps all elements in parallel and splits the results into errors and values.
 * If the parallel mapping itself fails, both lists are empty.
 */
public suspend fun <Error, A, B> List<A>.parSeparateEither(
    context: CoroutineContext,
    filterOrError: suspend ScopedRaiseAccumulate<Error>.(A) -> Either<Error, B>,
): Pair<List<Error>, List<B>> =
    parMapOrAccumulate(context, filterOrError)
        .fold(
            ifLeft = { emptyList<Error>() to emptyList() },
            ifRight = { list ->
                val errors = ArrayList<Error>()
                val values = ArrayList<B>()
                for (either in list) {
                    when (either) {
                        is Either.Left -> errors.add(either.value)
                        is Either.Right -> values.add(either.value)
                    }
                }
                errors to values
            }
        )
