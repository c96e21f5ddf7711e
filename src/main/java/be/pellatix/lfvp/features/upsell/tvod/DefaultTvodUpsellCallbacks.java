/*
 * Carries one analytics tracker, exposed as a public final field, for the tvod upsell code.
 */
package be.pellatix.lfvp.features.upsell.tvod;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

public final class DefaultTvodUpsellCallbacks {
    public final AnalyticsEventTracker tracker;

    public DefaultTvodUpsellCallbacks(AnalyticsEventTracker tracker, int i) {
        this.tracker = tracker;
    }
}
