/*
 * Builds the single Didomi consent instance for the application, passing the locale, keyword map
 * and fixed key and notice strings, and registers a DidomiAnalytics listener so consent events
 * reach analytics.
 */
package be.pellatix.lfvp.components.privacy.didomi;

import android.app.Application;

import be.pellatix.privacy.didomi.Didomi;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

import java.util.Locale;
import java.util.Map;

public final class DidomiCouplingModule {
    public final Didomi didomi;

    public DidomiCouplingModule(Application application, Locale locale, Map keywordMap, AnalyticsEventTracker analyticsTracker) {
        // Fails fast on a null tracker before the Didomi instance is created.
        analyticsTracker.getClass();
        this.didomi = new Didomi(application, "YOUR_DIDOMI_API_KEY", locale, "YOUR_DIDOMI_NOTICE_ID", "YOUR_DIDOMI_SECOND_NOTICE_ID", keywordMap, new DidomiAnalytics(analyticsTracker));
    }
}
