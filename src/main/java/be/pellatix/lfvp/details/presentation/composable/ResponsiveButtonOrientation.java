package be.pellatix.lfvp.details.presentation.composable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * A two-valued choice of layout direction, horizontal or vertical, for responsive buttons.
 */
public enum ResponsiveButtonOrientation {
    HORIZONTAL,
    VERTICAL;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
