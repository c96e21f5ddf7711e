/*
 * Fans each analytics event out to a list of other trackers: the extras provider goes to the base
 * tracker, and every logged event is forwarded to each delegate in list order.
 */
package be.pellatix.lfvp.analytics;

import garnolin.lfvp.analytics.AnalyticsEvent;
import garnolin.lfvp.analytics.AnalyticsEventTracker;
import garnolin.lfvp.analytics.DefaultExtrasProvider;

import java.util.List;

public final class DelegatedAnalyticsEventTracker extends AnalyticsEventTracker {

    public final List delegates;

    public DelegatedAnalyticsEventTracker(List delegates, DefaultExtrasProvider registry) {
        super(registry);

        this.delegates = delegates;
    }

    @Override
    public final void logEvent(AnalyticsEvent event) {
        // Each element is cast to AnalyticsEventTracker, so any other element type throws
        // ClassCastException when reached; an empty list drops the event.
        for (Object delegate : this.delegates) {
            ((AnalyticsEventTracker) delegate).logEvent(event);
        }
    }

}
