/*
 * Holds one analytics event tracker in a public final field, and rejects a null tracker at
 * construction with a NullPointerException.
 */
package be.pellatix.lfvp.common.analytics;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

import java.util.Objects;

public final class DefaultAppCommonAnalyticsTracker {

    public final AnalyticsEventTracker tracker;

    public DefaultAppCommonAnalyticsTracker(
            final AnalyticsEventTracker tracker
    ) {
        this.tracker = Objects.requireNonNull(tracker);
    }
}
