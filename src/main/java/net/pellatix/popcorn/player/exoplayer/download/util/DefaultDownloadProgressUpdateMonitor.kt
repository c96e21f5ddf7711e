/*
 * Keeps download progress refreshed while anything is downloading. startMonitoring collects the
 * repository's downloading list as a set of ids. Each change either cancels or starts a loop that
 * passes the current ids to the progress interactor once a second. The id set is shared by the
 * collector and the loop, which reads it again on every pass.
 */
package net.pellatix.popcorn.player.exoplayer.download.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.player.exoplayer.download.interactor.UpdateDownloadProgressInteractor

internal class DefaultDownloadProgressUpdateMonitor(
    private val downloadRepository: DownloadRepository,
    private val updateDownloadProgressInteractor: UpdateDownloadProgressInteractor,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : DownloadProgressUpdateMonitor {

    private var downloadingDownloadIds: Set<String> = emptySet()
    private var timerJob: Job? = null

    private fun startTimerIfNecessary() {
        // Only one loop runs at a time. A running loop picks up a new id set on its next pass
        // instead of a second loop being started.
        if (timerJob?.isActive == true) return

        timerJob = scope.launch {
            // The loop also stops on its own if it finds the set empty when it checks this
            // condition.
            while (isActive && downloadingDownloadIds.isNotEmpty()) {
                updateDownloadProgressInteractor(downloadingDownloadIds)
                delay(UPDATE_INTERVAL_MS)
            }
        }
    }

    internal fun onDownloadingDownloadsChanged(ids: Set<String>) {
        downloadingDownloadIds = ids

        if (ids.isEmpty()) {
            timerJob?.cancel()
        } else {
            startTimerIfNecessary()
        }
    }

    override fun startMonitoring() {
        // Each call launches another collector in the same scope.
        scope.launch {
            downloadRepository.watchDownloading()
                .map { list -> list.map { it.id }.toSet() }
                .collect { ids -> onDownloadingDownloadsChanged(ids) }
        }
    }

    private companion object {
        private const val UPDATE_INTERVAL_MS = 1000L
    }
}
