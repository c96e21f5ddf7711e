/*
 * Two-constant enum, Offline then Online, with its entries cached from values() in declaration
 * order.
 */
package be.pellatix.lfvp.download.presentation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DownloadConnectionMode {
    Offline,
    Online;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
