/*
 * Declares the handler for a stopped exo download, given its id, size on disk and progress; its
 * result says whether the download was paused, failed or cleaned up as invalid.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.domain.Download

interface HandleExoDownloadStoppedInteractor {
    sealed class Result {
        data class Paused(val download: Download.Paused) : Result()
        data class Failed(val download: Download.Failed) : Result()
        object InvalidDownloadCleanedUp : Result()
    }

    suspend operator fun invoke(downloadId: String, sizeOnDisk: Long, progress: Float): Result
}
