/*
 * A HashMap from String keys to values limited to Integer, Double, Float, Long, String and
 * Boolean, which can be written both to an Android Parcel and to JSON. writeToParcel writes the
 * layout that CREATOR reads back, and ParcelableHashMap$Serializer handles JSON. Lookups and
 * removals with a non-String key return the empty result without reaching HashMap.
 */
package be.pellatix.lfvp.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.Serializable;

@Serializable(with = ParcelableHashMap$Serializer.class)
public final class ParcelableHashMap extends HashMap<String, Object> implements Parcelable {
    /**
     * Android finds the static field named CREATOR when unparcelling this class.
     */
    public static final Parcelable.Creator<ParcelableHashMap> CREATOR = new ParcelableHashMap$Companion$CREATOR$1();
    public static final ParcelableHashMap$Companion Companion = new ParcelableHashMap$Companion();

    @Override
    public final boolean containsKey(Object key) {
        // A non-String key is reported absent, so containsKey(1) returns false.
        return key instanceof String ? super.containsKey(key) : false;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof String)) {
            return null;
        }
        return super.get(key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // For a non-String key, the caller's default is returned unchanged.
        return key instanceof String ? super.getOrDefault(key, defaultValue) : defaultValue;
    }

    // Only primitive-like values are accepted so the map can always be parcelled and serialized.
    @Override
    public final Object put(String key, Object value) {
        // A null value fails every instanceof check and then throws NullPointerException when its
        // class is read for the message.
        if ((value instanceof Integer) || (value instanceof Double) || (value instanceof Float) || (value instanceof Long) || (value instanceof String) || (value instanceof Boolean)) {
            return super.put(key, value);
        }
        throw new IllegalStateException("Value is of type " + Reflection.getOrCreateKotlinClass(value.getClass()).getSimpleName() + " which is not supported by ParcelableHashMap");
    }

    @Override
    public final boolean remove(Object key, Object value) {
        // A non-String key or a null value returns false without touching the map.
        return ((key instanceof String) && value != null) ? super.remove(key, value) : false;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The count goes first so the reader knows how many key, tag and value groups follow.
        parcel.writeInt(size());
        Iterator<Map.Entry<String, Object>> it = entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            parcel.writeString(key);
            // Tag and payload widths must match CREATOR. For example, Long 7 is written as int tag
            // 3 followed by a 64-bit long.
            if (value instanceof Integer) {
                parcel.writeInt(ParcelableHashMap$DataType.INT.ordinal());
                parcel.writeInt(((Number) value).intValue());
            } else if (value instanceof Double) {
                parcel.writeInt(ParcelableHashMap$DataType.DOUBLE.ordinal());
                parcel.writeDouble(((Number) value).doubleValue());
            } else if (value instanceof Float) {
                parcel.writeInt(ParcelableHashMap$DataType.FLOAT.ordinal());
                parcel.writeFloat(((Number) value).floatValue());
            } else if (value instanceof Long) {
                parcel.writeInt(ParcelableHashMap$DataType.LONG.ordinal());
                parcel.writeLong(((Number) value).longValue());
            } else if (value instanceof String) {
                parcel.writeInt(ParcelableHashMap$DataType.STRING.ordinal());
                parcel.writeString((String) value);
            } else if (value instanceof Boolean) {
                parcel.writeInt(ParcelableHashMap$DataType.BOOLEAN.ordinal());
                // A boolean is written as one byte, 1 or 0, matching the reader's check for 1.
                parcel.writeByte(((Boolean) value).booleanValue() ? (byte) 1 : 0);
            } else {
                // An unsupported value stops the write partway, after the count and the earlier
                // entries are already in the parcel.
                StringBuilder sb = new StringBuilder("Could not parcelize the contents of this map, ");
                sb.append(Reflection.getOrCreateKotlinClass(value.getClass()).getSimpleName());
                sb.append(" is not supported by ParcelableHashMap");
                throw new IllegalStateException(sb.toString());
            }
        }
    }

    @Override
    public final Object remove(Object key) {
        // A non-String key returns null and leaves the map unchanged.
        return key instanceof String ? super.remove(key) : null;
    }
}
