/*
 * Forwards download lifecycle events from the download manager to Analytics, with one analytics
 * call per event.
 */
package net.pellatix.popcorn.download.analytics

import net.pellatix.popcorn.download.DownloadManagerListener
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.tracking.Analytics

class DownloadAnalyticsListener(
    private val analytics: Analytics
) : DownloadManagerListener {
    override fun onDownloadCompleted(download: Download.Completed) {
        analytics.onDownloadCompleted(download)
    }

    /**
     * A download entering the Downloading state is recorded as a start.
     */
    override fun onDownloadDownloading(download: Download.Downloading) {
        analytics.onDownloadStarted(download)
    }

    override fun onDownloadFailed(download: Download.Failed) {
        analytics.onDownloadFailed(download)
    }

    /**
     * Resumes arrive as a batch but are reported as one event per download, so an empty list
     * reports nothing.
     */
    override fun onDownloadsResumed(downloads: List<Download.Downloading>) {
        downloads.forEach { analytics.onDownloadResumed(it) }
    }
}
