/*
 * Turns a click into a DownloadInfo and DownloadMetadata pair, for the whole title or for one
 * episode of the selected season. It then checks the stored download for that asset and either
 * renews it or hands off to DeleteOrSaveDownloadInteractor. Everything runs in an either block:
 * each failed ensure or bind returns its DetailError as the left result.
 */
package be.pellatix.lfvp.details.interactors

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.download.domain.DeleteDownload
import be.pellatix.lfvp.download.domain.DownloadAssetInteractor
import be.pellatix.lfvp.download.domain.DownloadButtonAnalyticsInfo
import be.pellatix.lfvp.download.domain.DownloadInfo
import be.pellatix.lfvp.download.domain.DownloadMetadata
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.LfvpDownloadRepository

/**
 * The detail page's download button: downloads the movie or the clicked episode, cancels or deletes
 * its download, and renews an expired or failed one. A download over a mobile connection waits for
 * the user's confirmation.
 */
class OnHandleDownloadClickedInteractor(
    private val networkConditions: DownloadNetworkConditions,
    private val deleteOrSaveDownloadInteractor: DeleteOrSaveDownloadInteractor,
    private val downloadRepository: LfvpDownloadRepository,
    private val callbacks: DownloadButtonCallbacks,
    private val deleteDownload: DeleteDownload,
    private val downloadAsset: DownloadAssetInteractor,
) {
    suspend fun handleOnDownloadClicked(
        details: Details,
        episodeId: String,
        confirmCellularDownload: Boolean,
    ): Either<DetailError.Download, DownloadButtonClickedResult> = either {
        // A series has seasons and downloads per episode; a movie downloads itself.
        val season = details.selectedSeason
        // The movie path is taken when there are no season indices or no selected season, and
        // episodeId is then not checked. A null duration becomes 0, and the player position is
        // converted with toInt.
        val (info, metadata) = if (details.seasonIndices.isEmpty() || season == null) {
            DownloadInfo.Movie(
                playerPositionSeconds = details.playerPositionSeconds.toInt(),
                durationSeconds = details.durationSeconds ?: 0,
                assetId = details.id,
                title = details.name,
                heroImage = details.backgroundImageUrl,
                duration = null,
            ) to DownloadMetadata.Movie(details.id, details.name, details.backgroundImageUrl, null)
        } else {
            // Only the selected season's episodes are searched: an empty id fails with
            // NoEpisodeId, and an id not in that season fails with NoEpisodeFound carrying the id.
            ensure(episodeId.isNotEmpty()) { DetailError.NoEpisodeId }
            val episode = ensureNotNull(season.episodes.firstOrNull { it.id == episodeId }) {
                DetailError.NoEpisodeFound(episodeId)
            }
            DownloadInfo.Episode(
                assetId = episode.id,
                title = episode.name,
                heroImage = episode.imageUrl,
                duration = null,
                playerPositionSeconds = episode.playerPositionSeconds.toInt(),
                durationSeconds = episode.durationSeconds ?: 0,
                episodeIndex = episode.index,
                episodeSeason = season.index,
                programId = details.id,
                programTitle = details.name,
                programHeroImage = details.backgroundImageUrl,
            ) to DownloadMetadata.Episode(
                episode.id, episode.name, episode.imageUrl, null, episode.index, season.index,
                details.id, details.name, details.backgroundImageUrl,
            )
        }
        // details.id goes in second position for an episode and third for a movie, with the other
        // slot null.
        val analyticsInfo = if (info is DownloadInfo.Episode) {
            DownloadButtonAnalyticsInfo(info.assetId, details.id, null)
        } else {
            DownloadButtonAnalyticsInfo(info.assetId, null, details.id)
        }
        // The same lookup by asset id decides below between renewing and delegating.
        val download = downloadRepository.lfvpDownloadDataSource.getDownloadByAssetId(info.assetId)
        // Deleting needs no confirmation; a new or renewed download over mobile data does.
        if (download == null || download.downloadStatus is DownloadStatus.Expired || download.downloadStatus is DownloadStatus.Error) {
            // On a cellular connection, with no download and confirmCellularDownload false, this
            // returns ConfirmCellularDownload carrying the given episodeId, which may be empty for
            // a movie.
            ensure(confirmCellularDownload || !networkConditions.isOnMobileConnection()) {
                DetailError.ConfirmCellularDownload(episodeId)
            }
        }
        // A failed delete stops here with the download's id, before any event is logged or a new
        // download starts.
        if (download != null && (download.downloadStatus is DownloadStatus.Expired || download.downloadStatus is DownloadStatus.Error)) {
            // Renew: the old download goes first, then the asset is downloaded again.
            ensure(deleteDownload.downloadManager.delete(download.id)) { DetailError.DownloadError.Generic(download.id) }
            callbacks.onDownloadVideoClick(analyticsInfo)
            // bind ends the either block with Generic carrying the asset id when the new download
            // fails.
            downloadAsset(info, metadata).mapLeft { DetailError.DownloadError.Generic(info.assetId) }.bind()
            DownloadButtonClickedResult.OK
        } else {
            // The cases left are no stored download, which starts one after the cellular check
            // above, and a download in any other status, which is deleted.
            deleteOrSaveDownloadInteractor.deleteOrSave(info, metadata, analyticsInfo).bind()
        }
    }
}
