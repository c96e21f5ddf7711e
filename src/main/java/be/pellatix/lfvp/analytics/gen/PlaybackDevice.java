/*
 * Names the playback platforms with raw strings that keep their own spacing and case, unlike the
 * constant names: ANDROID_TV gives Android TV, and I_OS gives iOS.
 */
package be.pellatix.lfvp.analytics.gen;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum PlaybackDevice {
    ANDROID("Android"),
    ANDROID_TV("Android TV"),
    APPLE_TV("AppleTV"),
    I_OS("iOS");

    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
    private final String rawValue;
    PlaybackDevice(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$analytics_events_release() {
        return this.rawValue;
    }
}
