package garnolin.lfvp.api.components.marketing;

import io.didomi.sdk.UnknownElementThrower;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class FeedbackRequest$$serializer implements GeneratedSerializer<FeedbackRequest> {
    private static final SerialDescriptor descriptor;
    public static final FeedbackRequest$$serializer INSTANCE = new FeedbackRequest$$serializer();

    static {
        // The serial name is the full class name, and the descriptor has exactly one element.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("garnolin.lfvp.api.components.marketing.FeedbackRequest", INSTANCE, 1);
        // false marks "action" as required, so input without it fails in the constructor.
        pluginGeneratedSerialDescriptor.addElement("action", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Uses the same lazy serializer as the class, so encoding and decoding agree on the format
        // of "action".
        return new KSerializer[]{(KSerializer) FeedbackRequest.$childSerializers[0].getValue()};
    }

    @Override
    public FeedbackRequest deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        Lazy[] childSerializers = FeedbackRequest.$childSerializers;
        Object obj = null;
        boolean z = true;
        // Bit mask of the elements that were read
        int i = 0;
        while (z) {
            // -1 ends the object. Index 0 is "action".
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                // A repeated "action" key overwrites the earlier value and sets the same bit
                // again.
                obj = beginStructure.decodeSerializableElement(descriptor2, 0, (KSerializer) childSerializers[0].getValue(), obj);
                i |= 1;
            } else {
                // Any other index throws, so the return is never reached.
                UnknownElementThrower.throwUnknownIndex(decodeElementIndex);
                return null;
            }
        }
        // endStructure runs before the object is built. A missing "action" is reported by the
        // constructor, not here.
        beginStructure.endStructure(descriptor2);
        return new FeedbackRequest(i, (FeedbackType) obj);
    }

    @Override
    public void serialize(Encoder encoder, FeedbackRequest feedbackRequest) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // "action" is always written, including when it is UNKNOWN.
        beginStructure.encodeSerializableElement(serialDescriptor, 0, (KSerializer) FeedbackRequest.$childSerializers[0].getValue(), feedbackRequest.action);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
