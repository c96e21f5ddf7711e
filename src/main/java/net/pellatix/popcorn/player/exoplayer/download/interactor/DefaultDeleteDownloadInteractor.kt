/*
 * Removes one download by id, telling the backend first and then cleaning up local state. The
 * download is read from the repository once. Its state decides whether a backend call is made at
 * all, which needs popcornData with a butterDownloadId, and also sets the hasExoplayerDownload
 * flag sent with that call. A backend failure returns early, before any local change. Otherwise
 * any starting job, the subtitles and space monitoring for the id are stopped, and the ExoPlayer
 * download check chooses between marking the entry Removing and handing deletion to the service
 * manager, or deleting the entry at once.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.datasource.DownloadDataSource
import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.exoplayer.download.repository.ExoDownloadRepository
import net.pellatix.popcorn.player.exoplayer.download.service.PopcornDownloadServiceManager
import net.pellatix.popcorn.player.exoplayer.download.subtitles.SubtitlesDownloader
import net.pellatix.popcorn.player.exoplayer.download.util.DownloadRemainingSpaceMonitor
import net.pellatix.popcorn.player.exoplayer.download.util.StartingDownloadJobManager
import net.pellatix.popcorn.player.exoplayer.download.interactor.DeleteDownloadInteractor.DeleteDownloadInteractorResult

/**
 * Deletes a download from all relevant local and backend storages.
 *
 * If an error occurs when deleting the download from the backend,
 * the local download will not be removed and [DeleteDownloadInteractorResult.DeleteFailed] is returned.
 *
 * Otherwise, a download without an ExoPlayer download is immediately deleted from the local [DownloadRepository].
 * When an ExoPlayer download exists, a [Download.Removing] entry is stored and the
 * ExoPlayer download is deleted through the [PopcornDownloadServiceManager].
 */
class DefaultDeleteDownloadInteractor(
    private val repository: DownloadRepository,
    private val serviceManager: PopcornDownloadServiceManager,
    private val exoDownloadRepository: ExoDownloadRepository,
    private val startingDownloadJobManager: StartingDownloadJobManager,
    private val subtitlesDownloader: SubtitlesDownloader,
    private val downloadRemainingSpaceMonitor: DownloadRemainingSpaceMonitor,
    private val downloadDataSource: DownloadDataSource,
    private val logger: Logger,
    private val currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DeleteDownloadInteractor {
    /**
     * Builds its result along the way. A missing download with no ExoPlayer download still calls
     * repository.delete and returns NothingChanged.
     */
    override suspend fun invoke(downloadId: String): DeleteDownloadInteractorResult {
        // A var, because the Removing result is assigned from inside the repository update lambda.
        var downloadInteractorResult: DeleteDownloadInteractorResult = DeleteDownloadInteractorResult.NothingChanged
        val download = repository.getById(downloadId)
        // Removing, Starting and missing downloads yield no popcornData here, so they skip the
        // backend call and go straight to local cleanup.
        val popcornData = when (download) {
            is Download.Paused -> download.popcornData
            is Download.Failed -> download.popcornData
            is Download.Completed -> download.popcornData
            is Download.Expired -> download.popcornData
            is Download.Downloading -> download.popcornData
            is Download.Removing -> null
            is Download.Starting -> null
            null -> null
        }

        // Only Completed and Expired count for this backend flag. It is worked out from the stored
        // state and is separate from the hasExoDownload check further down.
        val hasExoplayerDownload = download is Download.Completed || download is Download.Expired

        val butterDownloadId = popcornData?.butterDownloadId
        if (butterDownloadId != null) {
            try {
                withContext(ioDispatcher) {
                    downloadDataSource.deleteDownload(butterDownloadId, hasExoplayerDownload)
                }
            } catch (e: Exception) {
                logger.e(
                    "DeleteDownloadIntrctr",
                    "Butter delete call failed, not removing download with butterDownloadId=$butterDownloadId",
                    e,
                )
                // The !! holds because a non-null butterDownloadId can only come from popcornData,
                // which only a non-null download provides. Returning here leaves every local
                // entry, job and subtitle untouched.
                return DeleteDownloadInteractorResult.DeleteFailed(e, download!!)
            }
        }
        // These three cleanup steps run for every id that gets past the backend call, including
        // ids with no stored download.
        startingDownloadJobManager.cancelStartingDownload(downloadId)
        subtitlesDownloader.deleteSubtitles(downloadId)
        downloadRemainingSpaceMonitor.stopMonitoring(downloadId)
        if (exoDownloadRepository.hasExoDownload(downloadId)) {
            // The new entry keeps the id, request and creation time and takes the current time as
            // its last field. If the lambda finds no entry it yields null, and the result stays
            // NothingChanged.
            repository.update(downloadId) {
                it?.let {
                    val now = currentTimeProvider()
                    val downloadToUpdate = Download.Removing(
                        it.id,
                        it.request,
                        it.createdAtTimestamp,
                        now,
                    )
                    downloadInteractorResult = DeleteDownloadInteractorResult.Removing(downloadToUpdate)
                    downloadToUpdate
                }
            }
            // Called whenever an ExoPlayer download exists, even if no repository entry was turned
            // into Removing.
            serviceManager.deleteDownload(downloadId)
        } else {
            // Is not an exoplayer download, is safe to remove locally.
            if (download != null) {
                downloadInteractorResult = DeleteDownloadInteractorResult.Deleted(download)
            }
            repository.delete(downloadId)
        }
        return downloadInteractorResult
    }
}
