/*
 * Lists the two icon choices a skip marker can carry.
 */
package be.pellatix.lfvp.libs.videoplayerview.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Marker$SkipMarker$Icon {
    EndCredits, Default;

    /**
     * Exposes the constants as a read-only list built from values().
     */
    private static final EnumEntries<Marker$SkipMarker$Icon> entries = EnumEntriesKt.enumEntries(values());
}
