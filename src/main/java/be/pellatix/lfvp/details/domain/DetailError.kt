/*
 * Describes the failures the detail page can report as a sealed hierarchy, so a when over
 * DetailError must handle every case.
 */
package be.pellatix.lfvp.details.domain

import garnolin.lfvp.api.LfvpError

sealed interface DetailError {
    /**
     * Marks the subset that download flows can produce; cases such as Remote and NoEpisodeId
     * implement both interfaces.
     */
    sealed interface Download

    data class Remote(val lfvpError: LfvpError) : DetailError, Download

    data object NoCachedItem : DetailError
    data object NoEpisodeId : DetailError, Download
    data object MissingUrlParameters : DetailError
    data object Unknown : DetailError
    data class Generic(val message: String) : DetailError
    data class NoEpisodeFound(val episodeId: String) : DetailError, Download
    data class ConfirmCellularDownload(val episodeId: String) : DetailError, Download

    /**
     * Each case names the affected downloadId, and the two max-amount cases also carry the limit
     * that was reached.
     */
    sealed interface DownloadError : DetailError, Download {
        data class Generic(val downloadId: String) : DownloadError
        data class InsufficientSpaceRemaining(val downloadId: String) : DownloadError
        data class MaxAmountDownloadsAccount(val downloadId: String, val max: Int) : DownloadError
        data class MaxAmountDownloadsVideo(val downloadId: String, val max: Int) : DownloadError
    }
}
