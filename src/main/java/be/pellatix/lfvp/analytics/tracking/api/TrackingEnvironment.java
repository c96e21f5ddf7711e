/*
 * Two tracking environments, production and acceptance, plus Kotlin's cached list of entries.
 */
package be.pellatix.lfvp.analytics.tracking.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackingEnvironment {
    PRODUCTION,
    ACCEPTANCE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
