package be.pellatix.lfvp.detail.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

/**
 * Declaration order fixes each constant's ordinal and the order of $ENTRIES.
 */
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

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
}
