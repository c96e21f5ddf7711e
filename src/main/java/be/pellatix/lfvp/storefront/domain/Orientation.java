/*
 * Two orientations, with $ENTRIES wrapping the values() array as Kotlin EnumEntries.
 */
package be.pellatix.lfvp.storefront.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
