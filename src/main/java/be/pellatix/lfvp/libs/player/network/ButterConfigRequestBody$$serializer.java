package be.pellatix.lfvp.libs.player.network;

import io.didomi.sdk.a3$$ExternalSyntheticBUOutline0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Maps element indices 0, 1 and 2 to deviceType, zone and ads, using one shared descriptor for
 * both directions.
 */
public final class ButterConfigRequestBody$$serializer implements GeneratedSerializer {
    public static final ButterConfigRequestBody$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ButterConfigRequestBody$$serializer butterConfigRequestBody = new ButterConfigRequestBody$$serializer();
        INSTANCE = butterConfigRequestBody;
        // The serial name is the full class name and there are 3 elements. The addElement order
        // below fixes the indices used in deserialize and serialize, so reordering it changes
        // which field each index fills.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("be.pellatix.lfvp.libs.player.network.ButterConfigRequestBody", butterConfigRequestBody, 3);
        // false marks the element as not optional, so if it is absent the constructor throws.
        pluginDescriptor.addElement("deviceType", false);
        pluginDescriptor.addElement("zone", false);
        pluginDescriptor.addElement("ads", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slots follow the element indices, and only ads is a nested structure.
        KSerializer[] serializerArr = new KSerializer[3];
        serializerArr[0] = StringSerializer.INSTANCE;
        serializerArr[1] = StringSerializer.INSTANCE;
        serializerArr[2] = ButterConfigRequestBody$Ads$$serializer.INSTANCE;
        return serializerArr;
    }

    @Override
    public final java.lang.Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        String deviceType = null;
        String zone = null;
        boolean decoding = true;
        int seenFields = 0;
        ButterConfigRequestBody$Ads ads = null;
        while (decoding) {
            // Elements may arrive in any order, and each one ORs its own bit into seenFields.
            int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 marks the end of the structure
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            // Any index outside 0..2 lands here, and deserialize returns null.
                            a3$$ExternalSyntheticBUOutline0.m(decodeElementIndex);
                            return null;
                        }
                        // If ads appears twice, the earlier value is passed in as the old value.
                        ads = (ButterConfigRequestBody$Ads) compositeDecoder.decodeSerializableElement(serialDescriptor, 2, ButterConfigRequestBody$Ads$$serializer.INSTANCE, ads);
                        seenFields |= 4;
                    } else {
                        zone = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seenFields |= 2;
                    }
                } else {
                    deviceType = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                }
            } else {
                decoding = false;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // The bit-mask constructor requires all three bits, so a partial input throws there.
        return new ButterConfigRequestBody(seenFields, deviceType, zone, ads);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, java.lang.Object obj) {
        ButterConfigRequestBody butterConfigRequestBody = (ButterConfigRequestBody) obj;
        // A null object throws NullPointerException before the structure is begun.
        butterConfigRequestBody.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // All three elements are always encoded, in index order.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, butterConfigRequestBody.deviceType);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, butterConfigRequestBody.zone);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 2, ButterConfigRequestBody$Ads$$serializer.INSTANCE, butterConfigRequestBody.ads);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
