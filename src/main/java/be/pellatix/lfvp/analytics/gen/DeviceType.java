/*
 * Names three device kinds, mobile, tv and car, each bound to a lowercase raw string that the
 * getter returns instead of the constant name.
 */
package be.pellatix.lfvp.analytics.gen;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum DeviceType {
    MOBILE("mobile"),
    TV("tv"),
    CAR("car");

    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
    private final String rawValue;
    DeviceType(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$analytics_events_release() {
        return this.rawValue;
    }
}
