/*
 * Sends analytics events to Firebase Analytics. The instance method forwards to a static helper,
 * which turns the event's extras map into a Bundle and logs it under the event name. The
 * constructor switches collection on for the given FirebaseAnalytics instance.
 */
package be.pellatix.lfvp.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import garnolin.lfvp.analytics.AnalyticsEvent;
import garnolin.lfvp.analytics.AnalyticsEventTracker;
import garnolin.lfvp.analytics.DefaultExtrasProvider;

import java.util.Iterator;
import java.util.Map;

public final class FirebaseAnalyticsEventTracker extends AnalyticsEventTracker {
    public final FirebaseAnalytics firebaseTracker;

    public FirebaseAnalyticsEventTracker(FirebaseAnalytics firebaseAnalytics, DefaultExtrasProvider builder) {
        super(builder);
        this.firebaseTracker = firebaseAnalytics;
        // Runs once, when the tracker is built.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    @Override
    public final void logEvent(AnalyticsEvent analyticsEvent) {
        logEvent(this.firebaseTracker, analyticsEvent);
    }

    /**
     * Logs the event under its name, its extras as event parameters: numbers, booleans and
     * strings by their own type, anything else as its text.
     */
    public static void logEvent(FirebaseAnalytics firebaseAnalytics, AnalyticsEvent analyticsEvent) {
        Bundle bundle = new Bundle();
        Iterator it = analyticsEvent.getExtras().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Keys are cast to String, so a key of any other type throws ClassCastException.
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // Long and Integer both become long parameters; for example, Integer 5 is stored as
            // 5L.
            if (value instanceof Long || value instanceof Integer) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value != null) {
                bundle.putString(key, value.toString());
            }
        }
        firebaseAnalytics.logEvent(analyticsEvent.getName(), bundle);
    }
}
