/*
 * Returns a RelicenseResult for a stored download. It first checks that the download exists and is
 * Completed or Expired, then removes the Butter-side download. Next it swaps the request's
 * authorization for the new token, fetches the video, builds license info, reads the key's expiry,
 * downloads subtitles and stores a new Completed entry. An exception anywhere in that stretch
 * stores a Failed entry instead. Only the early checks and the delete step leave the repository
 * untouched.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.datasource.DownloadDataSource
import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.Download.DownloadOnDisk
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.exoplayer.download.ExoDownloadRequestFactory
import net.pellatix.popcorn.player.exoplayer.download.interactor.RelicenseDownloadInteractor.RelicenseResult
import net.pellatix.popcorn.player.exoplayer.download.subtitles.SubtitlesDownloader
import net.pellatix.popcorn.player.exoplayer.download.util.DefaultDownloadPopcornDataMapper
import net.pellatix.popcorn.player.exoplayer.download.util.DownloadPopcornDataMapper
import net.pellatix.popcorn.player.exoplayer.download.util.WidevineLicenseInfoExtractor

/**
 * Relicenses a download already on disk: the old Butter download is deleted, the video is fetched
 * again with the new player token, and the new license key replaces the old one in the repository.
 */
class DefaultRelicenseDownloadInteractor(
    private val downloadRepository: DownloadRepository,
    private val downloadDataSource: DownloadDataSource,
    private val fetchDownloadVideoFromButterInteractor: FetchDownloadVideoFromButterInteractor,
    private val downloadRequestFactory: ExoDownloadRequestFactory,
    private val widevineLicenseInfoExtractor: WidevineLicenseInfoExtractor,
    private val downloadSubtitlesDownloader: SubtitlesDownloader,
    private val logger: Logger,
    private val currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider,
    private val downloadPopcornDataMapper: DownloadPopcornDataMapper = DefaultDownloadPopcornDataMapper,
) : RelicenseDownloadInteractor {
    companion object {
        private const val TAG = "RelicenseDownloadIntrctr"
    }

    override suspend fun invoke(downloadId: String, playerToken: String): RelicenseResult {
        val download = downloadRepository.getById(downloadId) ?: return RelicenseResult.DownloadNotFound
        // Only a download whose media is complete on disk can take a new license.
        if (download !is Download.Completed && download !is Download.Expired) {
            return RelicenseResult.DownloadNotRelicenseable
        }
        // The cast relies on Completed and Expired both being DownloadOnDisk; the check above lets
        // no other state through.
        val onDisk = download as DownloadOnDisk
        try {
            // A null butterDownloadId skips the delete; a delete that throws returns
            // FailedToDelete with the stored download unchanged.
            onDisk.popcornData.butterDownloadId?.let { downloadDataSource.deleteDownload(it, true) }
        } catch (e: Exception) {
            logger.e(TAG, "Butter delete call failed, not relicensing download $downloadId", e)
            return RelicenseResult.FailedToDelete(e)
        }

        // Only authorization changes. This request, new token included, is stored in both the
        // Completed and the Failed entry.
        val request = download.request.copy(authorization = playerToken)
        return try {
            val video = fetchDownloadVideoFromButterInteractor(request)
            val licenseInfo = downloadRequestFactory.createExoPlayerDownloadRequestWithLicenseInfo(
                downloadId = downloadId,
                request = request,
                video = video,
            )
            // Without a DRM key there is no expiry, so licenseExpiryTimestamp stays null.
            val licenseExpiryInfo = licenseInfo.drmKey?.let {
                widevineLicenseInfoExtractor.extractLicenseExpiryInfoFromKey(it)
            }
            val subtitles = downloadSubtitlesDownloader.downloadSubtitlesForVideo(downloadId, video)
            // Keeps the original createdAtTimestamp and sizeOnDisk, stamps updatedAtTimestamp with
            // the current time, takes popcornData from the newly fetched video and resets played
            // to false.
            val relicensed = Download.Completed(
                id = downloadId,
                request = request,
                createdAtTimestamp = download.createdAtTimestamp,
                updatedAtTimestamp = currentTimeProvider(),
                sizeOnDisk = onDisk.sizeOnDisk,
                drmKey = licenseInfo.drmKey,
                licenseUrl = licenseInfo.licenseUrl,
                subtitles = subtitles,
                popcornData = downloadPopcornDataMapper.videoToPopcornData(video),
                played = false,
                licenseExpiryTimestamp = licenseExpiryInfo?.licenseExpiryTimestamp,
            )
            // The lambda ignores the stored value and replaces it whole.
            downloadRepository.update(downloadId) { relicensed }
            RelicenseResult.Relicensed(relicensed)
        } catch (e: Exception) {
            logger.e(TAG, "Relicensing download $downloadId failed", e)
            // The Butter download is already gone at this point, so this entry keeps the old
            // popcornData. The reason falls back to toString when the message is null; a bare
            // IOException gives "Relicensing failed: java.io.IOException".
            val failed = Download.Failed(
                id = downloadId,
                request = request,
                createdAtTimestamp = download.createdAtTimestamp,
                updatedAtTimestamp = currentTimeProvider(),
                failureReason = Download.Failed.FailureReason.Other("Relicensing failed: ${e.message ?: e.toString()}"),
                popcornData = onDisk.popcornData,
            )
            downloadRepository.update(downloadId) { failed }
            RelicenseResult.FailedToRelicense(failed)
        }
    }
}
