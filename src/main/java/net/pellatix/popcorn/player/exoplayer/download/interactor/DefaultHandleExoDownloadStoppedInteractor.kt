/*
 * Turns a stop event from the ExoPlayer download layer into a stored download state. The Exo
 * download and the waiting-for-requirements flag are read first, then the repository entry is
 * rewritten through a transform lambda. An id with no stored entry is deleted from the download
 * service. Stop reason 2 yields an InsufficientSpace failure, and an entry without on-disk
 * metadata also fails. Any other entry becomes Paused. The lambda records its choice in a local
 * result, which is returned once update finishes.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.exoplayer.download.repository.ExoDownloadRepository
import net.pellatix.popcorn.player.exoplayer.download.service.PopcornDownloadServiceManager
import net.pellatix.popcorn.player.exoplayer.download.util.mapToFailed

class DefaultHandleExoDownloadStoppedInteractor(
    private val repository: DownloadRepository,
    private val exoDownloadRepository: ExoDownloadRepository,
    private val downloadServiceManager: PopcornDownloadServiceManager,
    private val logger: Logger,
    private val currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider,
) : HandleExoDownloadStoppedInteractor {
    override suspend fun invoke(
        downloadId: String,
        sizeOnDisk: Long,
        progress: Float,
    ) = run {
        // Both reads happen before update, so the lambda works from this snapshot; a null Exo
        // download never matches stop reason 2 and goes to the pause path.
        val exoDownload = exoDownloadRepository.getExoDownloadById(downloadId)
        val waitingForRequirements = exoDownloadRepository.isWaitingForRequirements()
        // Placeholder; each branch of the update lambda overwrites it with the outcome it picked.
        var result: HandleExoDownloadStoppedInteractor.Result = HandleExoDownloadStoppedInteractor.Result.InvalidDownloadCleanedUp

        repository.update(downloadId) {
            when (it) {
                null -> {
                    // The repository has no entry for this id, so the copy held by the download
                    // service is deleted.
                    downloadServiceManager.deleteDownload(downloadId)
                    result = HandleExoDownloadStoppedInteractor.Result.InvalidDownloadCleanedUp
                    null
                }
                else -> {
                    val timestamp = currentTimeProvider()
                    // Stop reason 2 is treated as running out of space
                    if (exoDownload?.stopReason == 2) {
                        val errorDownload = it.mapToFailed(
                            Download.Failed.FailureReason.InsufficientSpace,
                            timestamp,
                        )
                        result = HandleExoDownloadStoppedInteractor.Result.Failed(errorDownload)
                        errorDownload
                    } else {
                        // Only DownloadOnDisk supplies the DRM key, license URL, subtitles and
                        // popcornData that Paused needs.
                        val downloadOnDisk = it as? Download.DownloadOnDisk
                        if (downloadOnDisk == null) {
                            val failedDownload = it.mapToFailed(
                                Download.Failed.FailureReason.Other(
                                    "Could not move download from ${it::class.java.simpleName} to Paused, not enough metadata available",
                                ),
                                timestamp,
                            )

                            result = HandleExoDownloadStoppedInteractor.Result.Failed(failedDownload)

                            // The labeled return leaves only the lambda, handing the failed
                            // download to update; invoke itself goes on to return result.
                            return@update failedDownload
                        }

                        // Logging only. The same flag picks the pause reason below,
                        // WAITING_FOR_REQUIREMENTS when set and USER otherwise.
                        if (waitingForRequirements) {
                            logger.v("DownloadStopped", "Download ${it.id} stopped, waiting for requirements")
                        }

                        // Size and progress come from the event rather than the stored entry;
                        // progress arrives as a percentage, so 45 becomes 0.45.
                        val pausedDownload = Download.Paused(
                            id = it.id,
                            request = it.request,
                            createdAtTimestamp = it.createdAtTimestamp,
                            updatedAtTimestamp = timestamp,
                            sizeOnDisk = sizeOnDisk,
                            drmKey = downloadOnDisk.drmKey,
                            licenseUrl = downloadOnDisk.licenseUrl,
                            subtitles = downloadOnDisk.subtitles,
                            popcornData = downloadOnDisk.popcornData,
                            progress = progress / 100.0,
                            pauseReason = if (waitingForRequirements) Download.Paused.PauseReason.WAITING_FOR_REQUIREMENTS else Download.Paused.PauseReason.USER,
                        )

                        result = HandleExoDownloadStoppedInteractor.Result.Paused(pausedDownload)

                        pausedDownload
                    }
                }
            }
        }

        return@run result
    }
}
