/*
 * Names the screens a download-stop event can come from, each with a raw string returned by the
 * getter; it repeats both DownloadsScreenName values and adds DETAIL.
 */
package be.pellatix.lfvp.analytics.gen;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum DownloadStopEventScreenName {
    DOWNLOADS("downloads"),
    DOWNLOADS_PROGRAM("downloads_program"),
    DETAIL("detail");

    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
    private final String rawValue;
    DownloadStopEventScreenName(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$analytics_events_release() {
        return this.rawValue;
    }
}
