package be.pellatix.lfvp.push.onesignal.internal;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

/**
 * Each type carries a fixed apiValue: DEVELOPMENT is 1, ADHOC is 2.
 */
public enum OneSignalTestType {
    DEVELOPMENT(1),
    ADHOC(2);

    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
    private final int apiValue;

    OneSignalTestType(int apiValue) {
        this.apiValue = apiValue;
    }
}
