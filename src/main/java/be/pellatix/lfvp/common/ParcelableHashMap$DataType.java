/*
 * Type tags that the parcel format stores as ordinals, so the writer and the reader both depend on
 * this constant order.
 */
package be.pellatix.lfvp.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ParcelableHashMap$DataType {
    INT,
    DOUBLE,
    FLOAT,
    LONG,
    STRING,
    BOOLEAN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
