package be.pellatix.lfvp.features.live

import be.pellatix.lfvp.analytics.gen.AnalyticsEventTracker
import be.pellatix.lfvp.analytics.gen.DownloadStopEventScreenName
import be.pellatix.lfvp.analytics.gen.Orientation
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.download.domain.DownloadButtonAnalyticsInfo
import be.pellatix.lfvp.libs.player.domain.createEventParameters
import be.pellatix.lfvp.libs.player.domain.putDefaultExtras
import be.pellatix.lfvp.libs.player.domain.trackEvent
import be.pellatix.lfvp.libs.player.domain.trackScreenView
import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.search.domain.SearchResultTeaser
import coil3.ComponentRegistry
import net.openid.appauth.TokenResponse

class DefaultLiveCallbacks(private val tracker: AnalyticsEventTracker) {
    fun onDownloadVideoClick(info: DownloadButtonAnalyticsInfo) {
        val videoId = info.videoId
        val parentMovieId = info.programId

        val analyticsEventFactory = tracker.analyticsEventFactory
        val parameters = createEventParameters(analyticsEventFactory)
        // screen_name is detail here, the same screen the stop event reports.
        putDefaultExtras(analyticsEventFactory.inner as ComponentRegistry.Builder, parameters, "screen_name", "detail")
        parameters["asset_id"] = videoId
        // Without a programId the event carries no screen_asset_id key.
        if (parentMovieId != null) {
            parameters["screen_asset_id"] = parentMovieId
        }
        trackEvent("download_click", parameters, tracker)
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

        val analyticsEventFactory = tracker.analyticsEventFactory
        val parameters = createEventParameters(analyticsEventFactory)
        putDefaultExtras(analyticsEventFactory.inner as ComponentRegistry.Builder, parameters, "screen_name", "live")
        parameters["channel_id"] = channelId
        parameters["channel_title"] = channelTitle
        // Logged as a screen view named live, not as a click event.
        trackScreenView("live", parameters, tracker)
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

        val analyticsEventFactory = tracker.analyticsEventFactory
        val parameters = createEventParameters(analyticsEventFactory)
        putDefaultExtras(analyticsEventFactory.inner as ComponentRegistry.Builder, parameters, "screen_name", "search")
        parameters["asset_id"] = detailId
        // Optional tracking fields are added only when present; a null leaves the key out
        // entirely.
        if (requestId != null) {
            parameters["list_request_id"] = requestId
        }
        if (provider != null) {
            parameters["list_provider"] = provider
        }
        if (abTestGroup != null) {
            parameters["list_ab_group"] = abTestGroup
        }
        // Reported one-based and as a Long: index 0 becomes list_position 1, index 4 becomes 5.
        parameters["list_position"] = position.toLong() + 1
        parameters["list_orientation"] = orientation.rawValue
        parameters["list_id"] = type
        // Written even when searchTerm is null, unlike the list_* keys above, which are left out
        // when null.
        parameters["search_term"] = searchTerm
        // Count widened to Long, matching list_position.
        parameters["search_results"] = resultCount.toLong()
        trackEvent("product_click", parameters, tracker)
    }

    companion object {

        private fun TrackingMetaData.toTrendingTrackingMetadata(): TokenResponse.Builder =
            TokenResponse.Builder(
                requestId,
                provider,
                routingGroup,
            )
    }
}
