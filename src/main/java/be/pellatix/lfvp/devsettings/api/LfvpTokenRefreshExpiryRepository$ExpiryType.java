package be.pellatix.lfvp.devsettings.api;

import kotlin.enums.EnumEntries;
import kotlin.text.CharsKt;

/**
 * Only DEBUG and PROD exist, and ENTRIES caches them once in declaration order.
 */
public enum LfvpTokenRefreshExpiryRepository$ExpiryType {
    DEBUG,
    PROD;

    private static final EnumEntries ENTRIES = CharsKt.enumEntries(values());

    LfvpTokenRefreshExpiryRepository$ExpiryType() {
    }
}
