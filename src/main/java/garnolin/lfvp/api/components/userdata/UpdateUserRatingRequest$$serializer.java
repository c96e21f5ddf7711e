package garnolin.lfvp.api.components.userdata;

import io.didomi.sdk.a3$$ExternalSyntheticBUOutline0;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for a structure with exactly one element, "rating", at index 0.
 */
public final class UpdateUserRatingRequest$$serializer implements GeneratedSerializer {
    public static final UpdateUserRatingRequest$$serializer INSTANCE = new UpdateUserRatingRequest$$serializer();
    private static final SerialDescriptor descriptor;

    static {
        // Declares one element; its name and index must match the encode and decode calls below.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("garnolin.lfvp.api.components.userdata.UpdateUserRatingRequest", INSTANCE, 1);
        // false marks "rating" as required, with no default value.
        pluginDescriptor.addElement("rating", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{((KSerializer) UpdateUserRatingRequest.$childSerializers[0].getValue())};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] childSerializers = UpdateUserRatingRequest.$childSerializers;
        ShowRatingType showRatingType = null;
        boolean decoding = true;
        int seenMask = 0;
        while (decoding) {
            // -1 ends the object; index 0 is "rating".
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else {
                if (decodeElementIndex != 0) {
                    // unknown element index
                    a3$$ExternalSyntheticBUOutline0.m(decodeElementIndex);
                    return null;
                }
                // A repeated "rating" key simply decodes again, and the later value is kept.
                showRatingType = (ShowRatingType) beginStructure.decodeSerializableElement(serialDescriptor, 0, (KSerializer) childSerializers[0].getValue(), showRatingType);
                // Setting bit 0 is what lets the constructor accept the object. An empty object
                // leaves 0 and fails.
                seenMask = 1;
            }
        }
        // Closes the structure only after every element has been consumed.
        beginStructure.endStructure(serialDescriptor);
        return new UpdateUserRatingRequest(seenMask, showRatingType);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        UpdateUserRatingRequest request = (UpdateUserRatingRequest) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Always writes "rating"; the element is never skipped.
        beginStructure.encodeSerializableElement(serialDescriptor, 0, (KSerializer) UpdateUserRatingRequest.$childSerializers[0].getValue(), request.rating);
        beginStructure.endStructure(serialDescriptor);
    }
}
