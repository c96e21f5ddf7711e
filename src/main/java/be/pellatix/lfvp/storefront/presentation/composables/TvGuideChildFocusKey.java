/*
 * Two focus keys, one for the guide controls and one for the teaser lane; $ENTRIES exposes
 * values() as Kotlin enum entries.
 */
package be.pellatix.lfvp.storefront.presentation.composables;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TvGuideChildFocusKey {
    GUIDE_CONTROLS,
    TEASER_LANE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    TvGuideChildFocusKey() {
    }
}
