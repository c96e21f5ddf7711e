/*
 * Names the two downloads screens, each bound to a raw string the getter returns; both strings
 * also appear in DownloadStopEventScreenName, which adds detail.
 */
package be.pellatix.lfvp.analytics.gen;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum DownloadsScreenName {
    DOWNLOADS("downloads"),
    DOWNLOADS_PROGRAM("downloads_program");

    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
    private final String rawValue;
    DownloadsScreenName(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$analytics_events_release() {
        return this.rawValue;
    }
}
