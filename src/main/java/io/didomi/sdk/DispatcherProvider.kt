/*
 * Exposes the IO and Main coroutine dispatchers through getters, so each read returns the current
 * Dispatchers value.
 */
package io.didomi.sdk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal object DispatcherProvider {
    val IO: CoroutineDispatcher
        get() = Dispatchers.IO
    val Main: CoroutineDispatcher
        get() = Dispatchers.Main
}
