/*
 * Sealed set of download failures; id-based variants keep downloadId, the two limit variants also
 * keep the max count, and Lfvp wraps the API error instead.
 */
package be.pellatix.lfvp.detail.domain

import garnolin.lfvp.api.LfvpError

sealed class DownloadError {
    data class Generic(val downloadId: String) : DownloadError()

    data class MaxAmountDownloadsAccount(
        val downloadId: String,
        val max: Int
    ) : DownloadError()

    data class MaxAmountDownloadsVideo(
        val downloadId: String,
        val max: Int
    ) : DownloadError()

    data class InsufficientSpaceRemaining(val downloadId: String) : DownloadError()

    data class Lfvp(val lfvpError: LfvpError) : DownloadError()

    /**
     * Nested sealed class lets callers match every cellular confirmation at once; its variants
     * hold Detail objects, not ids.
     */
    sealed class ConfirmCellularDownload : DownloadError() {
        /**
         * Full qualification is required because the unqualified name Detail would resolve to this
         * nested class here.
         */
        data class Detail(val detail: be.pellatix.lfvp.detail.domain.Detail) :
            ConfirmCellularDownload()
        data class Episode(
            val detail: be.pellatix.lfvp.detail.domain.Detail,
            val season: be.pellatix.lfvp.detail.domain.Detail.Season,
            val episode: be.pellatix.lfvp.detail.domain.Detail.Season.Episode
        ) : ConfirmCellularDownload()
    }
}
