/*
 * The operations the detail page's download buttons call. Each suspends and returns Either, with a
 * DownloadError on the left and Unit on success.
 */
package be.pellatix.lfvp.features.detail

import arrow.core.Either
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.DownloadError

/**
 * The downloads feature as the phone detail page's download buttons use it.
 */
interface DetailDownloadHelper {
    /**
     * confirmedCellular travels with the request to the downloads feature.
     */
    suspend fun onDownloadClicked(detail: Detail, confirmedCellular: Boolean): Either<DownloadError, Unit>

    suspend fun onEpisodeDownloadClicked(
        detail: Detail,
        season: Detail.Season,
        episode: Detail.Season.Episode,
        confirmedCellular: Boolean,
    ): Either<DownloadError, Unit>

    /**
     * This takes the id of an existing download, such as the one carried by a DownloadError.
     */
    suspend fun retryDownload(downloadId: String): Either<DownloadError, Unit>

    suspend fun deleteDownload(downloadId: String): Either<DownloadError, Unit>
}
