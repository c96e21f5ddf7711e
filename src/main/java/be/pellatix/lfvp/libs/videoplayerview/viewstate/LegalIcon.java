/*
 * Nineteen icon constants in two prefix groups: fourteen BE_NL_ values, eight PP or PG entries
 * followed by six DESC entries, and five BE_FR_ values; declaration order fixes each ordinal.
 */
package be.pellatix.lfvp.libs.videoplayerview.viewstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LegalIcon {
    BE_NL_PP,
    BE_NL_PG6,
    BE_NL_PG9,
    BE_NL_PG10,
    BE_NL_PG12,
    BE_NL_PG14,
    BE_NL_PG16,
    BE_NL_PG18,
    BE_NL_DESCANXIETY,
    BE_NL_DESCDISCRI,
    BE_NL_DESCDRUGS,
    BE_NL_DESCLANG,
    BE_NL_DESCSEX,
    BE_NL_DESCVIOL,
    BE_FR_PP,
    BE_FR_PG10,
    BE_FR_PG12,
    BE_FR_PG16,
    BE_FR_PG18;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
