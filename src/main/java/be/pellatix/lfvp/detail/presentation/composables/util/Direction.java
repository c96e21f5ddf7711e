package be.pellatix.lfvp.detail.presentation.composables.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

/**
 * The order of these constants fixes the ordinals used by the switch mapping.
 */
public enum Direction {
    ENTER,
    EXIT;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
}
