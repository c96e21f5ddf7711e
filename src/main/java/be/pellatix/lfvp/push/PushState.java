/*
 * Two push states, enable and disable, with their constants also exposed as a Kotlin EnumEntries
 * list built once.
 */
package be.pellatix.lfvp.push;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PushState {
    ENABLE,
    DISABLE;

    private static final EnumEntries<PushState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PushState> getEntries() {
        return ENTRIES;
    }
}
