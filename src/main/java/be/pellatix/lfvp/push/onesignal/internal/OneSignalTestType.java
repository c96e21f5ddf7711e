/*
 * Two test types, each holding a private integer apiValue (1 and 2); $ENTRIES exposes values() as
 * Kotlin enum entries.
 */
package be.pellatix.lfvp.push.onesignal.internal;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum OneSignalTestType {
    DEVELOPMENT(1),
    ADHOC(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int apiValue;

    OneSignalTestType(int apiValue) {
        this.apiValue = apiValue;
    }
}
