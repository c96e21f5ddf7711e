package be.pellatix.lfvp.storefront.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

/**
 * Declaration order fixes ordinal() and the order of $ENTRIES, so reordering the constants changes
 * both.
 */
public enum Orientation {
    PORTRAIT,
    LANDSCAPE;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
}
