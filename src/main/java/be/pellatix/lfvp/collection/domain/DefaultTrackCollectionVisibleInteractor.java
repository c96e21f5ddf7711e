package be.pellatix.lfvp.collection.domain;

import app.cash.zipline.Call$$ExternalSyntheticOutline0;

import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;

import coil3.ComponentRegistry$Builder;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

import java.util.LinkedHashMap;

import kotlin.DeepRecursiveFunction;

public final class DefaultTrackCollectionVisibleInteractor {
    public final AppCommonSearchCallbacks tracker;

    public DefaultTrackCollectionVisibleInteractor(AppCommonSearchCallbacks appCommonSearchCallbacks) {
        this.tracker = appCommonSearchCallbacks;
    }

    /**
     * Sends one "product_click" event on the collection screen for the given teaser.
     */
    public void invoke(Collection collection, CollectionTeaser collectionTeaser) {
        // The position is 1-based, so the first teaser is reported as 1. A teaser not in the list
        // gives indexOf -1, which is reported as position 0.
        int indexOf = collection.teasers.indexOf(collectionTeaser);
        AnalyticsEventTracker analyticsEventTracker = this.tracker.tracker;
        String detailId = collectionTeaser.detailId;
        String title = collection.title;
        String id = collection.id;
        DeepRecursiveFunction analyticsEventFactory = analyticsEventTracker.analyticsEventFactory;
        LinkedHashMap m = Call$$ExternalSyntheticOutline0.m(analyticsEventFactory);
        Call$$ExternalSyntheticOutline0.m((ComponentRegistry$Builder) analyticsEventFactory.block, m, "screen_name", "collection");
        m.put("asset_id", detailId);
        m.put("list_asset_position", Long.valueOf(indexOf + 1));
        m.put("list_name", title);
        m.put("list_id", id);
        // The orientation is always "portrait", whatever the collection.
        m.put("list_orientation", "portrait");
        Call$$ExternalSyntheticOutline0.m("product_click", m, analyticsEventTracker);
    }
}
