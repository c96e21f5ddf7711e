/*
 * Logs a screen-view analytics event for an upsell screen. screenShown resolves the given name to
 * an UpsellScreenName and builds an extras map from the tracker factory's default extras plus a
 * screen_name entry. It then hands a ScreenViewEvent to the AnalyticsEventTracker held inside the
 * injected callbacks.
 */
package be.pellatix.lfvp.upsell.presentation;

import androidx.lifecycle.ViewModel;

import be.pellatix.lfvp.features.upsell.DefaultUpsellCallbacks;

import garnolin.lfvp.analytics.AnalyticsEvent;
import garnolin.lfvp.analytics.AnalyticsEventTracker;
import garnolin.lfvp.analytics.DefaultExtrasProvider;
import garnolin.lfvp.analytics.UpsellScreenName;

import java.util.LinkedHashMap;

/**
 * ViewModel for upsell screens that handles analytics tracking.
 */
public final class UpsellViewModel extends ViewModel {

    public final DefaultUpsellCallbacks tracker;

    public UpsellViewModel(DefaultUpsellCallbacks tracker) {
        this.tracker = tracker;
    }

    public final void screenShown(String name) {
        // Throws a NullPointerException on a null name before any lookup or tracker access
        // happens.
        name.getClass();
        AnalyticsEventTracker eventTracker = tracker.tracker;
        UpsellScreenName upsellScreenName = UpsellScreenName.valueOf(name);
        DefaultExtrasProvider analyticsEventFactory = eventTracker.analyticsEventFactory;
        // Default extras plus the screen name
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // Put after the defaults, so it overwrites any screen_name entry the default extras
        // already carry.
        extras.put("screen_name", upsellScreenName.getRawValue$client());
        eventTracker.logEvent(new AnalyticsEvent.ScreenViewEvent(upsellScreenName.getRawValue$client(), extras));
    }
}
