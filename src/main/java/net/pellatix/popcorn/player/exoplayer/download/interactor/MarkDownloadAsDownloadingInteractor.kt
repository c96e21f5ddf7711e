/*
 * Declares the step that marks a download as downloading from its id, size on disk and progress,
 * and returns one of five outcomes.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.domain.Download

interface MarkDownloadAsDownloadingInteractor {
    sealed class MarkDownloadAsDownloadingResult {
        data class Resumed(val download: Download.Downloading) : MarkDownloadAsDownloadingResult()
        data class Downloading(val download: Download.Downloading) : MarkDownloadAsDownloadingResult()
        data class Failed(val download: Download.Failed) : MarkDownloadAsDownloadingResult()
        object InvalidDownloadCleanedUp : MarkDownloadAsDownloadingResult()
        /**
         * NoChange and InvalidDownloadCleanedUp carry no download, so callers get no record to
         * inspect in those two cases.
         */
        object NoChange : MarkDownloadAsDownloadingResult()
    }

    suspend operator fun invoke(downloadId: String, sizeOnDisk: Long, progress: Float): MarkDownloadAsDownloadingResult
}
