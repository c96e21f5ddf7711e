package be.pellatix.lfvp.storefront.presentation.composables;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum TvGuideControlsChildFocusKey {
    DAY_SELECTOR,
    CHANNEL_SELECTOR;

    /**
     * $ENTRIES holds both keys in declaration order, built once at class load.
     */
    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());

    TvGuideControlsChildFocusKey() {
    }
}
