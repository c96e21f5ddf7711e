/*
 * Keeps a map from download id to the job that is starting that download, so a start can be
 * cancelled before it completes. Jobs are added by registerStartingDownloadJob, removed without
 * cancelling by markStartDownloadingJobCompleted, and removed with cancelling by the cancel
 * methods. Registering an id again replaces the earlier job without cancelling it.
 */
package net.pellatix.popcorn.player.exoplayer.download.util

import androidx.annotation.VisibleForTesting

import kotlinx.coroutines.Job

import net.pellatix.popcorn.logging.Logger

internal class DefaultStartingDownloadJobManager(
    private val logger: Logger
) : StartingDownloadJobManager {

    private companion object {
        private const val TAG = "StartingDownloadJobMgr"
    }

    @VisibleForTesting
    val startingDownloadJobs: MutableMap<String, Job> = mutableMapOf()

    override fun cancelAllStartingDownloads() {
        startingDownloadJobs.values.forEach {
            it.cancel()
        }
        startingDownloadJobs.clear()
    }

    /**
     * An id with no registered job does nothing and returns Unit.
     */
    override fun cancelStartingDownload(downloadId: String) =
        startingDownloadJobs.remove(downloadId)?.let {
            logger.v(TAG, "Cancelled starting download job")
            it.cancel()
        } ?: Unit


    override fun markStartDownloadingJobCompleted(downloadId: String) {
        startingDownloadJobs.remove(downloadId)
    }


    override fun registerStartingDownloadJob(downloadId: String, job: Job) {
        startingDownloadJobs[downloadId] = job
    }
}
