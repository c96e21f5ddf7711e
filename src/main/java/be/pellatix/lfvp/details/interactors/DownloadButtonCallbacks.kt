/*
 * Sends the download button's click and stop events to the analytics tracker, with the video id
 * and a parent id.
 */
package be.pellatix.lfvp.details.interactors

import be.pellatix.lfvp.download.domain.DownloadButtonAnalyticsInfo
import garnolin.lfvp.analytics.AnalyticsEventTracker
import garnolin.lfvp.analytics.DownloadStopEventScreenName

/** The analytics events of the detail page's download button. */
class DownloadButtonCallbacks(private val tracker: AnalyticsEventTracker) {
    fun onDownloadVideoClick(info: DownloadButtonAnalyticsInfo) {
        // The parent id is programId when set, else movieId, and null if neither is set.
        tracker.logDownloadClickEvent(info.videoId, info.programId ?: info.movieId)
    }

    fun onDownloadVideoStop(info: DownloadButtonAnalyticsInfo) {
        tracker.logDownloadStopEvent(info.videoId, DownloadStopEventScreenName.DETAIL, info.programId ?: info.movieId)
    }
}
