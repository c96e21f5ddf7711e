package be.pellatix.lfvp.detail.presentation.composables;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

public enum LayoutMode {
    SPREADED,
    SCROLLABLE;

    /**
     * Read-only list of the constants in declaration order.
     */
    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
}
