package be.pellatix.lfvp.storefront.presentation.composables;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum TvGuideChildFocusKey {
    GUIDE_CONTROLS,
    TEASER_LANE;

    /**
     * Entries are cached once, since values() returns a new array each call.
     */
    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());

    TvGuideChildFocusKey() {
    }
}
