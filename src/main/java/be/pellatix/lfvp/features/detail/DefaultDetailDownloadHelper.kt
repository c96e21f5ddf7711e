/*
 * Implements DetailDownloadHelper on top of the downloads feature's DownloadButtonInteractor.
 * Download clicks build DownloadParameters for a movie or an episode, and any error is mapped with
 * DownloadButtonResult.Error.map, together with the season and episode when known. Delete and
 * retry report only success or failure, so a false result is raised as a generic Lfvp error.
 */
package be.pellatix.lfvp.features.detail

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.DownloadError
import be.pellatix.lfvp.download.domain.DownloadButtonInteractor
import be.pellatix.lfvp.download.domain.DownloadParameters
import garnolin.lfvp.api.LfvpError

/**
 * The phone detail page's download buttons, handed to the downloads feature's button interactor;
 * its errors become the detail page's download errors.
 */
class DefaultDetailDownloadHelper(private val downloadButtonInteractor: DownloadButtonInteractor) : DetailDownloadHelper {

    /**
     * Inside the either block, raise ends the block with a Left. If the interactor returns true,
     * the result is Right(Unit).
     */
    override suspend fun deleteDownload(downloadId: String): Either<DownloadError, Unit> = either {
        if (!downloadButtonInteractor.delete(downloadId)) {
            raise(DownloadError.Lfvp(LfvpError.Generic("Download failed to delete")))
        }
    }

    override suspend fun onDownloadClicked(detail: Detail, confirmedCellular: Boolean): Either<DownloadError, Unit> {
        val either = downloadButtonInteractor.download(
            DownloadParameters.Movie(
                detail.id,
                detail.title.label,
                detail.backgroundImageUrl,
                detail.durationSeconds
            ),
            confirmedCellular
        )
        // With season and episode both null, a cellular confirmation becomes
        // ConfirmCellularDownload.Detail. The error dialog then turns it into AddToQueue for the
        // whole detail.
        return either.mapLeft { it.map(detail, null, null) }
    }

    override suspend fun onEpisodeDownloadClicked(
        detail: Detail,
        season: Detail.Season,
        episode: Detail.Season.Episode,
        confirmedCellular: Boolean
    ): Either<DownloadError, Unit> {
        // The arguments are positional, so their order must match the DownloadParameters.Episode
        // constructor.
        val downloadParameters = DownloadParameters.Episode(
            detail.id,
            season.index,
            detail.title.label,
            detail.backgroundImageUrl,
            episode.id,
            episode.title,
            episode.imageUrl,
            episode.durationSeconds,
            episode.index
        )
        val either = downloadButtonInteractor.download(downloadParameters, confirmedCellular)
        // Season and episode are both non-null here, so a cellular confirmation becomes
        // ConfirmCellularDownload.Episode and can be requeued for exactly this episode.
        return either.mapLeft { it.map(detail, season, episode) }
    }

    /**
     * Failure is handled as in deleteDownload, with a different message.
     */
    override suspend fun retryDownload(downloadId: String): Either<DownloadError, Unit> = either {
        if (!downloadButtonInteractor.retry(downloadId)) {
            raise(DownloadError.Lfvp(LfvpError.Generic("Download failed to retry")))
        }
    }
}
