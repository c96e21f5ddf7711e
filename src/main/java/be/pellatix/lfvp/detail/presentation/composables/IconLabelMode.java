package be.pellatix.lfvp.detail.presentation.composables;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

/**
 * The entries list follows declaration order, so moving constants changes their ordinals.
 */
public enum IconLabelMode {

    None,
    OnFocus,
    Always;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
}
