package be.pellatix.lfvp.storefront.domain;

import app.cash.zipline.Call$$ExternalSyntheticOutline0;

import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks;

import coil3.ComponentRegistry$Builder;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

import java.util.LinkedHashMap;

import kotlin.DeepRecursiveFunction;

import kotlinx.io.SegmentPool$$ExternalSyntheticBackportWithForwarding1;

/**
 * Logs an analytics event when a teaser is removed in edit mode. Only a screenType of 0 is treated
 * as the my list screen.
 */
public final class MyListEditModeCallback implements TeaserInEditModeHandler$Listener {

    // 0 for the my list screen, any other value for the swimlane detail screen
    public final int screenType;
    public final DefaultStorefrontCallbacks callback;

    public MyListEditModeCallback(DefaultStorefrontCallbacks callback, int screenType) {
        this.screenType = screenType;
        this.callback = callback;
    }

    @Override
    public void onMyListTeaserRemoved(Swimlane$MyList$Teaser teaser) {
        String detailId = teaser.detailId;
        AnalyticsEventTracker tracker = this.callback.tracker;
        DeepRecursiveFunction analyticsEventFactory = tracker.analyticsEventFactory;
        // Each event gets a new map from the tracker's factory, so the two removal events never
        // share keys.
        LinkedHashMap map = Call$$ExternalSyntheticOutline0.m(analyticsEventFactory);
        Call$$ExternalSyntheticOutline0.m((ComponentRegistry$Builder) analyticsEventFactory.block, map,
                "asset_id", detailId);
        // Any nonzero screenType is reported as "swimlane_detail", so only 0 yields "my_list".
        String screenName = screenType == 0 ? "my_list" : "swimlane_detail";
        tracker.logEvent(SegmentPool$$ExternalSyntheticBackportWithForwarding1.m(map, "screen_name",
                screenName, "remove_from_list", map));
    }

    @Override
    public void onContinueWatchingTeaserRemoved(Swimlane$ContinueWatching$Teaser teaser) {
        // The my list screen does not track removals from continue watching
        if (screenType == 0) {
            return;
        }
        // Only the swimlane detail screen gets here, so the screen name is fixed rather than
        // derived from screenType.
        String detailId = teaser.detailId;
        AnalyticsEventTracker tracker = this.callback.tracker;
        DeepRecursiveFunction analyticsEventFactory = tracker.analyticsEventFactory;
        LinkedHashMap map = Call$$ExternalSyntheticOutline0.m(analyticsEventFactory);
        Call$$ExternalSyntheticOutline0.m((ComponentRegistry$Builder) analyticsEventFactory.block, map,
                "screen_name", "swimlane_detail");
        tracker.logEvent(SegmentPool$$ExternalSyntheticBackportWithForwarding1.m(map, "asset_id", detailId,
                "remove_from_continue", map));
    }
}
