/*
 * Serves DownloadButtonInteractor when it downloads an expired asset and when it retries a
 * download. The new download goes through DownloadAssetInteractor, which fetches the licence token
 * itself.
 */
package be.pellatix.lfvp.download.domain

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure

/**
 * Downloads an asset again: the old download is deleted first, then the asset is downloaded
 * anew with the same metadata (and a fresh licence).
 */
class RedownloadAssetInteractor(
    private val downloadManager: DownloadManager,
    private val downloadAsset: DownloadAssetInteractor,
) {
    sealed class RedownloadAssetResult {
        /** Equality and hashing go by error value. */
        data class Error(val error: DownloadError) : RedownloadAssetResult()

        /** Stateless: all instances are equal. */
        data object DownloadFailedToDelete : RedownloadAssetResult()
    }

    suspend fun redownload(download: LfvpDownload): Either<RedownloadAssetResult, Unit> = either {
        // A failed delete stops here, before any new download starts.
        ensure(downloadManager.delete(download.id)) { RedownloadAssetResult.DownloadFailedToDelete }
        // The renewed download carries the stored player position instead of the 0 a new download
        // gets. Missing values become 0; e.g. a null playerPosition with assetDuration 1800 gives
        // position 0 and duration 1800.
        val position = download.playerPosition ?: 0
        val duration = download.assetDuration ?: 0
        // Titles, images and duration text are copied from the stored download into both the info
        // and the metadata.
        val (info, metadata) = when (download) {
            is LfvpDownload.Movie -> DownloadInfo.Movie(position, duration, download.assetId, download.title, download.heroImage, download.durationInMinText) to
                DownloadMetadata.Movie(download.assetId, download.title, download.heroImage, download.durationInMinText)
            is LfvpDownload.Episode -> DownloadInfo.Episode(
                download.assetId, download.title, download.heroImage, download.durationInMinText, position, duration,
                download.episodeIndex, download.episodeSeason, download.programId, download.programTitle, download.programHeroImage,
            ) to DownloadMetadata.Episode(
                download.assetId, download.title, download.heroImage, download.durationInMinText,
                download.episodeIndex, download.episodeSeason, download.programId, download.programTitle, download.programHeroImage,
            )
        }
        // Any download failure, whatever its error, becomes Error(Unknown).
        downloadAsset(info, metadata).mapLeft { RedownloadAssetResult.Error(DownloadError.Unknown) }.bind()
    }
}
