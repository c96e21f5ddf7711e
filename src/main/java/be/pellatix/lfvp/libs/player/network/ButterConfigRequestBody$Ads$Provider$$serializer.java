package be.pellatix.lfvp.libs.player.network;

import io.didomi.sdk.a3$$ExternalSyntheticBUOutline0;

import kotlin.ExceptionsKt;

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
 * Provider has three nullable string elements. Each key must be present even when its value is
 * null.
 */
public final class ButterConfigRequestBody$Ads$Provider$$serializer implements GeneratedSerializer {
    public static final ButterConfigRequestBody$Ads$Provider$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ButterConfigRequestBody$Ads$Provider$$serializer butterConfigRequestBodyAdsProvider = new ButterConfigRequestBody$Ads$Provider$$serializer();
        INSTANCE = butterConfigRequestBodyAdsProvider;
        // The addElement order gives indices 0, 1 and 2 to advertisingNetworkUserId,
        // gdprConsentString and googleAdvertisingId.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("be.pellatix.lfvp.libs.player.network.ButterConfigRequestBody.Ads.Provider", butterConfigRequestBodyAdsProvider, 3);
        // false means not optional, so the key must appear but its value may be null.
        pluginDescriptor.addElement("advertisingNetworkUserId", false);
        pluginDescriptor.addElement("gdprConsentString", false);
        pluginDescriptor.addElement("googleAdvertisingId", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializerArr = new KSerializer[3];
        // The nullable wrappers let every slot hold null.
        serializerArr[0] = ExceptionsKt.getNullable(StringSerializer.INSTANCE);
        serializerArr[1] = ExceptionsKt.getNullable(StringSerializer.INSTANCE);
        serializerArr[2] = ExceptionsKt.getNullable(StringSerializer.INSTANCE);
        return serializerArr;
    }

    @Override
    public final java.lang.Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        String advertisingNetworkUserId = null;
        String gdprConsentString = null;
        boolean decoding = true;
        int seenFields = 0;
        String googleAdvertisingId = null;
        while (decoding) {
            // Elements arrive in any order and set bits 1, 2 and 4 respectively.
            int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 marks the end of the structure
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            // Indices outside 0..2 land here, and deserialize returns null.
                            a3$$ExternalSyntheticBUOutline0.m(decodeElementIndex);
                            return null;
                        }
                        // A null value still counts as seen and sets its bit.
                        googleAdvertisingId = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, googleAdvertisingId);
                        seenFields |= 4;
                    } else {
                        gdprConsentString = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, gdprConsentString);
                        seenFields |= 2;
                    }
                } else {
                    advertisingNetworkUserId = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, advertisingNetworkUserId);
                    seenFields |= 1;
                }
            } else {
                decoding = false;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // Here the mask comes last among the arguments. For example, a mask of 3 means
        // googleAdvertisingId never appeared, and the constructor throws.
        return new ButterConfigRequestBody$Ads$Provider(advertisingNetworkUserId, gdprConsentString, googleAdvertisingId, seenFields);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, java.lang.Object obj) {
        ButterConfigRequestBody$Ads$Provider butterConfigRequestBodyAdsProvider = (ButterConfigRequestBody$Ads$Provider) obj;
        butterConfigRequestBodyAdsProvider.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Every element is always encoded, including nulls, so no key is ever skipped.
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, butterConfigRequestBodyAdsProvider.advertisingNetworkUserId);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, butterConfigRequestBodyAdsProvider.gdprConsentString);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, butterConfigRequestBodyAdsProvider.googleAdvertisingId);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
