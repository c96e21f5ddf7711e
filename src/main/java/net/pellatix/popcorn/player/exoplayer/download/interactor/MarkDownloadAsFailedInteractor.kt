/*
 * Suspendable contract taking a download id, a numeric failure reason and an optional exception,
 * and returning either a cleanup outcome or the resulting Download.Failed.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.domain.Download

interface MarkDownloadAsFailedInteractor {
    sealed class MarkDownloadAsFailedInteractorResult {
        object InvalidDownloadCleanedUp : MarkDownloadAsFailedInteractorResult()

        data class MarkedAsFailed(val download: Download.Failed) : MarkDownloadAsFailedInteractorResult()
    }

    suspend operator fun invoke(
        downloadId: String,
        failureReason: Int,
        finalException: Exception?
    ): MarkDownloadAsFailedInteractorResult
}
