/*
 * Does no channel update itself: each run only calls ChannelsUpdateScheduler.schedule with false
 * as its second argument and then reports success.
 */
package be.pellatix.lfvp.tv.channels.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import be.pellatix.lfvp.tv.channels.ChannelsUpdateScheduler

import timber.log.Timber

class UpdateHomeScreenChannelsWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Timber.d("UpdateHomeScreenChannelsWorker executing doWork")
        ChannelsUpdateScheduler.schedule(applicationContext, false)
        // Success is returned without checking anything, so this work fails only if schedule
        // throws.
        return Result.success()
    }

}
