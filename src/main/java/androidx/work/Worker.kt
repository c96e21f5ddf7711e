/*
 * Subclasses put synchronous work in doWork, and startWork turns a call to it into a future. It
 * hands that call and the worker parameters' mBackgroundExecutor to getFuture, and returns the
 * SafeFuture that comes back.
 */
package androidx.work

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import be.pellatix.lfvp.download.presentation.`DownloadsViewStateMakerKt$$ExternalSyntheticLambda0`
import kotlin.reflect.getFuture

abstract class Worker(context: Context, workerParams: WorkerParameters) : ListenableWorker(context, workerParams) {
    abstract fun doWork(): Result

    /**
     * This uses `Worker$startWork$1` with id 0, which casts its target to Worker and returns
     * doWork(). Passing this as the target is what links the future to the subclass's work.
     */
    final override fun startWork(): CallbackToFutureAdapter.SafeFuture<*> = getFuture(`DownloadsViewStateMakerKt$$ExternalSyntheticLambda0`(mWorkerParams.mBackgroundExecutor, `Worker$startWork$1`(0, this)))

    final override fun getForegroundInfoAsync(): CallbackToFutureAdapter.SafeFuture<*> = getFuture(`DownloadsViewStateMakerKt$$ExternalSyntheticLambda0`(mWorkerParams.mBackgroundExecutor, `Worker$getForegroundInfoAsync$1`(0)))
}
