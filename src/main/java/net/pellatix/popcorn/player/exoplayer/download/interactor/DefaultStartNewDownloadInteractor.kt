/*
 * Creates a new download by returning a Download.Starting record at once and doing the slow work
 * in a coroutine on the injected scope. That coroutine inserts the record, fetches the video from
 * Butter, builds the ExoPlayer request with DRM key and license URL, and then rewrites the record
 * as Downloading or as Paused waiting for requirements before handing the request to the download
 * service. A failure at the fetch or the request-building step rewrites the record as Failed and
 * passes it to the caller's callback. The launched job is registered with
 * StartingDownloadJobManager and marked completed once the start succeeds or fails. Cancellation
 * is rethrown and does not produce that mark.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.download.ExoDownloadRequestFactory
import net.pellatix.popcorn.player.exoplayer.download.repository.ExoDownloadRepository
import net.pellatix.popcorn.player.exoplayer.download.service.PopcornDownloadServiceManager
import net.pellatix.popcorn.player.exoplayer.download.subtitles.SubtitlesDownloader
import net.pellatix.popcorn.player.exoplayer.download.util.ButterFailureReasonUtil
import net.pellatix.popcorn.player.exoplayer.download.util.DefaultDownloadPopcornDataMapper
import net.pellatix.popcorn.player.exoplayer.download.util.DownloadPopcornDataMapper
import net.pellatix.popcorn.player.exoplayer.download.util.DownloadRemainingSpaceMonitor
import net.pellatix.popcorn.player.exoplayer.download.util.StartingDownloadJobManager

/**
 * Registers [Download.Starting] objects in the [downloadRepository] and, in the background,
 * fetches the video from Butter, creates the exoplayer download request and starts the download.
 */
