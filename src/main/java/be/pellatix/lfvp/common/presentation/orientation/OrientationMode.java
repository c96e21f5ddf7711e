/*
 * Lists three orientation modes and builds a Kotlin EnumEntries list from values() once.
 */
package be.pellatix.lfvp.common.presentation.orientation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrientationMode {
    FIXED_LANDSCAPE,
    FIXED_PORTRAIT,
    ALLOW_LANDSCAPE;

    private static final EnumEntries<OrientationMode> entries = EnumEntriesKt.enumEntries(values());
}
