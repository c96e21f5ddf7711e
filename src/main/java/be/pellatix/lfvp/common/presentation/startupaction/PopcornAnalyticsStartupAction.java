/*
 * Registered as a Popcorn initialization callback; when Popcorn reports itself ready, it wires the
 * app's logging and analytics into that instance, forwarding Popcorn analytics events to the
 * injected event tracker and adding a Mux tracker built from Popcorn's own device manager, HTTP
 * client and log tree.
 */
package be.pellatix.lfvp.common.presentation.startupaction;

import android.app.Application;

import be.pellatix.lfvp.analytics.popcorn.PopcornAnalyticsEventTracker;
import be.pellatix.lfvp.common.domain.logging.LfvpPopcornLogger;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

import java.util.Objects;

import net.pellatix.popcorn.Popcorn;
import net.pellatix.popcorn.mux.MuxTracker;

/**
 * Plants the Popcorn logger and registers the analytics trackers once Popcorn is initialized.
 */
public final class PopcornAnalyticsStartupAction implements PopcornInitCallback {
    public final Application app;
    public final AnalyticsEventTracker analyticsEventTracker;

    public PopcornAnalyticsStartupAction(
            Application app,
            AnalyticsEventTracker analyticsEventTracker) {
        // Only the event tracker is null-checked; the application is stored as given.
        this.app = app;
        this.analyticsEventTracker = Objects.requireNonNull(analyticsEventTracker);
    }

    @Override
    public void onPopcornInitialized(Popcorn popcorn) {
        Objects.requireNonNull(popcorn);

        // The logger is planted before the trackers are added, and the Mux tracker receives this
        // same log tree.
        popcorn.getLogTree().plant(LfvpPopcornLogger.INSTANCE);
        popcorn.getAnalytics().addTracker(new PopcornAnalyticsEventTracker(app, analyticsEventTracker));
        popcorn.getAnalytics().addTracker(new MuxTracker(app, popcorn.getDeviceManager(), popcorn.getOkHttpClient(), popcorn.getLogTree()));
    }
}
