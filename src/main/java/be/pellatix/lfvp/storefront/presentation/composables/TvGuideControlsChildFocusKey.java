/*
 * Two focus keys, one for the day selector and one for the channel selector; $ENTRIES exposes
 * values() as Kotlin enum entries.
 */
package be.pellatix.lfvp.storefront.presentation.composables;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TvGuideControlsChildFocusKey {
    DAY_SELECTOR,
    CHANNEL_SELECTOR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    TvGuideControlsChildFocusKey() {
    }
}
