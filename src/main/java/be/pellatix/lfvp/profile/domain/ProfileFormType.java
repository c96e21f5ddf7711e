package be.pellatix.lfvp.profile.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Kind of profile a profile form is for. */
public enum ProfileFormType {
    Unrestricted,
    Kid,
    /**
     * Reordering these constants changes ordinal() and the order of values().
     */
    Main;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    ProfileFormType() {}
}
