/*
 * Enumerates the regions of the details screen that can hold focus: the button row, the menu, and
 * three panels.
 */
package be.pellatix.lfvp.details.presentation.adapter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FocusType {
    BUTTONS,
    MENU,
    PANEL_EPISODES,
    PANEL_MORE_LIKE_THIS,
    PANEL_EXTRAS;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
