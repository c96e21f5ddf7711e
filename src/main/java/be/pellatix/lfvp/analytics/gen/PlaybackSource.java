/*
 * Names where playback comes from, a local copy or a stream, each bound to a lowercase raw string
 * that the getter returns.
 */
package be.pellatix.lfvp.analytics.gen;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum PlaybackSource {
    LOCAL("local"),
    STREAM("stream");

    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
    private final String rawValue;
    PlaybackSource(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$analytics_events_release() {
        return this.rawValue;
    }
}
