package garnolin.lfvp.api;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;

import io.ktor.http.Url$$ExternalSyntheticLambda1;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.SynchronizedLazyImpl;
import kotlin.collections.ArraysKt___ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt___MapsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.PrimitiveKind$INT;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

/**
 * Three serializers share this class, chosen by constructor through classId. Id 0 decodes an enum
 * by name with a fallback, id 1 decodes by index, and id 2 handles a fixed object as an empty
 * structure.
 */
public final class SafeEnumSerializer implements KSerializer {
    public int classId;
    public final Object descriptor;
    public final Object fallbackValue;
    public Object valueMap;

    public SafeEnumSerializer(String name, Enum[] values, Enum fallbackValue) {
        this.classId = 0;
        values.getClass();
        fallbackValue.getClass();
        this.fallbackValue = fallbackValue;
        // The floor of 16 avoids rehashing small enums. For example, 15 constants give mapCapacity
        // 21, while 5 constants get the floor of 16.
        int mapCapacity = MapsKt___MapsKt.mapCapacity(values.length);
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap valueMap = new LinkedHashMap(mapCapacity);
        for (Enum entry : values) {
            valueMap.put(entry.name(), entry);
        }
        this.valueMap = valueMap;
        this.descriptor = LazyKt__LazyJVMKt.PrimitiveSerialDescriptor(name, PrimitiveKind$INT.INSTANCE$8);
    }

    @Override // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        switch (this.classId) {
            case 0:
                return (PrimitiveSerialDescriptor) this.descriptor;
            case 1:
                return (SerialDescriptor) ((SynchronizedLazyImpl) this.descriptor).getValue();
            default:
                return (SerialDescriptor) ((Lazy) this.descriptor).getValue();
        }
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        switch (this.classId) {
            case 0:
                decoder.getClass();
                // Matching is exact and case-sensitive. Unknown names return fallbackValue instead
                // of throwing.
                Object obj = ((LinkedHashMap) this.valueMap).get(decoder.decodeString());
                if (obj == null) {
                    return (Enum) this.fallbackValue;
                }
                return (Enum) obj;
            case 1:
                // In this mode fallbackValue holds the constant array, set by the two-argument
                // constructor.
                Object[] objArr = (Enum[]) this.fallbackValue;
                int decodeEnum = decoder.decodeEnum(getDescriptor());
                // The decoded index must lie within the array. For example, index 3 with 3 values
                // throws.
                if (decodeEnum >= 0 && decodeEnum < objArr.length) {
                    return objArr[decodeEnum];
                }
                throw new SerializationException(decodeEnum + " is not among valid " + getDescriptor().getSerialName() + " enum values, values size is " + objArr.length);
            default:
                SerialDescriptor descriptor = getDescriptor();
                CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
                int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
                // Only an empty structure is accepted, so a first index of -1 is required. Any
                // element present is an error.
                if (decodeElementIndex == -1) {
                    beginStructure.endStructure(descriptor);
                    return this.fallbackValue;
                }
                throw new SerializationException(Scale$$ExternalSyntheticOutline0.m(decodeElementIndex, "Unexpected index "));
        }
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        switch (this.classId) {
            case 0:
                Enum value = (Enum) obj;
                encoder.getClass();
                value.getClass();
                // Writes the constant's name, which the id 0 decode path reads back through
                // valueMap.
                encoder.encodeString(value.name());
                return;
            case 1:
                Enum value2 = (Enum) obj;
                value2.getClass();
                Object[] objArr = (Enum[]) this.fallbackValue;
                // A value not found in the array, for example one from another enum, throws
                // instead of being encoded.
                int indexOf = ArraysKt___ArraysKt.indexOf(value2, objArr);
                if (indexOf != -1) {
                    encoder.encodeEnum(getDescriptor(), indexOf);
                    return;
                }
                String valueOf = String.valueOf(value2);
                String serialName = getDescriptor().getSerialName();
                String arrays = Arrays.toString(objArr);
                arrays.getClass();
                throw new SerializationException(valueOf + " is not a valid enum " + serialName + ", must be one of " + arrays);
            default:
                obj.getClass();
                // Writes an empty structure; nothing of obj is encoded, but obj must be non-null.
                encoder.beginStructure(getDescriptor()).endStructure(getDescriptor());
                return;
        }
    }

    public String toString() {
        switch (this.classId) {
            case 0:
                return super.toString();
            case 1:
                return "kotlinx.serialization.internal.EnumSerializer<" + getDescriptor().getSerialName() + ">";
            default:
                return super.toString();
        }
    }

    /**
     * Index-based enum serializer. Its descriptor is built on first use inside a synchronized
     * lazy.
     */
    public SafeEnumSerializer(String str, Enum[] enumArr) {
        this.classId = 1;
        enumArr.getClass();
        this.fallbackValue = enumArr;
        this.descriptor = new SynchronizedLazyImpl(new Url$$ExternalSyntheticLambda1(11, this, str));
    }

    public SafeEnumSerializer(Object objectValue, String str) {
        this.classId = 2;
        objectValue.getClass();
        this.fallbackValue = objectValue;
        // In this mode valueMap holds the annotation list, empty unless the four-argument
        // constructor replaces it.
        this.valueMap = EmptyList.INSTANCE;
        this.descriptor = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Url$$ExternalSyntheticLambda1(12, str, this));
    }

    // Object serializer whose descriptor carries the given class annotations
    public SafeEnumSerializer(String str, Object objectValue, Annotation[] annotations) {
        this(objectValue, str);
        List list = Arrays.asList(annotations);
        list.getClass();
        // This is set after delegation and replaces the EmptyList stored by the two-argument
        // constructor.
        this.valueMap = list;
    }
}
