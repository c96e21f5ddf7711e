/*
 * Turns a tap on an episode in a program's download list into a result for the screen. The
 * download is looked up by id, and anything that is not an episode gets a generic error action.
 * For an episode, the branches are checked in order: retry first, then delete or cancel, then
 * play. The retry and delete branches do work and log analytics only when online; offline they
 * return OK and do nothing.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.domain.RedownloadAssetInteractor.RedownloadAssetResult.DownloadFailedToDelete
import be.pellatix.lfvp.download.domain.RedownloadAssetInteractor.RedownloadAssetResult.Error
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import garnolin.lfvp.analytics.DownloadsScreenName
import garnolin.lfvp.api.LfvpError

/** A click on an episode of a program's downloads; the action, if any, is for the screen. */
fun interface HandleEpisodeDownloadClickInteractor {
    /**
     * Returns OK when the screen has nothing more to do, and otherwise an Action for it to carry
     * out.
     */
    suspend fun handleClick(downloadId: String, connectionMode: DownloadConnectionMode): ProgramDownloadItemClickedResult
}

/**
 * Builds a stateless implementation that closes over the given collaborators, so one instance can
 * serve any number of clicks.
 */
fun handleEpisodeDownloadClickInteractor(
    downloadsRepository: LfvpDownloadRepository,
    downloadsStringProvider: DownloadsStringProvider,
    analyticsTracker: DownloadsAnalyticsTracker,
    redownloadAssetInteractor: RedownloadAssetInteractor,
    deleteDownload: DeleteDownload,
): HandleEpisodeDownloadClickInteractor = object : HandleEpisodeDownloadClickInteractor {
    override suspend fun handleClick(
        downloadId: String,
        connectionMode: DownloadConnectionMode,
    ): ProgramDownloadItemClickedResult {
        // Any result that is not an Episode, including a Movie, falls through to the final error
        // branch.
        val download = downloadsRepository.getDownloadByDownloadId(downloadId)
        if (download is LfvpDownload.Episode) {
            // The retry check comes before the delete check. A download that meets both conditions
            // is therefore downloaded again, not deleted.
            return if (download.shouldRetryDownload()) {
                when (connectionMode) {
                    DownloadConnectionMode.Online -> {
                        val info = download.toDownloadAnalyticsInfo()
                        // The event is logged before the redownload starts, so it is recorded even
                        // when the redownload fails. When programId is null, movieId is reported
                        // in its place.
                        analyticsTracker.tracker.logDownloadAgainEvent(
                            DownloadsScreenName.DOWNLOADS_PROGRAM,
                            info.videoId,
                            info.programId ?: info.movieId,
                        )
                        // A Left Error becomes HandleError, which carries this downloadId and the
                        // original error. A Left DownloadFailedToDelete gets its own action, and
                        // Right means OK.
                        redownloadAssetInteractor.redownload(download)
                            .fold(
                                ifLeft = { error ->
                                    when (error) {
                                        is Error ->
                                            ProgramDownloadItemClickedResult.Action(
                                                DownloadsProgramAction.HandleError(downloadId, error.error),
                                            )

                                        DownloadFailedToDelete ->
                                            ProgramDownloadItemClickedResult.Action(
                                                DownloadsProgramAction.HandleDownloadFailedToDelete,
                                            )
                                    }
                                },
                                ifRight = { ProgramDownloadItemClickedResult.OK },
                            )
                    }
                    // Offline, the click is ignored: nothing is logged and nothing is downloaded
                    // again.
                    DownloadConnectionMode.Offline -> ProgramDownloadItemClickedResult.OK
                }
            } else if (download.shouldDeleteDownload() ||
                download.downloadStatus is DownloadStatus.Progress ||
                download.downloadStatus is DownloadStatus.WaitingForRequirements
            ) {
                // This branch also covers downloads still in progress or waiting for requirements,
                // so the same tap cancels them by deleting them.
                when (connectionMode) {
                    DownloadConnectionMode.Online -> {
                        val info = download.toDownloadAnalyticsInfo()
                        analyticsTracker.tracker.logDownloadDeleteEvent(
                            DownloadsScreenName.DOWNLOADS_PROGRAM,
                            info.videoId,
                            info.programId ?: info.movieId,
                        )
                        // delete reports success as a Boolean, and false is shown to the user as a
                        // failure to delete.
                        if (deleteDownload.downloadManager.delete(downloadId)) {
                            ProgramDownloadItemClickedResult.OK
                        } else {
                            ProgramDownloadItemClickedResult.Action(
                                DownloadsProgramAction.HandleDownloadFailedToDelete,
                            )
                        }
                    }
                    DownloadConnectionMode.Offline -> ProgramDownloadItemClickedResult.OK
                }
            } else {
                // Any episode that needs no retry and no deletion is treated as ready to play.
                ProgramDownloadItemClickedResult.Action(
                    DownloadsProgramAction.GoToPlayer(download.assetId, download.title, download.heroImage),
                )
            }
        } else {
            // The logged error text includes the downloadId, while the user sees only the generic
            // message.
            return ProgramDownloadItemClickedResult.Action(
                DownloadsProgramAction.ShowErrorMessageAction(
                    message = downloadsStringProvider.provideGenericError(),
                    lfvpError = LfvpError.Generic("Could not handle click for episode with downloadId $downloadId"),
                ),
            )
        }
    }
}
