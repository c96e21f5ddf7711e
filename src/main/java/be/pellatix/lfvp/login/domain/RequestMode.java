/*
 * Names the two request body encodings, JSON_BODY and FORM_URL_ENCODED, with ENTRIES in
 * declaration order.
 */
package be.pellatix.lfvp.login.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RequestMode {
    JSON_BODY,
    FORM_URL_ENCODED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    RequestMode() {
    }
}
