/*
 * Converts a ParcelableHashMap to and from a JSON object whose values are primitives. On
 * serialization, each supported value is wrapped in a JsonPrimitive and the resulting map goes to
 * a LinkedHashMapSerializer of String keys to JsonElement values. Deserialization reads that same
 * map shape and turns each primitive back into a Java value. Strings stay strings, but JSON keeps
 * no Java number type, so numbers are re-inferred from their text. A Long 5 therefore comes back
 * as Integer 5, and a Double 1.0 as Float 1.0f.
 */
package be.pellatix.lfvp.common;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

public final class ParcelableHashMap$Serializer implements KSerializer<ParcelableHashMap> {
    public static final ParcelableHashMap$Serializer INSTANCE = new ParcelableHashMap$Serializer();
    /**
     * Taken from mapSerializer, so the format sees a plain map of String to JsonElement.
     */
    public static final SerialDescriptor descriptor;
    public static final LinkedHashMapSerializer mapSerializer;

    static {
        // mapSerializer must exist before descriptor is read from it, which fixes the order of
        // these statements.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer serializer = JsonElement.Companion.serializer();
        mapSerializer = new LinkedHashMapSerializer(stringSerializer, serializer);
        descriptor = mapSerializer.getDescriptor();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    // Non-string primitives are restored to the narrowest matching type: boolean, int, long, float, then double.
    @Override
    public ParcelableHashMap deserialize(Decoder decoder) {
        Object value;
        // Each value is cast to JsonPrimitive below, so a nested object or array in the input
        // throws ClassCastException.
        Map<String, JsonElement> map = (Map) mapSerializer.deserialize(decoder);
        ParcelableHashMap parcelableHashMap = new ParcelableHashMap();
        for (Map.Entry<String, JsonElement> entry : map.entrySet()) {
            String key = entry.getKey();
            JsonPrimitive jsonPrimitive = (JsonPrimitive) entry.getValue();
            // Quoted JSON strings stay text even when they look numeric, so "5" remains the String
            // "5".
            if (jsonPrimitive.isString()) {
                value = jsonPrimitive.getContent();
            } else {
                String content = jsonPrimitive.getContent();
                // toBooleanStrictOrNull accepts only exactly true or false, so TRUE or 1 move on
                // to the numeric checks.
                Boolean booleanStrictOrNull = StringsKt.toBooleanStrictOrNull(content);
                if (booleanStrictOrNull != null) {
                    value = Boolean.valueOf(booleanStrictOrNull.booleanValue());
                } else {
                    // Integer is tried before Long: 42 becomes Integer 42 whatever was written,
                    // while 3000000000 overflows int and falls through to Long.
                    Integer intOrNull = StringsKt.toIntOrNull(content);
                    if (intOrNull != null) {
                        value = Integer.valueOf(intOrNull.intValue());
                    } else {
                        Long longOrNull = StringsKt.toLongOrNull(content);
                        if (longOrNull != null) {
                            value = Long.valueOf(longOrNull.longValue());
                        } else {
                            Float f = null;
                            try {
                                // Float is tried before Double, so a serialized Double 0.1 comes
                                // back as Float 0.1f. toFloatOrNull returns infinity rather
                                // than failing for 1e300, so a Float is kept only when its
                                // text matches the content exactly.
                                f = StringsKt.toFloatOrNull(content);
                            } catch (NumberFormatException e) {
                            }
                            // Example: 0.123456789 parses to a float that prints as 0.12345679,
                            // which differs from the content, so the value falls through to
                            // Double.
                            if (f != null && f.toString().equals(content)) {
                                value = Float.valueOf(f.floatValue());
                            } else {
                                Double doubleOrNull = StringsKt.toDoubleOrNull(content);
                                if (doubleOrNull != null) {
                                    value = Double.valueOf(doubleOrNull.doubleValue());
                                } else {
                                    // Content that no parser accepts is kept as its raw text.
                                    value = jsonPrimitive.getContent();
                                }
                            }
                        }
                    }
                }
            }
            parcelableHashMap.put(key, value);
        }
        return parcelableHashMap;
    }

    @Override
    public void serialize(Encoder encoder, ParcelableHashMap parcelableHashMap) {
        JsonPrimitive jsonPrimitive;
        // mapCapacity sizes the LinkedHashMap for the entry count, and entries keep the source
        // map's iteration order.
        Map jsonMap = new LinkedHashMap(MapsKt.mapCapacity(parcelableHashMap.size()));
        for (Map.Entry<String, Object> entry : parcelableHashMap.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                jsonPrimitive = JsonElementKt.JsonPrimitive((Number) value);
            } else {
                if (value instanceof Double) {
                    jsonPrimitive = JsonElementKt.JsonPrimitive(Double.valueOf(((Double) value).doubleValue()));
                } else if (value instanceof Float) {
                    jsonPrimitive = JsonElementKt.JsonPrimitive((Number) value);
                } else if (value instanceof Long) {
                    jsonPrimitive = JsonElementKt.JsonPrimitive((Number) value);
                } else if (value instanceof String) {
                    jsonPrimitive = JsonElementKt.JsonPrimitive((String) value);
                } else if (value instanceof Boolean) {
                    jsonPrimitive = JsonElementKt.JsonPrimitive((Boolean) value);
                } else {
                    // A value outside the six supported types aborts with IllegalStateException
                    // naming its class. Nothing reaches the encoder, because the map is handed on
                    // only after the loop.
                    StringBuilder sb = new StringBuilder("Unsupported type: ");
                    sb.append(Reflection.getOrCreateKotlinClass(value.getClass()).getSimpleName());
                    throw new IllegalStateException(sb.toString());
                }
            }
            jsonMap.put(key, jsonPrimitive);
        }
        mapSerializer.serialize(encoder, jsonMap);
    }
}
