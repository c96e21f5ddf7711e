/*
 * Translates the downloads feature's DownloadButtonResult.Error into the detail page's
 * DownloadError. The public map is the entry point, and the private overload builds the cellular
 * confirmation. The domain type is imported as DownloadErrorDomain so it does not clash with the
 * detail DownloadError.
 */
package be.pellatix.lfvp.features.detail

import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.DownloadError
import be.pellatix.lfvp.download.domain.DownloadButtonResult
import be.pellatix.lfvp.download.domain.DownloadError as DownloadErrorDomain
import garnolin.lfvp.api.LfvpError

// Falls back to a detail-level confirmation when the season or episode is unknown.
private fun DownloadButtonResult.Error.ConfirmCellularDownload.map(
    detail: Detail,
    season: Detail.Season?,
    episode: Detail.Season.Episode?,
): DownloadError.ConfirmCellularDownload = when {
    // Both season and episode are needed. An episode without a season falls back to the
    // detail-level confirmation.
    season != null && episode != null -> DownloadError.ConfirmCellularDownload.Episode(detail, season, episode)
    else -> DownloadError.ConfirmCellularDownload.Detail(detail)
}

/**
 * downloadId, err and lfvpError are properties of the matched subtype. A Remote error is wrapped
 * as Lfvp, and DownloadFailedToDelete gets the same generic message that the helper's delete uses.
 */
fun DownloadButtonResult.Error.map(
    detail: Detail,
    season: Detail.Season?,
    episode: Detail.Season.Episode?,
): DownloadError = when (this) {
    is DownloadButtonResult.Error.ConfirmCellularDownload -> map(detail, season, episode)
    is DownloadButtonResult.Error.DownloadError -> when (val error = err) {
        // The four unknown or unexpected cases collapse into Generic and keep the result's
        // downloadId, so the dialog can still offer retry and delete.
        DownloadErrorDomain.Unknown,
        is DownloadErrorDomain.NoDownloadFound,
        is DownloadErrorDomain.UnexpectedDownloadType,
        is DownloadErrorDomain.UnexpectedDownloadStatusToHandleDownloadError -> DownloadError.Generic(
            downloadId = downloadId
        )
        // The fully qualified name refers to the same detail DownloadError that is imported above.
        DownloadErrorDomain.InsufficientSpaceRemaining -> {
            be.pellatix.lfvp.detail.domain.DownloadError.InsufficientSpaceRemaining(
                downloadId = downloadId
            )
        }
        is DownloadErrorDomain.MaxAmountDownloadsVideo -> {
            // max is carried through for the dialog's title.
            be.pellatix.lfvp.detail.domain.DownloadError.MaxAmountDownloadsVideo(
                downloadId = downloadId,
                max = error.max
            )
        }
        is DownloadErrorDomain.MaxAmountDownloadsAccount -> {
            // max is carried through for the dialog's title, as in the per-video case.
            be.pellatix.lfvp.detail.domain.DownloadError.MaxAmountDownloadsAccount(
                downloadId = downloadId,
                max = error.max
            )
        }
        is DownloadErrorDomain.Remote -> DownloadError.Lfvp(
            lfvpError = error.error
        )
    }
    is DownloadButtonResult.Error.Lfvp -> DownloadError.Lfvp(lfvpError = lfvpError)
    is DownloadButtonResult.Error.DownloadFailedToDelete -> DownloadError.Lfvp(
        LfvpError.Generic("Download failed to delete")
    )
}
