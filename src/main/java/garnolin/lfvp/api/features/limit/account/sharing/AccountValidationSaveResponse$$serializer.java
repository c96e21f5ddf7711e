package garnolin.lfvp.api.features.limit.account.sharing;

import io.didomi.sdk.a3$$ExternalSyntheticBUOutline0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class AccountValidationSaveResponse$$serializer implements GeneratedSerializer {
    public static final AccountValidationSaveResponse$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        AccountValidationSaveResponse$$serializer accountValidationSaveResponse$$serializer = new AccountValidationSaveResponse$$serializer();
        INSTANCE = accountValidationSaveResponse$$serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("garnolin.lfvp.api.features.limit.account.sharing.AccountValidationSaveResponse", accountValidationSaveResponse$$serializer, 1);
        // False marks the element as not optional, so a missing "success" is an error.
        pluginGeneratedSerialDescriptor.addElement("success", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BooleanSerializer.INSTANCE};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean z2 = true;
        boolean z3 = false;
        // This seen-fields mask is passed to the constructor. It stays 0 if "success" never
        // appears, and then construction fails.
        int i2 = 0;
        while (z2) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            // An index of -1 means every element has been read.
            if (decodeElementIndex == -1) {
                z2 = false;
            } else {
                // Index 0 is the only element. Any other index takes this branch, and decoding
                // yields null.
                if (decodeElementIndex != 0) {
                    a3$$ExternalSyntheticBUOutline0.m(decodeElementIndex);
                    return null;
                }
                z3 = beginStructure.decodeBooleanElement(serialDescriptor, 0);
                i2 = 1;
            }
        }
        // This must run after the loop so the decoder can close the object before the value is
        // built.
        beginStructure.endStructure(serialDescriptor);
        return new AccountValidationSaveResponse(i2, z3);
    }

    @Override // kotlinx.serialization.encoding.Encoder, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object o) {
        AccountValidationSaveResponse value = (AccountValidationSaveResponse) o;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Always writes success at index 0, which matches the single element in the descriptor.
        beginStructure.encodeBooleanElement(serialDescriptor, 0, value.success);
        beginStructure.endStructure(serialDescriptor);
    }
}
