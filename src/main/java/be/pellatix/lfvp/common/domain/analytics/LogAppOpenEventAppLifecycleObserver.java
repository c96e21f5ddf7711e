/*
 * Works as a lifecycle observer that turns each start callback into exactly one tracker call and
 * ignores the owner passed in. Other callbacks keep DefaultLifecycleObserver's empty defaults.
 */
package be.pellatix.lfvp.common.domain.analytics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

import java.util.Objects;

/**
 * Logs an app open event each time the observed lifecycle starts.
 */
public final class LogAppOpenEventAppLifecycleObserver implements DefaultLifecycleObserver {
    public final AnalyticsEventTracker analyticsEventTracker;

    public LogAppOpenEventAppLifecycleObserver(final AnalyticsEventTracker analyticsEventTracker) {
        // Rejecting null here means onStart can always call the tracker.
        this.analyticsEventTracker = Objects.requireNonNull(analyticsEventTracker);
    }

    @Override
    public void onStart(final LifecycleOwner owner) {
        analyticsEventTracker.logAppOpenEvent();
    }
}
