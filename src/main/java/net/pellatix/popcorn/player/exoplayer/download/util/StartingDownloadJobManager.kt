/*
 * Keeps the coroutine jobs of starting downloads by download id, so each can be cancelled or
 * marked completed.
 */
package net.pellatix.popcorn.player.exoplayer.download.util

import kotlinx.coroutines.Job

interface StartingDownloadJobManager {
    fun cancelAllStartingDownloads()

    fun cancelStartingDownload(downloadId: String)

    fun markStartDownloadingJobCompleted(downloadId: String)

    fun registerStartingDownloadJob(downloadId: String, job: Job)
}
