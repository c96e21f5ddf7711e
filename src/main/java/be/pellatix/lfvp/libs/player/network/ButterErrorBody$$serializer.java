package be.pellatix.lfvp.libs.player.network;

import io.didomi.sdk.a3$$ExternalSyntheticBUOutline0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Has one element, code, at index 0.
 */
public final class ButterErrorBody$$serializer implements GeneratedSerializer {
    public static final ButterErrorBody$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ButterErrorBody$$serializer butterErrorBody = new ButterErrorBody$$serializer();
        INSTANCE = butterErrorBody;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("be.pellatix.lfvp.libs.player.network.ButterErrorBody", butterErrorBody, 1);
        pluginDescriptor.addElement("code", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializerArr = new KSerializer[1];
        serializerArr[0] = IntSerializer.INSTANCE;
        return serializerArr;
    }

    @Override
    public final java.lang.Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        int seenFields = 0;
        boolean decoding = true;
        // This is a placeholder only. The constructor rejects it unless bit 1 was set.
        int code = 0;
        while (decoding) {
            int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 marks the end of the structure
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex != 0) {
                // Any index other than 0 or -1 lands here, and deserialize returns null.
                a3$$ExternalSyntheticBUOutline0.m(decodeElementIndex);
                return null;
            } else {
                // A repeated code element overwrites the earlier one, so the last value wins.
                code = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                seenFields |= 1;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new ButterErrorBody(seenFields, code);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, java.lang.Object obj) {
        ButterErrorBody butterErrorBody = (ButterErrorBody) obj;
        // A null object throws NullPointerException before any output is written.
        butterErrorBody.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // code is always written, including a value of 0.
        compositeEncoder.encodeIntElement(0, butterErrorBody.code, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
