/*
 * Moves a finished download's repository record to the Completed state, or to Failed when the
 * record lacks the data needed for that. The invoke method first stops space monitoring for the
 * download, then reads the record once to rule out missing or non-on-disk entries, and only then
 * derives the license expiry from the stored DRM key. The final transition happens inside a
 * repository update lambda, which checks the current value again and stores the result to return
 * in a local variable. A missing record leads to the underlying download being deleted through the
 * service manager.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download.Completed
import net.pellatix.popcorn.download.domain.Download.DownloadOnDisk
import net.pellatix.popcorn.download.domain.Download.Failed
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.exoplayer.download.service.PopcornDownloadServiceManager
import net.pellatix.popcorn.player.exoplayer.download.util.DownloadRemainingSpaceMonitor
import net.pellatix.popcorn.player.exoplayer.download.util.WidevineLicenseInfoExtractor
import net.pellatix.popcorn.player.exoplayer.download.util.mapToFailed

/**
 * Callers pass a time provider only to control the timestamps written on Completed and Failed
 * records.
 */
class DefaultCompleteDownloadInteractor(
    private val repository: DownloadRepository,
    private val widevineLicenseInfoExtractor: WidevineLicenseInfoExtractor,
    private val downloadServiceManager: PopcornDownloadServiceManager,
    private val downloadRemainingSpaceMonitor: DownloadRemainingSpaceMonitor,
    private val logger: Logger,
    private val currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider
) : CompleteDownloadInteractor {

    companion object {
        private const val TAG = "CompleteDownloadIntr"
    }

    /**
     * finalSizeOnDisk is written as-is into the Completed record, replacing the size the on-disk
     * record held.
     */
    override suspend operator fun invoke(
        downloadId: String,
        finalSizeOnDisk: Long
    ): CompleteDownloadInteractor.CompleteDownloadInteractorResult {
        // Monitoring is stopped first, so it ends on every path, including the early returns for
        // missing or invalid records.
        downloadRemainingSpaceMonitor.stopMonitoring(downloadId)

        val download = repository.getById(downloadId)
        if (download == null) {
            logger.e(
                TAG, "Download with id $downloadId is null and can therefore" +
                        " not be moved to Completed." +
                        "We cannot recover from this, so the underlying ExoPlayer download is going to be removed."
            )
            // With no record there is nothing to mark as failed, so the stored download data is
            // removed instead.
            downloadServiceManager.deleteDownload(downloadId)
            return CompleteDownloadInteractor.CompleteDownloadInteractorResult.InvalidDownloadCleanedUp
        } else if (download !is DownloadOnDisk) {
            val message =
                "Download with id $downloadId is not a DownloadOnDisk and can therefore " +
                        "not be moved to Completed " +
                        "(we don't have a drm key to determine the license expiry)."
            logger.e(TAG, message)
            // The safe call makes the lambda yield null if the record disappeared between getById
            // and this update.
            val updatedDownload = repository.update(downloadId) { currentValue ->
                currentValue?.mapToFailed(
                    failureReason = Failed.FailureReason.Other(message),
                    now = currentTimeProvider()
                )
            }
            // A null result from the update falls into this branch, and the download is cleaned up
            // as if the record were missing.
            if (updatedDownload !is Failed) {
                downloadServiceManager.deleteDownload(downloadId)

                return CompleteDownloadInteractor.CompleteDownloadInteractorResult.InvalidDownloadCleanedUp
            }
            return CompleteDownloadInteractor.CompleteDownloadInteractorResult.Failed(updatedDownload)
        }

        // License expiry is read before the update, outside of the update lambda
        val licenseExpiryInfo = download.drmKey?.let { widevineLicenseInfoExtractor.extractLicenseExpiryInfoFromKey(it) }

        // This default is returned if the update lambda takes its null branch and never reassigns
        // the variable.
        var completeDownloadResult: CompleteDownloadInteractor.CompleteDownloadInteractorResult =
            CompleteDownloadInteractor.CompleteDownloadInteractorResult.InvalidDownloadCleanedUp
        // The record may have changed since getById, so the lambda checks the current value again
        // instead of trusting the earlier snapshot.
        repository.update(downloadId) { currentValue ->
            if (currentValue == null) {
                logger.e(
                    TAG, "Download with id $downloadId is null and can therefore" +
                            " not be moved to Completed." +
                            "We cannot recover from this, so the underlying ExoPlayer download is going to be removed."
                )
                downloadServiceManager.deleteDownload(downloadId)
                // completeDownloadResult keeps its InvalidDownloadCleanedUp default on this path.
                return@update null
            }
            val now = currentTimeProvider()

            when (currentValue) {
                is DownloadOnDisk -> {
                    // played is reset to false, and licenseExpiryTimestamp stays null when there
                    // is no DRM key or no expiry could be extracted.
                    val completedDownload = Completed(
                        id = currentValue.id,
                        request = currentValue.request,
                        createdAtTimestamp = currentValue.createdAtTimestamp,
                        updatedAtTimestamp = now,
                        sizeOnDisk = finalSizeOnDisk,
                        drmKey = currentValue.drmKey,
                        licenseUrl = currentValue.licenseUrl,
                        subtitles = currentValue.subtitles,
                        popcornData = currentValue.popcornData,
                        played = false,
                        licenseExpiryTimestamp = licenseExpiryInfo?.licenseExpiryTimestamp
                    )
                    completeDownloadResult =
                        CompleteDownloadInteractor.CompleteDownloadInteractorResult.Completed(completedDownload)
                    return@update completedDownload
                }
                else -> {
                    val errorMessage =
                        "Could not move download from ${currentValue::class.java.simpleName} to " +
                                "Completed, not enough metadata available"
                    // Reached only when the record moved to another state after the earlier
                    // DownloadOnDisk check.
                    val failedDownload = currentValue.mapToFailed(
                        failureReason = Failed.FailureReason.Other(errorMessage),
                        now = now
                    )
                    completeDownloadResult =
                        CompleteDownloadInteractor.CompleteDownloadInteractorResult.Failed(failedDownload)
                    return@update failedDownload
                }
            }
        }
        // Holds the result set by whichever branch the update lambda ran.
        return completeDownloadResult
    }
}
