/*
 * Names the two screen orientations, each with a lowercase raw string the getter returns, so
 * LANDSCAPE gives landscape rather than the constant name.
 */
package be.pellatix.lfvp.analytics.gen;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum Orientation {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape");

    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
    private final String rawValue;
    Orientation(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$analytics_events_release() {
        return this.rawValue;
    }
}
