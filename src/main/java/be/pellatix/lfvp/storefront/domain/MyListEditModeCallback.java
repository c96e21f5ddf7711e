/*
 * Logs an analytics event when a teaser is removed in edit mode. Each handler copies the tracker's
 * default extras into a new insertion-ordered map, adds the asset id and a screen name, and then
 * logs a generic event. The screen type set at construction picks the screen name, and it also
 * decides whether continue-watching removals are logged at all.
 */
package be.pellatix.lfvp.storefront.domain;

import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks;

import garnolin.lfvp.analytics.AnalyticsEvent;
import garnolin.lfvp.analytics.AnalyticsEventTracker;
import garnolin.lfvp.analytics.DefaultExtrasProvider;

import java.util.LinkedHashMap;

public final class MyListEditModeCallback {

    // 0 for the my list screen, any other value for the swimlane detail screen
    public final int screenType;
    public final DefaultStorefrontCallbacks callback;

    public MyListEditModeCallback(DefaultStorefrontCallbacks callback, int screenType) {
        this.screenType = screenType;
        this.callback = callback;
    }

    public void onMyListTeaserRemoved(Swimlane.MyList.Teaser teaser) {
        String detailId = teaser.getDetailId();
        AnalyticsEventTracker tracker = this.callback.tracker;
        DefaultExtrasProvider analyticsEventFactory = tracker.analyticsEventFactory;
        // Copying into a fresh map keeps the provider's defaults intact, and the later puts
        // replace any default that has the same key.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>(analyticsEventFactory.provideDefaultExtras().toMap$client());
        map.put("asset_id", detailId);
        // For example, screenType 0 gives "my_list", while 1 or -3 give "swimlane_detail".
        String screenName = screenType == 0 ? "my_list" : "swimlane_detail";
        map.put("screen_name", screenName);
        tracker.logEvent(new AnalyticsEvent.GenericEvent("remove_from_list", map));
    }

    public void onContinueWatchingTeaserRemoved(Swimlane.ContinueWatching.Teaser teaser) {
        // The my list screen does not track removals from continue watching
        if (screenType == 0) {
            return;
        }
        String detailId = teaser.getDetailId();
        AnalyticsEventTracker tracker = this.callback.tracker;
        DefaultExtrasProvider analyticsEventFactory = tracker.analyticsEventFactory;
        LinkedHashMap<String, Object> map = new LinkedHashMap<>(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // The name is fixed because the screenType 0 case has already returned above.
        map.put("screen_name", "swimlane_detail");
        map.put("asset_id", detailId);
        tracker.logEvent(new AnalyticsEvent.GenericEvent("remove_from_continue", map));
    }
}
