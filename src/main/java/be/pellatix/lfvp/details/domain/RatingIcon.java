/*
 * Lists the rating and content-warning icons a title can carry, and exposes them through
 * getEntries as one list in declaration order.
 */
package be.pellatix.lfvp.details.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RatingIcon {
    PP,
    PG_6,
    PG_10,
    PG_12,
    PG_16,
    PG_18,
    DISCRIMINATION,
    DRUGS,
    FEAR,
    SEX,
    BAD_LANGUAGE,
    VIOLENCE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
