/*
 * Errors of the downloads feature, carried by a download's Error status and by the screens' error
 * actions.
 */
package be.pellatix.lfvp.download.domain

/**
 * Why a download failed, or why its status could not be handled.
 */
sealed class DownloadError {
    object Unknown : DownloadError()

    /**
     * max is the download limit that was reached, whether for the account or for this video.
     */
    data class MaxAmountDownloadsAccount(val max: Int) : DownloadError()

    data class MaxAmountDownloadsVideo(val max: Int) : DownloadError()

    object InsufficientSpaceRemaining : DownloadError()

    data class NoDownloadFound(val downloadId: String) : DownloadError()

    data class UnexpectedDownloadType(val downloadId: String) : DownloadError()

    data class Remote(val error: garnolin.lfvp.api.LfvpError) : DownloadError()

    data class UnexpectedDownloadStatusToHandleDownloadError(val downloadStatus: DownloadStatus) : DownloadError()
}
