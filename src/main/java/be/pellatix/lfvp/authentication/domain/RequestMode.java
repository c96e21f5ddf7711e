/*
 * Lists two request modes, JSON_BODY and FORM_URL_ENCODED, with no data attached to either
 * constant.
 */
package be.pellatix.lfvp.authentication.domain;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RequestMode {
    JSON_BODY, FORM_URL_ENCODED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
