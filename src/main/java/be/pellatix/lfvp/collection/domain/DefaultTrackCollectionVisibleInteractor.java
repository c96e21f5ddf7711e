/*
 * Logs a "product_click" analytics event when a teaser in a collection is acted on. It starts from
 * the tracker's default extras, then adds the screen, asset and list fields.
 */
package be.pellatix.lfvp.collection.domain;

import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;

import garnolin.lfvp.analytics.AnalyticsEvent;
import garnolin.lfvp.analytics.AnalyticsEventTracker;

import java.util.LinkedHashMap;

public final class DefaultTrackCollectionVisibleInteractor {
    public final AppCommonSearchCallbacks tracker;

    public DefaultTrackCollectionVisibleInteractor(AppCommonSearchCallbacks appCommonSearchCallbacks) {
        this.tracker = appCommonSearchCallbacks;
    }

    public void invoke(Collection collection, CollectionTeaser collectionTeaser) {
        // indexOf returns -1 when the teaser is not in the list, so the logged position becomes 0.
        int indexOf = collection.getTeasers().indexOf(collectionTeaser);
        AnalyticsEventTracker analyticsEventTracker = this.tracker.tracker;
        String detailId = collectionTeaser.getDetailId();
        String title = collection.getTitle();
        String id = collection.getId();
        LinkedHashMap extras = new LinkedHashMap();
        // Defaults are copied first, so the keys put below override any default with the same
        // name.
        extras.putAll(analyticsEventTracker.analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "collection");
        extras.put("asset_id", detailId);
        // Position is 1-based: the first teaser, at index 0, is logged as 1.
        extras.put("list_asset_position", Long.valueOf(indexOf + 1));
        extras.put("list_name", title);
        extras.put("list_id", id);
        // The orientation is always reported as portrait, whatever the collection's layout.
        extras.put("list_orientation", "portrait");
        analyticsEventTracker.logEvent(new AnalyticsEvent.GenericEvent("product_click", extras));
    }
}
