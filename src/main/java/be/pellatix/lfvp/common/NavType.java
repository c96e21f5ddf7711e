/*
 * Two navigation kinds, Fragment or Dialog, recorded by NavHistory.
 */
package be.pellatix.lfvp.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NavType {
    Fragment,
    Dialog;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
