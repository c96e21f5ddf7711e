package be.pellatix.lfvp.libs.player.network;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

/**
 * Holds the three ad identifiers, and any of them may be null.
 */
@Serializable
public final class ButterConfigRequestBody$Ads$Provider {
    public static final ButterConfigRequestBody$Ads$Provider$Companion Companion = new ButterConfigRequestBody$Ads$Provider$Companion();
    public final String advertisingNetworkUserId;
    public final String gdprConsentString;
    public final String googleAdvertisingId;

    // Used by the serializer; seenFields is the bit mask of decoded elements (all three are required).
    public ButterConfigRequestBody$Ads$Provider(String advertisingNetworkUserId, String gdprConsentString, String googleAdvertisingId, int seenFields) {
        // Bits 1, 2 and 4 follow declaration order. For example, a mask of 6 lacks
        // advertisingNetworkUserId and throws.
        if (7 != (seenFields & 7)) {
            EnumsKt.throwMissingFieldException(seenFields, 7, ButterConfigRequestBody$Ads$Provider$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.advertisingNetworkUserId = advertisingNetworkUserId;
        this.gdprConsentString = gdprConsentString;
        this.googleAdvertisingId = googleAdvertisingId;
    }

    /**
     * No checks are made here, so all three values may be null.
     */
    public ButterConfigRequestBody$Ads$Provider(String advertisingNetworkUserId, String gdprConsentString, String googleAdvertisingId) {
        this.advertisingNetworkUserId = advertisingNetworkUserId;
        this.gdprConsentString = gdprConsentString;
        this.googleAdvertisingId = googleAdvertisingId;
    }

}
