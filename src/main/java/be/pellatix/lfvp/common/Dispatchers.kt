package be.pellatix.lfvp.common

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * The app's shared thread pool: OkHttp runs its calls on it, and the storefront maps its rows on
 * it.
 */
object Dispatchers {
    val lfvpThreadPool: ExecutorService = Executors.newCachedThreadPool()

    val lfvpThreadPoolCoroutineDispatcher: CoroutineDispatcher = lfvpThreadPool.asCoroutineDispatcher()

    val Main: MainCoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.Main

    val default: CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.Default
}
