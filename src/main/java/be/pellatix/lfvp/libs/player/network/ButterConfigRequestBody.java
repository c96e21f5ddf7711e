package be.pellatix.lfvp.libs.player.network;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

/**
 * Both constructors fill the same three fields. The serializer uses the bit-mask constructor, and
 * other callers use the plain one.
 */
@Serializable
public final class ButterConfigRequestBody {
    public static final ButterConfigRequestBody$Companion Companion = new ButterConfigRequestBody$Companion();
    public final String deviceType;
    public final String zone;
    public final ButterConfigRequestBody$Ads ads;

    // Used by the serializer; seenFields is the bit mask of decoded elements (all three are required).
    public ButterConfigRequestBody(int seenFields, String deviceType, String zone, ButterConfigRequestBody$Ads ads) {
        // Bits 1, 2 and 4 stand for deviceType, zone and ads. For example, a mask of 5 has no
        // zone, so this throws.
        if (7 != (seenFields & 7)) {
            EnumsKt.throwMissingFieldException(seenFields, 7, ButterConfigRequestBody$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.deviceType = deviceType;
        this.zone = zone;
        this.ads = ads;
    }

    public ButterConfigRequestBody(String deviceType, String zone, ButterConfigRequestBody$Ads ads) {
        // getClass() throws NullPointerException when zone is null.
        zone.getClass();
        this.deviceType = deviceType;
        this.zone = zone;
        this.ads = ads;
    }

}
