/*
 * Enumerates the three domain genders; the API's UNKNOWN value has no entry here and maps to null
 * instead.
 */
package be.pellatix.lfvp.profile.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Gender of a profile. */
public enum Gender {
    MALE,
    FEMALE,
    UNDEFINED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    Gender() {}
}
