/*
 * Forwards three consent events from the privacy gate, accept all, gate shown and settings
 * changed, to the analytics tracker as matching log calls, keeping no state of its own.
 */
package be.pellatix.lfvp.components.privacy.didomi;

import be.pellatix.privacy.didomi.Didomi;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

public final class DidomiAnalytics implements Didomi.Listener {
    public final AnalyticsEventTracker analyticsTracker;

    public DidomiAnalytics(AnalyticsEventTracker analyticsTracker) {
        // Calling getClass throws a NullPointerException here, so a null tracker fails at
        // construction and not later inside a callback.
        analyticsTracker.getClass();
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public final void onAcceptAll() {
        this.analyticsTracker.logPrivacyGateAcceptAllClickedEvent();
    }

    @Override
    public final void onPrivacyGateShown() {
        this.analyticsTracker.logPrivacyGateShownEvent();
    }

    @Override
    public final void onPrivacySettingsChanged() {
        this.analyticsTracker.logPrivacyGatePurposeChangedEvent();
    }
}
