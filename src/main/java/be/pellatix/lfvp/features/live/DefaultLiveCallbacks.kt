package be.pellatix.lfvp.features.live

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.download.domain.DownloadButtonAnalyticsInfo
import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.search.domain.SearchResultTeaser
import garnolin.lfvp.analytics.AnalyticsEvent
import garnolin.lfvp.analytics.AnalyticsEventTracker
import garnolin.lfvp.analytics.DownloadStopEventScreenName
import garnolin.lfvp.analytics.Orientation
import garnolin.lfvp.analytics.TrendingTrackingMetadata

class DefaultLiveCallbacks(private val tracker: AnalyticsEventTracker) {
    fun onDownloadVideoClick(info: DownloadButtonAnalyticsInfo) {
        val videoId = info.videoId
        val parentMovieId = info.programId

        // The tracker's download_click event: screen_name detail, the same screen the stop event
        // reports; without a programId the event carries no screen_asset_id key.
        tracker.logDownloadClickEvent(videoId, parentMovieId)
    }

    @SuppressWarnings("kotlin:S125")
    fun onDownloadVideoStop(info: DownloadButtonAnalyticsInfo) {
        val videoId = info.videoId
        // Live videos are tracked with the DETAIL screen name
        val downloadStopEventScreenName = DownloadStopEventScreenName.DETAIL

        // Falls back to movieId when programId is null.
        tracker.logDownloadStopEvent(videoId, downloadStopEventScreenName, info.programId ?: info.movieId)
    }

    fun onLiveChannelPlayed(channel: LinearChannel) {
        val channelId = channel.channelId
        val channelTitle = channel.name

        val parameters = LinkedHashMap<String, Any?>()
        parameters.putAll(tracker.analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
        parameters["screen_name"] = "live"
        parameters["channel_id"] = channelId
        parameters["channel_title"] = channelTitle
        // Logged as a screen view named live, not as a click event.
        tracker.logEvent(AnalyticsEvent.ScreenViewEvent("live", parameters))
    }

    fun onSearchResultClicked(
        searchTerm: String?,
        resultCount: Int,
        teaser: SearchResultTeaser,
        type: String,
        trackingData: TrackingMetaData,
        position: Int
    ) {
        val detailId = teaser.detailId
        val requestId = trackingData.requestId
        val provider = trackingData.provider
        val abTestGroup = trackingData.abGroup
        // Search clicks always report landscape orientation, independent of the teaser.
        val orientation = Orientation.LANDSCAPE

        // The tracker's product_click event on the search screen; optional tracking fields are
        // left out when null. Reported one-based and as a Long: index 0 becomes list_position 1,
        // index 4 becomes 5; the count is widened to Long too.
        tracker.logSearchResultClickEvent(
            detailId,
            requestId,
            provider,
            abTestGroup,
            position.toLong() + 1,
            orientation,
            type,
            searchTerm,
            resultCount.toLong(),
        )
    }

    companion object {

        private fun TrackingMetaData.toTrendingTrackingMetadata(): TrendingTrackingMetadata =
            TrendingTrackingMetadata(
                requestId,
                provider,
                routingGroup,
            )
    }
}
