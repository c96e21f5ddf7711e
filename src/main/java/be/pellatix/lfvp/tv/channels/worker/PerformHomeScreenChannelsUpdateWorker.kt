/*
 * Runs one refresh of the home screen channels as WorkManager work. The WORKER_INPUT_FORCE_FETCH
 * input chooses between forceUpdate and update on UpdateHomeScreenChannels. ChannelsUpdateHandler
 * is then told the update finished, and the mapping result becomes the work result.
 */
package be.pellatix.lfvp.tv.channels.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import homechannels.ChannelsUpdateHandler

import homescreen.UpdateHomeScreenChannels

import kotlinx.coroutines.delay

import logging.DebugLog

import mapping.MappingFailure
import mapping.MappingSuccess

class PerformHomeScreenChannelsUpdateWorker(
    context: Context,
    private val params: WorkerParameters,
    private val updateHomeScreenChannels: UpdateHomeScreenChannels
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Missing input defaults to false, so work enqueued without data does a delayed,
        // non-forced update.
        val shouldForceRefresh: Boolean =
            params.inputData.getBoolean("WORKER_INPUT_FORCE_FETCH", false)

        DebugLog.log("PerformHomeScreenChannelsUpdateWorker executing doWork; shouldForceRefresh: $shouldForceRefresh")

        // A non-forced refresh first waits a random time of up to two minutes
        if (!shouldForceRefresh) delay((0L..120000L).random())

        val result = if (shouldForceRefresh) updateHomeScreenChannels.forceUpdate()
        else updateHomeScreenChannels.update()

        // Runs after every attempt, whether it succeeded or failed, before the result is examined.
        ChannelsUpdateHandler.onUpdateFinished(applicationContext)

        // MappingSuccess maps to success and MappingFailure to failure, so a failed update is not
        // retried by WorkManager.
        return when (result) {
            is MappingSuccess -> Result.success()
            is MappingFailure -> Result.failure()
        }
    }

}
