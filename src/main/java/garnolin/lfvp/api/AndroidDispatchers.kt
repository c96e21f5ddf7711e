/*
 * Exposes the IO dispatcher as a static field for Java callers.
 */
package garnolin.lfvp.api

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AndroidDispatchers {
    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO
}
