/*
 * Rebuilds a ParcelableHashMap from what ParcelableHashMap.writeToParcel wrote. The layout is an
 * entry count, then for each entry a key, a DataType ordinal, and the value in that type's width.
 * Reads must keep exactly the writer's order and widths, or every later field is read from the
 * wrong bytes.
 */
package be.pellatix.lfvp.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class ParcelableHashMap$Companion$CREATOR$1 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ParcelableHashMap parcelableHashMap = new ParcelableHashMap();
        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            String key = parcel.readString();
            Objects.requireNonNull(key);
            // The int indexes DataType entries, so both sides rely on the same enum order. An
            // index outside 0 to 5 makes the list lookup throw.
            ParcelableHashMap$DataType dataType = (ParcelableHashMap$DataType) ParcelableHashMap$DataType.getEntries().get(parcel.readInt());
            switch (dataType) {
                case INT:
                    parcelableHashMap.put(key, Integer.valueOf(parcel.readInt()));
                    break;
                case DOUBLE:
                    parcelableHashMap.put(key, Double.valueOf(parcel.readDouble()));
                    break;
                case FLOAT:
                    parcelableHashMap.put(key, Float.valueOf(parcel.readFloat()));
                    break;
                case LONG:
                    parcelableHashMap.put(key, Long.valueOf(parcel.readLong()));
                    break;
                case STRING:
                    String value = parcel.readString();
                    Objects.requireNonNull(value);
                    parcelableHashMap.put(key, value);
                    break;
                case BOOLEAN:
                    // The boolean comes from a single byte where only 1 means true and any other
                    // byte reads as false.
                    parcelableHashMap.put(key, Boolean.valueOf(parcel.readByte() == 1));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return parcelableHashMap;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableHashMap[size];
    }
}
