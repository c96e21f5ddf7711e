package be.pellatix.lfvp.details.presentation.composable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Three layout styles for an upsell: narrow, wide vertical and wide responsive.
 */
public enum UpsellStyle {
    NARROW,
    WIDE_VERTICAL,
    WIDE_RESPONSIVE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
