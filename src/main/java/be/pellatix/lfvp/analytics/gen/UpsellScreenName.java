/*
 * Names the two upsell screens, each bound to a raw string that the getter returns, so
 * UPSELL_DOWNLOAD yields upsell_download.
 */
package be.pellatix.lfvp.analytics.gen;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum UpsellScreenName {
    UPSELL("upsell"),
    UPSELL_DOWNLOAD("upsell_download");

    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
    private final String rawValue;
    UpsellScreenName(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$analytics_events_release() {
        return this.rawValue;
    }
}
