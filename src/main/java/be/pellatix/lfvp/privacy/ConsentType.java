/*
 * Lists the consent categories that the privacy code tells apart.
 */
package be.pellatix.lfvp.privacy;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConsentType {
    Tcf1,
    Tcf2,
    Tcf3,
    Tcf4,
    Tcf7,
    Tcf8,
    Tcf9,
    Tcf10,
    Marketing,
    Personalisation,
    SocialMedia,
    GeoLocation;

    /**
     * Built once from values() to back the Kotlin entries list.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
