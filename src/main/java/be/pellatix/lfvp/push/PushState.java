package be.pellatix.lfvp.push;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

public enum PushState {
    ENABLE,
    DISABLE;

    /**
     * The entries list is built once from values() and shared by every getEntries call.
     */
    private static final EnumEntries<PushState> ENTRIES = new EnumEntriesList<>(values());

    public static EnumEntries<PushState> getEntries() {
        return ENTRIES;
    }
}
