/*
 * Lists the two visibility states of a trending badge, shown or hidden.
 */
package be.pellatix.lfvp.trending.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrendingBadgeStatus {
    SHOWN,
    HIDDEN;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
