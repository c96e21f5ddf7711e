package be.pellatix.lfvp.analytics.tracking.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

public enum TrackingEnvironment {
    PRODUCTION,
    ACCEPTANCE;

    /**
     * Built once at class load, holding the constants in declaration order.
     */
    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
}
