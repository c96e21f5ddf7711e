package be.pellatix.lfvp.features.trending;

import java.util.LinkedHashMap;

import be.pellatix.lfvp.domain.tracking.TrackingMetaData;
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;
import be.pellatix.lfvp.trending.domain.TrendingItem;

import garnolin.lfvp.analytics.AnalyticsEvent;
import garnolin.lfvp.analytics.AnalyticsEventTracker;

/**
 * The trending feed's product events, with the default extras first and the page's tracking
 * metadata last.
 */
public final class TrendingCallbacks {
    public final AnalyticsEventTracker tracker;

    public TrendingCallbacks(AnalyticsEventTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Logs product_impression for the item that got focus at position.
     */
    public final void onTrendingItemVisible(TrendingItem item, int position, TrackingMetaData trackingData) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(tracker.analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "trending");
        extras.put("video_id", item.getId());
        extras.put("asset_id", item.getLinkedDetail().getId());
        extras.put("list_asset_position", (long) position);
        AppCommonSearchCallbacks.toTrendingTrackingMetadata(trackingData).applyIncludedProperties$client(extras);
        tracker.logEvent(new AnalyticsEvent.GenericEvent("product_impression", extras));
    }

    /**
     * Logs product_click for the item at position (-1 when it is not in the page).
     */
    public final void onTrendingItemClicked(TrendingItem item, int position, TrackingMetaData trackingData) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(tracker.analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "trending");
        extras.put("video_id", item.getId());
        extras.put("asset_id", item.getLinkedDetail().getId());
        extras.put("asset_position", (long) position);
        AppCommonSearchCallbacks.toTrendingTrackingMetadata(trackingData).applyIncludedProperties$client(extras);
        tracker.logEvent(new AnalyticsEvent.GenericEvent("product_click", extras));
    }

    /**
     * Logs product_click for a tapped detail, known only by its id.
     */
    public final void onTrendingItemTapped(String detailId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(tracker.analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "trending");
        extras.put("asset_id", detailId);
        tracker.logEvent(new AnalyticsEvent.GenericEvent("product_click", extras));
    }

    /**
     * Logs add_to_list or remove_from_list after a my list toggle; addedToMyList is the state from
     * before the request, so true means the item was just removed. The page's tracking metadata and
     * the video id are added when given.
     */
    public final void onMyListToggled(String screenName, String videoId, String assetId, boolean addedToMyList, TrackingMetaData trackingData) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(tracker.analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        if (videoId != null) {
            extras.put("video_id", videoId);
        }
        extras.put("asset_id", assetId);
        if (trackingData != null) {
            AppCommonSearchCallbacks.toTrendingTrackingMetadata(trackingData).applyIncludedProperties$client(extras);
        }
        tracker.logEvent(new AnalyticsEvent.GenericEvent(addedToMyList ? "remove_from_list" : "add_to_list", extras));
    }

    /**
     * Logs the trending screen view; screen_name replaces any default with that key.
     */
    public final void onTrendingScreenShown() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(tracker.analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "trending");
        tracker.logEvent(new AnalyticsEvent.GenericEvent("trending", extras));
    }

    /**
     * Logs trending_refresh; the page's tracking metadata is applied after screen_name, so it can
     * override the defaults and screen_name.
     */
    public final void onTrendingRefreshed(TrackingMetaData trackingData) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(tracker.analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "trending");
        AppCommonSearchCallbacks.toTrendingTrackingMetadata(trackingData).applyIncludedProperties$client(extras);
        tracker.logEvent(new AnalyticsEvent.GenericEvent("trending_refresh", extras));
    }
}
