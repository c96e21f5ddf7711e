package be.pellatix.lfvp.details.presentation.composable;

import kotlin.enums.EnumEntries;
import kotlin.text.CharsKt;

/**
 * Only two orientations; reordering them changes their ordinals.
 */
public enum ResponsiveButtonOrientation {
    HORIZONTAL,
    VERTICAL;

    private static final EnumEntries ENTRIES = CharsKt.enumEntries(values());
}
