/*
 * Names the two banner kinds, each bound to a fixed raw string that the getter returns, so
 * TOP_BANNER yields top_banner rather than its constant name.
 */
package be.pellatix.lfvp.analytics.gen;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum BannerType {
    TOP_BANNER("top_banner"),
    BANNER("banner");

    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
    private final String rawValue;
    BannerType(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$analytics_events_release() {
        return this.rawValue;
    }
}
