/*
 * Lists the three detail panels: episodes, more like this and extras. getEntries returns them in
 * declaration order as one immutable list built once for the enum.
 */
package be.pellatix.lfvp.details.presentation.viewstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ViewStatePanel {
    EPISODES,
    MORE_LIKE_THIS,
    EXTRAS;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    ViewStatePanel() {
    }
}
