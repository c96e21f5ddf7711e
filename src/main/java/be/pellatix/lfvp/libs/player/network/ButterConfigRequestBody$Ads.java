package be.pellatix.lfvp.libs.player.network;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public final class ButterConfigRequestBody$Ads {
    public static final ButterConfigRequestBody$Ads$Companion Companion = new ButterConfigRequestBody$Ads$Companion();
    public final ButterConfigRequestBody$Ads$Provider provider;

    // Used by the serializer; seenFields is the bit mask of decoded elements.
    public ButterConfigRequestBody$Ads(int seenFields, ButterConfigRequestBody$Ads$Provider provider) {
        // Bit 1 marks provider. A mask of 0 throws, naming this descriptor.
        if (1 != (seenFields & 1)) {
            EnumsKt.throwMissingFieldException(seenFields, 1, ButterConfigRequestBody$Ads$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.provider = provider;
    }

    /**
     * This constructor applies no check to provider.
     */
    public ButterConfigRequestBody$Ads(ButterConfigRequestBody$Ads$Provider provider) {
        this.provider = provider;
    }
}
