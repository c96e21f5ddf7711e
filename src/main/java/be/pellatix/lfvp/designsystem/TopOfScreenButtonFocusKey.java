package be.pellatix.lfvp.designsystem;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

/**
 * Reordering the constants changes their ordinals and the order of values().
 */
public enum TopOfScreenButtonFocusKey {
    CTA, CLOSE;

    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
}
