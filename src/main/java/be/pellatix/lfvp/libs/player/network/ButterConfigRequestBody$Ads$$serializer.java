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

/**
 * Ads is a structure with one required element, provider, at index 0.
 */
public final class ButterConfigRequestBody$Ads$$serializer implements GeneratedSerializer {
    public static final ButterConfigRequestBody$Ads$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ButterConfigRequestBody$Ads$$serializer butterConfigRequestBodyAds = new ButterConfigRequestBody$Ads$$serializer();
        INSTANCE = butterConfigRequestBodyAds;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("be.pellatix.lfvp.libs.player.network.ButterConfigRequestBody.Ads", butterConfigRequestBodyAds, 1);
        // Not optional, so an Ads without provider fails in the bit-mask constructor.
        pluginDescriptor.addElement("provider", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializerArr = new KSerializer[1];
        serializerArr[0] = ButterConfigRequestBody$Ads$Provider$$serializer.INSTANCE;
        return serializerArr;
    }

    @Override
    public final java.lang.Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        ButterConfigRequestBody$Ads$Provider provider = null;
        boolean decoding = true;
        int seenFields = 0;
        while (decoding) {
            // Only index 0 is expected here, and -1 ends the loop.
            int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 marks the end of the structure
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    // Any other index lands here, and deserialize returns null.
                    a3$$ExternalSyntheticBUOutline0.m(decodeElementIndex);
                    return null;
                }
                // A repeated provider element is decoded with the earlier value passed in.
                provider = (ButterConfigRequestBody$Ads$Provider) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, ButterConfigRequestBody$Ads$Provider$$serializer.INSTANCE, provider);
                seenFields |= 1;
            } else {
                decoding = false;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // seenFields is 1 if provider appeared. Otherwise it is 0 and the constructor throws.
        return new ButterConfigRequestBody$Ads(seenFields, provider);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, java.lang.Object obj) {
        ButterConfigRequestBody$Ads butterConfigRequestBodyAds = (ButterConfigRequestBody$Ads) obj;
        // A null object throws NullPointerException before any output is written.
        butterConfigRequestBodyAds.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, ButterConfigRequestBody$Ads$Provider$$serializer.INSTANCE, butterConfigRequestBodyAds.provider);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
