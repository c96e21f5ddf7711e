package be.pellatix.lfvp.libs.player.network;

import kotlinx.serialization.KSerializer;

public final class ButterConfigRequestBody$Ads$Companion {
    /**
     * Returns the shared Ads serializer instance.
     */
    public final KSerializer serializer() {
        return ButterConfigRequestBody$Ads$$serializer.INSTANCE;
    }
}
