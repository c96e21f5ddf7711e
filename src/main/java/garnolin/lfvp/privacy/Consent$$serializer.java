/*
 * Converts Consent to and from any kotlinx.serialization format as a structure of fifteen boolean
 * elements. One descriptor, built once in the static block, fixes each element's name and index.
 * serialize writes the elements in that index order. deserialize accepts them in whatever order
 * the decoder yields them and records each index as a bit in a mask. It then hands the mask and
 * values to Consent's mask-checking constructor, which rejects input that lacks any element. No
 * per-call state is kept, so the single INSTANCE serves every call.
 */
package garnolin.lfvp.privacy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class Consent$$serializer implements GeneratedSerializer {
    /**
     * Declared before the static block so that it is already non-null when the descriptor is built
     * with it; static initializers run in textual order.
     */
    public static final Consent$$serializer INSTANCE = new Consent$$serializer();

    /**
     * Holds the name and position of each of the fifteen elements. An element's index here is the
     * number both serialize and deserialize use for it, and also the bit 1 << index in the decode
     * mask.
     */
    private static final SerialDescriptor descriptor;

    static {
        // The last argument is the element count, 15. The addElement calls below must add exactly
        // that many, and their order assigns indices 0 to 14.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("garnolin.lfvp.privacy.Consent", INSTANCE, 15);
        // The false flag marks each element as not optional, which matches the Consent constructor
        // that demands every bit of the mask.
        serialDescriptor.addElement("hasPersonalisationConsent", false);
        serialDescriptor.addElement("hasMarketingConsent", false);
        serialDescriptor.addElement("hasSocialMediaConsent", false);
        serialDescriptor.addElement("tcfPurpose1StorageAndAccessData", false);
        serialDescriptor.addElement("tcfPurpose2BasicAds", false);
        serialDescriptor.addElement("tcfPurpose3PersonalizedAdsProfile", false);
        serialDescriptor.addElement("tcfPurpose4PersonalizedAds", false);
        serialDescriptor.addElement("tcfPurpose7MeasureAdsPerformance", false);
        serialDescriptor.addElement("tcfPurpose9MarketingResearch", false);
        serialDescriptor.addElement("tcfPurpose10ImprovementDataCollection", false);
        serialDescriptor.addElement("hasDeviceLocationConsent", false);
        serialDescriptor.addElement("hasTargetedAdvertisingConsent", false);
        serialDescriptor.addElement("nonPersonalisedAds", false);
        serialDescriptor.addElement("hasFunctionalConsent", false);
        serialDescriptor.addElement("hasAnalyticsConsent", false);

        descriptor = serialDescriptor;

    }

    /**
     * Returns one boolean serializer per element, in descriptor index order; a new element would
     * need an entry at the same position here.
     */
    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE
        };
    }

    /**
     * Decodes elements until the decoder reports -1, storing each value in a local and setting bit
     * 1 << index in seenMask. A repeated index overwrites the earlier value and leaves its bit
     * set. An index outside -1..14 throws UnknownFieldException. For example, input with every
     * element except hasAnalyticsConsent ends with mask 16383 instead of 32767, so the constructor
     * throws a missing field exception.
     */
    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;

        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);

        // seen copies seenMask at the top of each pass, so after the pass that reads -1 it holds
        // the final mask passed to the constructor.
        int seen;
        boolean decoding = true;
        // These false defaults are placeholders only: an element that never arrives also leaves
        // its bit clear, which makes the constructor throw rather than keep the default.
        boolean hasPersonalisationConsent = false;
        boolean tcfPurpose1StorageAndAccessData = false;
        boolean tcfPurpose2BasicAds = false;
        boolean tcfPurpose3PersonalizedAdsProfile = false;
        boolean tcfPurpose4PersonalizedAds = false;
        boolean tcfPurpose7MeasureAdsPerformance = false;
        boolean tcfPurpose9MarketingResearch = false;
        boolean tcfPurpose10ImprovementDataCollection = false;
        boolean hasDeviceLocationConsent = false;
        boolean hasTargetedAdvertisingConsent = false;
        boolean nonPersonalisedAds = false;
        boolean hasFunctionalConsent = false;
        boolean hasAnalyticsConsent = false;
        boolean hasMarketingConsent = false;
        boolean hasSocialMediaConsent = false;
        int seenMask = 0;

        while (true) {
            seen = seenMask;
            if (!decoding) {
                break;
            }
            // Yields a descriptor index, or -1 once the structure has no more elements.
            int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (decodeElementIndex) {
                case -1:
                    // Stops the loop on the next pass, after seen has taken the final mask.
                    decoding = false;
                    break;
                case 0:
                    // Each case ORs in 1 << index: index 0 gives bit 1, index 10 gives 1024, index
                    // 14 gives 16384.
                    seenMask = seen | 1;
                    hasPersonalisationConsent = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
                    continue;
                case 1:
                    hasMarketingConsent = compositeDecoder.decodeBooleanElement(serialDescriptor, 1);
                    seenMask = seen | 2;
                    continue;
                case 2:
                    hasSocialMediaConsent = compositeDecoder.decodeBooleanElement(serialDescriptor, 2);
                    seenMask = seen | 4;
                    continue;
                case 3:
                    tcfPurpose1StorageAndAccessData = compositeDecoder.decodeBooleanElement(serialDescriptor, 3);
                    seenMask = seen | 8;
                    continue;
                case 4:
                    tcfPurpose2BasicAds = compositeDecoder.decodeBooleanElement(serialDescriptor, 4);
                    seenMask = seen | 16;
                    continue;
                case 5:
                    tcfPurpose3PersonalizedAdsProfile = compositeDecoder.decodeBooleanElement(serialDescriptor, 5);
                    seenMask = seen | 32;
                    continue;
                case 6:
                    tcfPurpose4PersonalizedAds = compositeDecoder.decodeBooleanElement(serialDescriptor, 6);
                    seenMask = seen | 64;
                    continue;
                case 7:
                    tcfPurpose7MeasureAdsPerformance = compositeDecoder.decodeBooleanElement(serialDescriptor, 7);
                    seenMask = seen | 128;
                    continue;
                case 8:
                    tcfPurpose9MarketingResearch = compositeDecoder.decodeBooleanElement(serialDescriptor, 8);
                    seenMask = seen | 256;
                    continue;
                case 9:
                    tcfPurpose10ImprovementDataCollection = compositeDecoder.decodeBooleanElement(serialDescriptor, 9);
                    seenMask = seen | 512;
                    continue;
                case 10:
                    hasDeviceLocationConsent = compositeDecoder.decodeBooleanElement(serialDescriptor, 10);
                    seenMask = seen | 1024;
                    continue;
                case 11:
                    hasTargetedAdvertisingConsent = compositeDecoder.decodeBooleanElement(serialDescriptor, 11);
                    seenMask = seen | 2048;
                    continue;
                case 12:
                    nonPersonalisedAds = compositeDecoder.decodeBooleanElement(serialDescriptor, 12);
                    seenMask = seen | 4096;
                    continue;
                case 13:
                    hasFunctionalConsent = compositeDecoder.decodeBooleanElement(serialDescriptor, 13);
                    seenMask = seen | 8192;
                    continue;
                case 14:
                    hasAnalyticsConsent = compositeDecoder.decodeBooleanElement(serialDescriptor, 14);
                    seenMask = seen | 16384;
                    continue;
                default:
                    // Reached for any index other than -1 to 14, so the switch must grow together
                    // with the descriptor.
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }

        // Pairs with beginStructure and must come after the last element is read.
        compositeDecoder.endStructure(serialDescriptor);

        // The mask-checking constructor stores the decoded hasTargetedAdvertisingConsent,
        // nonPersonalisedAds, hasFunctionalConsent and hasAnalyticsConsent exactly as given; it
        // does not derive them from the purpose flags.
        return new Consent(
                seen,
                hasPersonalisationConsent,
                hasMarketingConsent,
                hasSocialMediaConsent,
                tcfPurpose1StorageAndAccessData,
                tcfPurpose2BasicAds,
                tcfPurpose3PersonalizedAdsProfile,
                tcfPurpose4PersonalizedAds,
                tcfPurpose7MeasureAdsPerformance,
                tcfPurpose9MarketingResearch,
                tcfPurpose10ImprovementDataCollection,
                hasDeviceLocationConsent,
                hasTargetedAdvertisingConsent,
                nonPersonalisedAds,
                hasFunctionalConsent,
                hasAnalyticsConsent
        );
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Writes all fifteen elements unconditionally, each under the index that deserialize maps back
     * to the same field. Some values are read through getters and some through the public fields,
     * which return the same values. The cast assumes obj is a Consent; any other type throws
     * ClassCastException.
     */
    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Consent consent = (Consent) obj;
        SerialDescriptor serialDescriptor = descriptor;

        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);

        compositeEncoder.encodeBooleanElement(serialDescriptor, 0, consent.getHasPersonalisationConsent());
        compositeEncoder.encodeBooleanElement(serialDescriptor, 1, consent.getHasMarketingConsent());
        compositeEncoder.encodeBooleanElement(serialDescriptor, 2, consent.getHasSocialMediaConsent());
        compositeEncoder.encodeBooleanElement(serialDescriptor, 3, consent.tcfPurpose1StorageAndAccessData);
        compositeEncoder.encodeBooleanElement(serialDescriptor, 4, consent.tcfPurpose2BasicAds);
        compositeEncoder.encodeBooleanElement(serialDescriptor, 5, consent.tcfPurpose3PersonalizedAdsProfile);
        compositeEncoder.encodeBooleanElement(serialDescriptor, 6, consent.tcfPurpose4PersonalizedAds);
        compositeEncoder.encodeBooleanElement(serialDescriptor, 7, consent.tcfPurpose7MeasureAdsPerformance);
        compositeEncoder.encodeBooleanElement(serialDescriptor, 8, consent.tcfPurpose9MarketingResearch);
        compositeEncoder.encodeBooleanElement(serialDescriptor, 9, consent.tcfPurpose10ImprovementDataCollection);
        compositeEncoder.encodeBooleanElement(serialDescriptor, 10, consent.getHasDeviceLocationConsent());
        compositeEncoder.encodeBooleanElement(serialDescriptor, 11, consent.getHasTargetedAdvertisingConsent());
        compositeEncoder.encodeBooleanElement(serialDescriptor, 12, consent.getNonPersonalisedAds());
        compositeEncoder.encodeBooleanElement(serialDescriptor, 13, consent.getHasFunctionalConsent());
        compositeEncoder.encodeBooleanElement(serialDescriptor, 14, consent.getHasAnalyticsConsent());

        compositeEncoder.endStructure(serialDescriptor);
    }
}
