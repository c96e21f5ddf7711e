/*
 * Two focus keys, one for the left and one for the right arrow; $ENTRIES exposes values() as
 * Kotlin enum entries.
 */
package be.pellatix.lfvp.storefront.presentation.composables;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ArrowDatePickerFocusKey {
    LEFT_ARROW,
    RIGHT_ARROW;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    ArrowDatePickerFocusKey() {
    }
}
