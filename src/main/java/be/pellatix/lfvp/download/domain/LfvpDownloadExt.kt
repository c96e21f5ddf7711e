package be.pellatix.lfvp.download.domain

/** An expired download is downloaded again (with a new licence). */
fun LfvpDownload.shouldRetryDownload(): Boolean = downloadStatus is DownloadStatus.Expired

/** A failed download can only be removed. */
fun LfvpDownload.shouldDeleteDownload(): Boolean = downloadStatus is DownloadStatus.Error

/** The ids its analytics events carry: the video, and its program or movie. */
fun LfvpDownload.toDownloadAnalyticsInfo(): DownloadButtonAnalyticsInfo = when (this) {
    is LfvpDownload.Episode -> DownloadButtonAnalyticsInfo(assetId, programId, null)
    is LfvpDownload.Movie -> DownloadButtonAnalyticsInfo(assetId, null, assetId)
}
