/*
 * Names the two platform zones, kids and main, each bound to a lowercase raw string that the
 * getter returns in place of the constant name.
 */
package be.pellatix.lfvp.analytics.gen;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum PlatformZone {
    KIDS("kids"),
    MAIN("main");

    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
    private final String rawValue;
    PlatformZone(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$analytics_events_release() {
        return this.rawValue;
    }
}
