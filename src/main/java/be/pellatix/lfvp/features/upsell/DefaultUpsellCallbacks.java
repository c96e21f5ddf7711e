package be.pellatix.lfvp.features.upsell;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

/**
 * Holds the analytics tracker the upsell screens report their screen views to.
 */
public final class DefaultUpsellCallbacks {
    public final AnalyticsEventTracker tracker;

    public DefaultUpsellCallbacks(AnalyticsEventTracker tracker, int i) {
        this.tracker = tracker;
    }
}
