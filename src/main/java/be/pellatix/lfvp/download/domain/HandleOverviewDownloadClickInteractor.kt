/*
 * Turns a tap on a row of the downloads overview into an optional action for the screen. Movies
 * are handled in place with the same order as episodes elsewhere: retry, then delete or cancel,
 * then play. Retry and delete do work and log analytics only when online. An episode row opens its
 * program instead, and anything else produces a not-found error.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.domain.RedownloadAssetInteractor.RedownloadAssetResult.DownloadFailedToDelete
import be.pellatix.lfvp.download.domain.RedownloadAssetInteractor.RedownloadAssetResult.Error
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import garnolin.lfvp.analytics.DownloadsScreenName

/** A click on a row of the downloads overview; the action, if any, is for the screen. */
fun interface HandleOverviewDownloadClickInteractor {
    suspend fun handleClick(downloadId: String, connectionMode: DownloadConnectionMode): HandleDownloadItemClickedResult
}

/**
 * A null action means the screen has nothing more to do.
 */
data class HandleDownloadItemClickedResult(val action: DownloadsAction?)

/**
 * Builds a stateless implementation over the given collaborators.
 */
fun handleOverviewDownloadClickInteractor(
    downloadsRepository: LfvpDownloadRepository,
    analyticsTracker: DownloadsAnalyticsTracker,
    redownloadAssetInteractor: RedownloadAssetInteractor,
    deleteDownload: DeleteDownload,
    downloadsStringProvider: DownloadsStringProvider,
): HandleOverviewDownloadClickInteractor = object : HandleOverviewDownloadClickInteractor {
    override suspend fun handleClick(
        downloadId: String,
        connectionMode: DownloadConnectionMode,
    ): HandleDownloadItemClickedResult {
        val download = downloadsRepository.getDownloadByDownloadId(downloadId)

        // Every branch inside this block returns, so the final when is reached only for values
        // that are not movies.
        if (download is LfvpDownload.Movie) {
            return if (download.shouldRetryDownload()) {
                when (connectionMode) {
                    DownloadConnectionMode.Online -> {
                        val info = download.toDownloadAnalyticsInfo()
                        // Logged under the DOWNLOADS screen name. When programId is null, movieId
                        // is used.
                        analyticsTracker.tracker.logDownloadAgainEvent(
                            DownloadsScreenName.DOWNLOADS,
                            info.videoId,
                            info.programId ?: info.movieId,
                        )
                        // Error keeps the downloadId and the original error.
                        // DownloadFailedToDelete and success map the same way as for episodes,
                        // with success giving a null action.
                        redownloadAssetInteractor.redownload(download)
                            .fold(
                                ifLeft = { diskStorageError ->
                                    when (diskStorageError) {
                                        is Error ->
                                            HandleDownloadItemClickedResult(
                                                DownloadsAction.HandleError(downloadId, diskStorageError.error),
                                            )

                                        DownloadFailedToDelete ->
                                            HandleDownloadItemClickedResult(DownloadsAction.HandleDownloadFailedToDelete)
                                    }
                                },
                                ifRight = { HandleDownloadItemClickedResult(null) },
                            )
                    }
                    // Offline, the click is a no-op with no analytics logged.
                    DownloadConnectionMode.Offline -> HandleDownloadItemClickedResult(null)
                }
            } else if (download.shouldDeleteDownload() ||
                download.downloadStatus is DownloadStatus.Progress ||
                download.downloadStatus is DownloadStatus.WaitingForRequirements
            ) {
                when (connectionMode) {
                    DownloadConnectionMode.Online -> {
                        // The delete event goes through the tracker's onDownloadDelete helper with
                        // the full analytics info. It is logged before the delete is attempted.
                        analyticsTracker.onDownloadDelete(download.toDownloadAnalyticsInfo())
                        // A false result from delete becomes the failed-to-delete action.
                        if (deleteDownload.downloadManager.delete(downloadId)) {
                            HandleDownloadItemClickedResult(null)
                        } else {
                            HandleDownloadItemClickedResult(DownloadsAction.HandleDownloadFailedToDelete)
                        }
                    }
                    DownloadConnectionMode.Offline -> HandleDownloadItemClickedResult(null)
                }
            } else {
                HandleDownloadItemClickedResult(
                    DownloadsAction.GoToPlayer(download.assetId, download.title, download.heroImage),
                )
            }
        }

        // Episodes are not played from the overview but open their program by programId and title.
        // Any other value gets NoDownloadFound naming the downloadId.
        return when (download) {
            is LfvpDownload.Episode ->
                HandleDownloadItemClickedResult(
                    DownloadsAction.GoToProgram(download.programId, download.programTitle),
                )

            else ->
                HandleDownloadItemClickedResult(
                    DownloadsAction.ShowErrorMessageAction(
                        message = downloadsStringProvider.provideGenericError(),
                        error = DownloadError.NoDownloadFound(downloadId),
                    ),
                )
        }
    }
}
