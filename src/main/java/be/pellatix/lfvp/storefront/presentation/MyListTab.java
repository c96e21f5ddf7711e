/*
 * Two tabs, with $ENTRIES wrapping the values() array as Kotlin EnumEntries.
 */
package be.pellatix.lfvp.storefront.presentation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MyListTab {
    MY_LIST,
    PURCHASES;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
