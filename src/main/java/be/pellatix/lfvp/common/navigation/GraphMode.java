/*
 * The three graph modes a NavGraphProvider gets alongside the NavController when building.
 */
package be.pellatix.lfvp.common.navigation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GraphMode {
    START_UP,
    ONLINE,
    OFFLINE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
