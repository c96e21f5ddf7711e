/*
 * Names the two token-refresh expiry types, DEBUG and PROD, with ENTRIES holding them in
 * declaration order.
 */
package be.pellatix.lfvp.devsettings.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LfvpTokenRefreshExpiryRepository$ExpiryType {
    DEBUG,
    PROD;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    LfvpTokenRefreshExpiryRepository$ExpiryType() {
    }
}
