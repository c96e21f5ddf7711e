/*
 * Watches a set of download ids and, while any remain, compares each active download's disk needs
 * with free space every two seconds. startMonitoring adds an id and launches the polling coroutine
 * if none is running; the loop ends by itself once the set is empty. Each check snapshots the set,
 * asks the repository for downloads in the downloading state and the remaining free bytes, and
 * classifies each one with DownloadDiskSpaceUtil. Downloads that fit are dropped from the set,
 * downloads that don't fit are dropped and reported to the service manager, and undecided ones are
 * checked again on the next tick. The id set is shared between callers and the timer coroutine and
 * is guarded by synchronized on this instance.
 */
package net.pellatix.popcorn.player.exoplayer.download.util

import androidx.annotation.VisibleForTesting
import androidx.media3.exoplayer.offline.Download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.exoplayer.download.repository.ExoDownloadRepository
import net.pellatix.popcorn.player.exoplayer.download.service.PopcornDownloadServiceManager

internal class DefaultDownloadRemainingSpaceMonitor(
    private val exoDownloadRepository: ExoDownloadRepository,
    private val serviceManager: PopcornDownloadServiceManager,
    private val logger: Logger,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) : DownloadRemainingSpaceMonitor {

    private companion object {
        const val TAG = "RemainingSpaceMonitor"
        const val UPDATE_INTERVAL_MS = 2000L
    }

    /**
     * Handle to the polling loop; a missing or inactive job means a new loop may be launched.
     */
    private var timerJob: Job? = null

    /**
     * Ids still awaiting a verdict; it is written from caller threads and the timer coroutine, so
     * access goes through synchronized on this instance.
     */
    @VisibleForTesting
    val downloadIdsToMonitor = mutableSetOf<String>()

    private fun startTimerIfNecessary() {
        // Repeated startMonitoring calls share one running loop instead of stacking parallel
        // checks.
        if (timerJob?.isActive == true) {
            return
        }

        timerJob = scope.launch {
            while (isActive) {
                // The lock names the outer instance because inside launch `this` is the coroutine
                // scope; it must be the same lock that startMonitoring and stopMonitoring take.
                val shouldEndMonitoring = synchronized(this@DefaultDownloadRemainingSpaceMonitor) {
                    downloadIdsToMonitor.isEmpty()
                }

                if (shouldEndMonitoring) {
                    break
                }

                // The check runs before the first delay, so a newly added id is checked at once
                // and then every UPDATE_INTERVAL_MS.
                performFreeSpaceCheck()

                delay(UPDATE_INTERVAL_MS)
            }
        }
    }

    suspend fun performFreeSpaceCheck() {
        // Works on a copy so the suspending repository calls run without holding the lock; an id
        // removed during a check may still be acted on in that check.
        val monitoredIds = synchronized(this) {
            downloadIdsToMonitor.toSet()
        }

        if (monitoredIds.isEmpty()) {
            return
        }

        // Ids whose downloads are not in STATE_DOWNLOADING, or that the repository does not
        // return, stay in the set and are retried on later ticks.
        val downloads = exoDownloadRepository
            .getExoDownloadsById(monitoredIds)
            .filter { it.state == Download.STATE_DOWNLOADING }

        // One free-space reading per tick is used for every download, so each download is judged
        // against the same total on its own.
        val remainingSpace = exoDownloadRepository.getRemainingFreeSpaceInBytes()

        val results = downloads.associateWith { download ->
            DownloadDiskSpaceUtil.calculateDownloadDiskSpaceResult(download, remainingSpace)
        }

        results.forEach { (download, result) ->
            when (result) {
                DownloadDiskSpaceUtil.DownloadDiskSpaceResult.FITS_ON_DISK -> {
                    synchronized(this) {
                        downloadIdsToMonitor.remove(download.request.id)
                    }

                    logger.i(
                        TAG,
                        "Download with id ${download.request.id} has enough disk space available, stopping monitoring this download"
                    )
                }

                // The id is kept, so this download is classified again after the next delay.
                DownloadDiskSpaceUtil.DownloadDiskSpaceResult.NOT_ENOUGH_INFORMATION -> {
                    logger.i(
                        TAG,
                        "Download with id ${download.request.id} does not have enough information to calculate disk space requirements"
                    )
                }

                // The id is removed before marking, so later ticks don't report the same download
                // again.
                DownloadDiskSpaceUtil.DownloadDiskSpaceResult.NOT_ENOUGH_DISK_SPACE -> {
                    synchronized(this) {
                        downloadIdsToMonitor.remove(download.request.id)
                    }

                    serviceManager.markDownloadAsInsufficientSpace(download.request.id)

                    logger.i(
                        TAG,
                        "Download with id ${download.request.id} does not have enough disk space available, stopping monitoring and marking download as failed"
                    )
                }
            }
        }
    }

    override fun startMonitoring(downloadId: String) {
        synchronized(this) {
            logger.v(TAG, "Start monitoring download with id $downloadId for remaining space")
            downloadIdsToMonitor.add(downloadId)
            startTimerIfNecessary()
        }
    }

    override fun stopMonitoring(downloadId: String) {
        synchronized(this) {
            logger.v(TAG, "Stopping monitoring download with id $downloadId for remaining space")
            downloadIdsToMonitor.remove(downloadId)

            // The loop is cancelled only when the last id leaves; otherwise it keeps polling the
            // remaining ids.
            if (downloadIdsToMonitor.isEmpty()) {
                timerJob?.cancel()
            }
        }
    }

    override fun stopMonitoringAll() {
        logger.v(TAG, "Stopping monitoring all downloads for remaining space")
        downloadIdsToMonitor.clear()
        timerJob?.cancel()
    }
}
