package be.pellatix.lfvp.storefront;

import be.pellatix.lfvp.storefront.presentation.MyListTab;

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
 * Serializer for MyListStorefrontRoute with one optional element at index 0.
 */
public final class MyListStorefrontRoute$$serializer implements GeneratedSerializer {
    public static final MyListStorefrontRoute$$serializer INSTANCE = new MyListStorefrontRoute$$serializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count 1 must match the single addElement call below.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("be.pellatix.lfvp.storefront.MyListStorefrontRoute", INSTANCE, 1);
        // true marks the element optional, so input without it still decodes and falls back to the
        // default.
        pluginDescriptor.addElement("initialSelectedTab", true);
        descriptor = pluginDescriptor;
    }

    @Override  // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Uses the same lazily built tab serializer that deserialize and serialize read.
        return new KSerializer[]{((KSerializer)MyListStorefrontRoute.$childSerializers[0].getValue())};
    }

    @Override  // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        // Each bit records a decoded element and is passed to the constructor to choose defaults.
        int seen = 0;
        boolean decoding = true;
        MyListTab initialSelectedTab = null;
        SerialDescriptor serialDescriptor = MyListStorefrontRoute$$serializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] childSerializers = MyListStorefrontRoute.$childSerializers;
        while(decoding) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 is CompositeDecoder.DECODE_DONE, the end of the structure.
            if(index == -1) {
                decoding = false;
            }
            else if(index == 0) {
                // The previous value is passed in; if the element repeats, the last occurrence
                // wins.
                initialSelectedTab = (MyListTab)compositeDecoder.decodeSerializableElement(serialDescriptor, 0, ((KSerializer)childSerializers[0].getValue()), initialSelectedTab);
                seen |= 1;
            }
            else {
                // Reports the unknown element index
                a3$$ExternalSyntheticBUOutline0.m(index);
                return null;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new MyListStorefrontRoute(seen, initialSelectedTab);
    }

    @Override  // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return MyListStorefrontRoute$$serializer.descriptor;
    }

    @Override  // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object value) {
        MyListTab initialSelectedTab = ((MyListStorefrontRoute)value).initialSelectedTab;
        SerialDescriptor serialDescriptor = MyListStorefrontRoute$$serializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] childSerializers = MyListStorefrontRoute.$childSerializers;
        // The default tab is only written when defaults are encoded
        if(compositeEncoder.shouldEncodeElementDefault(serialDescriptor) || initialSelectedTab != MyListTab.MY_LIST) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, ((KSerializer)childSerializers[0].getValue()), initialSelectedTab);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }
}
