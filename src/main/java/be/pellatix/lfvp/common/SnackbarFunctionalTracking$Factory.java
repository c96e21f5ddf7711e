package be.pellatix.lfvp.common;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

public final class SnackbarFunctionalTracking$Factory {
    public final AnalyticsEventTracker analyticsEventTracker;

    /**
     * Both branches store the same tracker, so classId does not change the constructed factory.
     */
    public SnackbarFunctionalTracking$Factory(AnalyticsEventTracker analyticsEventTracker, int classId) {
        switch (classId) {
            case 1:
                this.analyticsEventTracker = analyticsEventTracker;
                return;
            default:
                this.analyticsEventTracker = analyticsEventTracker;
                return;
        }
    }
}
