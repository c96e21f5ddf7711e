/*
 * Translates search-screen and player events into calls on one AnalyticsEventTracker. Each handler
 * reads ids from the domain objects it receives, adds fixed context such as landscape orientation
 * or the detail screen name, and logs a single event; nothing is stored between calls. A static
 * helper converts generic tracking metadata into the trending metadata type.
 */
package be.pellatix.lfvp.features.search;

import be.pellatix.lfvp.domain.tracking.TrackingMetaData;
import be.pellatix.lfvp.download.domain.DownloadButtonAnalyticsInfo;
import be.pellatix.lfvp.search.domain.SearchResultTeaser;
import be.pellatix.lfvp.videoplayer.recommendations.interactors.analytics.Variant;
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation;
import be.pellatix.lfvp.videoplayer.recommendations.model.RecommendationTrackingMetaData;

import garnolin.lfvp.analytics.AnalyticsEventTracker;
import garnolin.lfvp.analytics.DownloadStopEventScreenName;
import garnolin.lfvp.analytics.Orientation;
import garnolin.lfvp.analytics.TrendingTrackingMetadata;

import kotlin.NoWhenBranchMatchedException;

public final class AppCommonSearchCallbacks {
    public final AnalyticsEventTracker tracker;

    // The variant index does not affect construction; every variant keeps the same tracker.
    public AppCommonSearchCallbacks(AnalyticsEventTracker analyticsEventTracker, int variantIndex) {
        this.tracker = analyticsEventTracker;
    }

    /**
     * The search screen's screen view.
     */
    public void screenshown() {
        this.tracker.logStorefrontImpressionEvent("search");
    }

    /**
     * Logs a result tap with the result's detail id, the response's tracking ids, the search
     * request id and query, the result count and the result's one-based position.
     */
    public void onSearchResultClicked(String query, int resultCount, SearchResultTeaser searchResultTeaser, String searchRequestId, TrackingMetaData trackingMetaData, int index) {
        String detailId = searchResultTeaser.getDetailId();
        String requestId = trackingMetaData.getRequestId();
        String provider = trackingMetaData.getProvider();
        String abGroup = trackingMetaData.getAbGroup();
        // Fixed to LANDSCAPE; no argument changes it.
        Orientation orientation = Orientation.LANDSCAPE;
        // index is zero-based, so index 0 is logged as position 1. Adding 1L widens to long first,
        // so an index of Integer.MAX_VALUE gives 2147483648 rather than wrapping negative.
        this.tracker.logSearchResultClickEvent(detailId, requestId, provider, abGroup, index + 1L, orientation, searchRequestId, query, resultCount);
    }

    public void onDownloadVideoStop(DownloadButtonAnalyticsInfo downloadButtonAnalyticsInfo) {
        String videoId = downloadButtonAnalyticsInfo.getVideoId();
        // The stop event is always attributed to the detail screen.
        DownloadStopEventScreenName downloadStopEventScreenName = DownloadStopEventScreenName.DETAIL;
        String programId = downloadButtonAnalyticsInfo.getProgramId();
        // Prefers the program id and falls back to the movie id only when the program id is null;
        // if both are null, null is logged.
        if (programId == null) {
            programId = downloadButtonAnalyticsInfo.getMovieId();
        }
        this.tracker.logDownloadStopEvent(videoId, downloadStopEventScreenName, programId);
    }

    public void onRecommendationClicked(Recommendation recommendation, Variant variant) {
        // Ordinal 0 logs a play click and ordinal 1 a more-info click; both send the same three
        // tracking fields plus the detail id.
        int ordinal = variant.ordinal();
        // Starts as null so abGroup stays null when the recommendation has no tracking metadata;
        // requestId and provider are null in that case too, but the detail id is still sent.
        String abGroup = null;
        if (ordinal == 0) {
            AnalyticsEventTracker analyticsEventTracker = this.tracker;
            RecommendationTrackingMetaData trackingMetaData = recommendation.getTrackingMetaData();
            String requestId = trackingMetaData != null ? trackingMetaData.getRequestId() : null;
            RecommendationTrackingMetaData trackingMetaData2 = recommendation.getTrackingMetaData();
            String provider = trackingMetaData2 != null ? trackingMetaData2.getProvider() : null;
            RecommendationTrackingMetaData trackingMetaData3 = recommendation.getTrackingMetaData();
            if (trackingMetaData3 != null) {
                abGroup = trackingMetaData3.getAbGroup();
            }
            analyticsEventTracker.logPlayerRecommendationPlayClickEvent(requestId, provider, abGroup, recommendation.getDetailId());
        } else if (ordinal == 1) {
            AnalyticsEventTracker analyticsEventTracker = this.tracker;
            RecommendationTrackingMetaData trackingMetaData4 = recommendation.getTrackingMetaData();
            String requestId = trackingMetaData4 != null ? trackingMetaData4.getRequestId() : null;
            RecommendationTrackingMetaData trackingMetaData5 = recommendation.getTrackingMetaData();
            String provider = trackingMetaData5 != null ? trackingMetaData5.getProvider() : null;
            RecommendationTrackingMetaData trackingMetaData6 = recommendation.getTrackingMetaData();
            if (trackingMetaData6 != null) {
                abGroup = trackingMetaData6.getAbGroup();
            }
            analyticsEventTracker.logPlayerRecommendationMoreInfoClickEvent(requestId, provider, abGroup, recommendation.getDetailId());
        } else {
            // Any ordinal other than 0 or 1 logs nothing: the when over Variant has no other branch.
            throw new NoWhenBranchMatchedException();
        }
    }

    public static TrendingTrackingMetadata toTrendingTrackingMetadata(TrackingMetaData trackingMetaData) {
        // Puts the routing group, not abGroup, into the third slot.
        return new TrendingTrackingMetadata(trackingMetaData.getRequestId(), trackingMetaData.getProvider(), trackingMetaData.getRoutingGroup());
    }
}
