/*
 * Two connection kinds, cellular or other; $ENTRIES caches values() as Kotlin enum entries.
 */
package be.pellatix.lfvp.download.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DownloadsConnectivityManager$ConnectionType {
    CELLULAR,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

}
