/*
 * Turns a stored download into a failed record after the ExoPlayer download layer reports a
 * failure. It first logs the numeric failure reason together with the final exception, then
 * rewrites the stored entry inside a single repository update. When no stored entry matches the
 * id, the download is deleted through the download service manager and the caller gets
 * InvalidDownloadCleanedUp. Otherwise the caller gets MarkedAsFailed wrapping the new Failed
 * record.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.exoplayer.download.service.PopcornDownloadServiceManager

internal class DefaultMarkDownloadAsFailedInteractor(
    private val repository: DownloadRepository,
    private val downloadServiceManager: PopcornDownloadServiceManager,
    private val logger: Logger,
    private val currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider,
) : MarkDownloadAsFailedInteractor {

    override suspend fun invoke(
        downloadId: String,
        failureReason: Int,
        finalException: Exception?,
    ): MarkDownloadAsFailedInteractor.MarkDownloadAsFailedInteractorResult {
        logger.e(
            TAG,
            "ExoPlayer download failed with failureReason $failureReason",
            finalException
        )

        // The lambda receives the stored entry for downloadId, or null when there is none, and
        // builds its replacement from it.
        val updatedDownload = repository.update(downloadId) { download ->
            if (download == null) {
                // Clean up the invalid database entry
                downloadServiceManager.deleteDownload(downloadId)
                return@update null
            }

            val updateDownloadTime = currentTimeProvider()
            // The id, request and creation time are kept; only the update time, the state and the
            // failure reason change.
            Download.Failed(
                id = download.id,
                request = download.request,
                createdAtTimestamp = download.createdAtTimestamp,
                updatedAtTimestamp = updateDownloadTime,

                failureReason = Download.Failed.FailureReason.Other(
                    "Download failed with failureReason $failureReason"
                ),
                popcornData = (download as? Download.DownloadOnDisk)?.popcornData,
            )
        }

        // Any result that is not Failed, including null from the missing-entry branch, is reported
        // as InvalidDownloadCleanedUp.
        return (updatedDownload as? Download.Failed)?.let {
            MarkDownloadAsFailedInteractor.MarkDownloadAsFailedInteractorResult.MarkedAsFailed(
                download = it
            )
        } ?: MarkDownloadAsFailedInteractor.MarkDownloadAsFailedInteractorResult.InvalidDownloadCleanedUp
    }

    private companion object {
        private const val TAG = "MarkDLAsFailedInteractr"
    }
}
