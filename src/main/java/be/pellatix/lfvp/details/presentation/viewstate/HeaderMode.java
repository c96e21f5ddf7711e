/*
 * Lists the two header modes, REGULAR and COMING_SOON, with ENTRIES holding them in declaration
 * order.
 */
package be.pellatix.lfvp.details.presentation.viewstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HeaderMode {
    REGULAR,
    COMING_SOON;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    HeaderMode() {
    }
}
