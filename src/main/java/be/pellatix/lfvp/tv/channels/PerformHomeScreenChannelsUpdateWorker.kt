/*
 * Runs the home screen channel update as a WorkManager coroutine job and provides a factory that
 * injects its interactor. WorkManager asks the factory for a worker by class name. The factory
 * builds a new interactor from its shared maker, icon provider and API, and doWork maps the
 * interactor's Either result to a WorkManager result.
 */
package be.pellatix.lfvp.tv.channels

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import be.pellatix.lfvp.tv.channels.di.updateHomeScreenChannelInteractor
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelViewStateMaker
import be.pellatix.lfvp.tv.channels.domain.UpdateHomeScreenChannelInteractor
import garnolin.lfvp.api.LfvpApiImpl

class PerformHomeScreenChannelsUpdateWorker(
    context: Context,
    params: WorkerParameters,
    private val updateHomeScreenChannels: UpdateHomeScreenChannelInteractor
) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A Left result returns retry, so WorkManager reschedules the job under its backoff
        // policy; a Right result returns success and ends it.
        return updateHomeScreenChannels.update().fold(
            ifLeft = {
                Result.retry()
            },
            ifRight = {
                Result.success()
            }
        )
    }

    class Factory(
        private val deeplinkMaker: HomeScreenChannelViewStateMaker,
        private val tvChannelIconProvider: TvChannelIconProvider,
        private val lfvpApi: LfvpApiImpl,
    ) : WorkerFactory() {
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
        ): ListenableWorker? {
            // Compares fully qualified names; returning null for any other class lets WorkManager
            // fall back to its default worker creation.
            return if (workerClassName == PerformHomeScreenChannelsUpdateWorker::class.java.name)
                PerformHomeScreenChannelsUpdateWorker(
                    appContext,
                    workerParameters,
                    updateHomeScreenChannelInteractor(
                        appContext,
                        deeplinkMaker,
                        tvChannelIconProvider,
                        lfvpApi
                    )
                )
            else null
        }
    }
}
