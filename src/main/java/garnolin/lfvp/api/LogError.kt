package garnolin.lfvp.api

import arrow.core.Either
import timber.log.Timber

/** Logs a failed API result; the result itself passes through unchanged. */
fun <A, B> Either<A, B>.logError(): Either<A, B> = onLeft { Timber.e("LfvpApi call failed: $it") }
