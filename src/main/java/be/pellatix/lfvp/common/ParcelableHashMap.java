package be.pellatix.lfvp.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.Serializable;

/**
 * JSON form comes from ParcelableHashMap$Serializer, and the parcel form from writeToParcel and
 * CREATOR.
 */
@Serializable(with = ParcelableHashMap$Serializer.class)
public final class ParcelableHashMap extends HashMap<String, Object> implements Parcelable {
    public static final Parcelable.Creator<ParcelableHashMap> CREATOR = new ParcelableHashMap$Companion$CREATOR$1();
    public static final ParcelableHashMap$Companion Companion = new ParcelableHashMap$Companion();

    @Override
    public final boolean containsKey(Object obj) {
        // Keys are always strings, so any other key type answers false without a lookup.
        return obj instanceof String ? super.containsKey(obj) : false;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof String)) {
            // A non-String key can never be stored, so null is returned without a lookup.
            return null;
        }
        return super.get(obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // A non-String key returns the caller's default unchanged.
        return obj instanceof String ? super.getOrDefault(obj, obj2) : obj2;
    }

    // Only primitive-like values are accepted so the map can always be parcelled and serialized.
    @Override
    public final Object put(String str, Object obj) {
        if ((obj instanceof Integer) || (obj instanceof Double) || (obj instanceof Float) || (obj instanceof Long) || (obj instanceof String) || (obj instanceof Boolean)) {
            return super.put(str, obj);
        }
        // A null value fails every instanceof check and then throws NullPointerException from
        // getClass here, not IllegalStateException.
        throw new IllegalStateException("Value is of type " + Reflection.getOrCreateKotlinClass(obj.getClass()).getSimpleName() + " which is not supported by ParcelableHashMap");
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        // Returns false, leaving the map unchanged, for a non-String key or a null value.
        return ((obj instanceof String) && obj2 != null) ? super.remove(obj, obj2) : false;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Layout per parcel: entry count, then for each entry the key, the DataType ordinal as a
        // type tag, and the value. CREATOR reads in exactly this order. Example: {"a"=1} writes 1,
        // "a", 0, 1.
        parcel.writeInt(size());
        Iterator<Map.Entry<String, Object>> it = entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            String str = entry.getKey();
            Object value = entry.getValue();
            parcel.writeString(str);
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
                // Booleans take one byte: 1 for true, 0 for false.
                parcel.writeByte(((Boolean) value).booleanValue() ? (byte) 1 : 0);
            } else {
                // Reached only if a value of another type got into the map without going through
                // put.
                StringBuilder sb = new StringBuilder("Could not parcelize the contents of this map, ");
                sb.append(Reflection.getOrCreateKotlinClass(value.getClass()).getSimpleName());
                sb.append(" is not supported by ParcelableHashMap");
                throw new IllegalStateException(sb.toString());
            }
        }
    }

    @Override
    public final Object remove(Object obj) {
        // A non-String key removes nothing and returns null.
        return obj instanceof String ? super.remove(obj) : null;
    }
}
