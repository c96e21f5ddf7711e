/*
 * Three control modes, NONE, NORMAL and COMPACT; the enum has no fields or behaviour of its own.
 */
package be.pellatix.lfvp.libs.videoplayerview.viewstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ControlMode {
    NONE,
    NORMAL,
    COMPACT;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
