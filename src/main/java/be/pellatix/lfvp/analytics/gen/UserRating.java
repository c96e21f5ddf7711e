/*
 * Names the three ratings a user can give, like, superlike and dislike, each bound to a lowercase
 * raw string that the getter returns.
 */
package be.pellatix.lfvp.analytics.gen;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum UserRating {
    LIKE("like"),
    SUPERLIKE("superlike"),
    DISLIKE("dislike");

    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
    private final String rawValue;
    UserRating(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$analytics_events_release() {
        return this.rawValue;
    }
}