class DefaultStartNewDownloadInteractor(
    private val downloadRepository: DownloadRepository,
    private val fetchDownloadVideoFromButterInteractor: FetchDownloadVideoFromButterInteractor,
    private val exoDownloadRequestFactory: ExoDownloadRequestFactory,
    private val popcornDownloadServiceManager: PopcornDownloadServiceManager,
    private val startingDownloadJobManager: StartingDownloadJobManager,
    private val subtitlesDownloader: SubtitlesDownloader,
    private val downloadRemainingSpaceMonitor: DownloadRemainingSpaceMonitor,
    private val logger: Logger,
    private val exoDownloadRepository: ExoDownloadRepository,
    private val downloadIdGenerator: DownloadIdGenerator = DefaultDownloadIdGenerator,
    private val currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider,
    private val downloadPopcornDataMapper: DownloadPopcornDataMapper = DefaultDownloadPopcornDataMapper,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val scope: CoroutineScope = CoroutineScope(ioDispatcher),
) : StartNewDownloadInteractor {
    companion object {
        private const val TAG = "StartNewDownloadIntrctr"
    }

    /**
     * Returns before the repository insert has run, so the caller gets the Starting record while
     * it may not yet be stored. Both timestamps take the same single clock reading.
     */
    override fun invoke(
        request: DownloadRequest,
        onDownloadFailedCallback: (Download.Failed) -> Unit,
    ): Download.Starting {
        val downloadId = downloadIdGenerator.invoke()
        val currentTimestamp = currentTimeProvider.invoke()
        val result = Download.Starting(
            id = downloadId,
            request = request,
            createdAtTimestamp = currentTimestamp,
            updatedAtTimestamp = currentTimestamp,
        )

        // The insert runs before the Butter request so that the later update lambdas normally see
        // this record as current. That lets them keep its createdAtTimestamp instead of falling
        // back to the new timestamp.
        val job = scope.launch {
            downloadRepository.insert(result)
            performButterRequest(
                downloadId = downloadId,
                request = request,
                onDownloadFailedCallback,
            )
        }
        // The job is registered under downloadId. Each completion path below marks that same id as
        // completed.
        startingDownloadJobManager.registerStartingDownloadJob(downloadId, job)
        return result
    }

    /**
     * Performs a media request to Butter.
     * Updates the [downloadRepository] upon failed or successful request.
     */
    private suspend fun performButterRequest(
        downloadId: String,
        request: DownloadRequest,
        onDownloadFailedCallback: (Download.Failed) -> Unit,
    ) {
        // Keeps the work on the IO dispatcher even if a scope with a different dispatcher is
        // injected.
        withContext(ioDispatcher) {
            try {
                val video = fetchDownloadVideoFromButterInteractor.invoke(request)
                // Any exception thrown by the failure handling inside onButterRequestSuccess, such
                // as a failing repository update, also propagates to the generic catch below.
                onButterRequestSuccess(downloadId, request, video, onDownloadFailedCallback)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onButterRequestFailed(downloadId, request, e, onDownloadFailedCallback)
            }
        }
    }

    /**
     * Updates the repository with the correct [Download.Failed] status, including failure reason.
     */
    private suspend fun onButterRequestFailed(
        downloadId: String,
        request: DownloadRequest,
        exception: Exception,
        onDownloadFailedCallback: (Download.Failed) -> Unit,
    ) {
        // The exception is logged with this class's TAG before it is mapped to a failure reason.
        logger.e(TAG, "Butter request for download failed: ", exception)
        // The failure reason is derived from the exception type by ButterFailureReasonUtil rather
        // than from a fixed message.
        val failureReason = ButterFailureReasonUtil.createFailureReasonFromException(exception)
        val timestamp = currentTimeProvider.invoke()
        // The update replaces whatever state is stored with Failed, and popcornData is null
        // because no video was obtained. If the update does not return a Download.Failed, the safe
        // cast yields null and the callback is skipped.
        val result = downloadRepository.update(downloadId) { current ->
            Download.Failed(
                id = downloadId,
                request = request,
                createdAtTimestamp = current?.createdAtTimestamp ?: timestamp,
                updatedAtTimestamp = timestamp,
                failureReason = failureReason,
                popcornData = null,
            )
        } as? Download.Failed

        // The job is marked completed before the callback runs, so the manager's state is already
        // settled when the caller reacts.
        startingDownloadJobManager.markStartDownloadingJobCompleted(downloadId)
        if (result != null) {
            onDownloadFailedCallback.invoke(result)
        }
    }

    /**
     * Updates the repository with the correct [Download.Downloading] or
     * [Download.Paused] + [Download.Paused.PauseReason.WAITING_FOR_REQUIREMENTS] status and starts
     * the download through the [popcornDownloadServiceManager].
     *
     * If any exceptions occur while building the downloadRequest, the repository
     * is updated with the correct [Download.Failed] status, including failure reason.
     */
    private suspend fun onButterRequestSuccess(
        downloadId: String,
        request: DownloadRequest,
        video: Player.Video,
        onDownloadFailedCallback: (Download.Failed) -> Unit,
    ) {
        try {
            // A failure anywhere from here through onExoDownloadCreated, including the subtitle
            // download and the service start, lands in the catch below. There it overwrites the
            // record as Failed.
            val exoDownloadRequestWithLicenseInfo =
                exoDownloadRequestFactory.createExoPlayerDownloadRequestWithLicenseInfo(
                    downloadId = downloadId,
                    request = request,
                    video = video,
                )

            onExoDownloadCreated(
                video,
                exoDownloadRequestWithLicenseInfo,
                downloadId,
                request,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Unlike the Butter failure path, the video is known here, so the Failed record keeps
            // popcornData mapped from it.
            val timestamp = currentTimeProvider.invoke()
            logger.e(TAG, "Failed to create exoplayer downloadRequest", e)
            // The message falls back to e.toString() when e.message is null, so the reason text is
            // never "null".
            val result = downloadRepository.update(downloadId) { current ->
                Download.Failed(
                    id = downloadId,
                    request = request,
                    createdAtTimestamp = current?.createdAtTimestamp ?: timestamp,
                    updatedAtTimestamp = timestamp,
                    failureReason = Download.Failed.FailureReason.Other(
                        "Creating exoplayer download request failed: ${e.message ?: e.toString()}",
                    ),
                    popcornData = downloadPopcornDataMapper.videoToPopcornData(video),
                )
            } as? Download.Failed

            // As in the Butter failure path, the completion mark comes before the callback. The
            // callback is skipped if the update result is not Failed.
            startingDownloadJobManager.markStartDownloadingJobCompleted(downloadId)
            if (result != null) {
                onDownloadFailedCallback.invoke(result)
            }
        }
    }

    private suspend fun onExoDownloadCreated(
        video: Player.Video,
        exoDownloadRequestWithLicenseInfo: ExoDownloadRequestFactory.ExoPlayerDownloadRequestWithLicenseInfo,
        downloadId: String,
        request: DownloadRequest,
    ) {
        // Popcorn data is computed once and shared by both possible target states.
        val popcornData = downloadPopcornDataMapper.videoToPopcornData(video)
        // Subtitles are fetched before the record is updated, so the stored Downloading or Paused
        // record already lists them.
        val subtitles = subtitlesDownloader.downloadSubtitlesForVideo(downloadId, video)
        // Requirements are checked once, before the update, and that answer chooses between Paused
        // and Downloading.
        val isWaitingForRequirements = exoDownloadRepository.isWaitingForRequirements()
        val timestamp = currentTimeProvider.invoke()

        // Both branches start with sizeOnDisk 0 and progress 0.0 and carry the DRM key and license
        // URL from the built request. The returned record is not used here.
        downloadRepository.update(downloadId) { current ->
            val updatedDownload = if (isWaitingForRequirements) {
                // When requirements are not met, the record is stored as Paused with
                // WAITING_FOR_REQUIREMENTS instead of Downloading.
                Download.Paused(
                    id = downloadId,
                    request = request,
                    createdAtTimestamp = current?.createdAtTimestamp ?: timestamp,
                    updatedAtTimestamp = timestamp,
                    drmKey = exoDownloadRequestWithLicenseInfo.drmKey,
                    licenseUrl = exoDownloadRequestWithLicenseInfo.licenseUrl,
                    subtitles = subtitles,
                    popcornData = popcornData,
                    sizeOnDisk = 0L,
                    progress = 0.0,
                    pauseReason = Download.Paused.PauseReason.WAITING_FOR_REQUIREMENTS,
                )
            } else {
                Download.Downloading(
                    id = downloadId,
                    request = request,
                    createdAtTimestamp = current?.createdAtTimestamp ?: timestamp,
                    updatedAtTimestamp = timestamp,
                    drmKey = exoDownloadRequestWithLicenseInfo.drmKey,
                    licenseUrl = exoDownloadRequestWithLicenseInfo.licenseUrl,
                    subtitles = subtitles,
                    popcornData = popcornData,
                    sizeOnDisk = 0L,
                    progress = 0.0,
                )
            }
            updatedDownload
        }

        // The service is started only after the record holds the DRM and license data. If this
        // call throws, the caller's catch replaces the just-written state with Failed.
        popcornDownloadServiceManager.startDownload(exoDownloadRequestWithLicenseInfo.exoDownloadRequest)
        startingDownloadJobManager.markStartDownloadingJobCompleted(downloadId)
        // Space monitoring starts last, only after the download has been handed to the service and
        // the job has been marked completed.
        downloadRemainingSpaceMonitor.startMonitoring(downloadId)
    }
}
