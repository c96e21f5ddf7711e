package be.pellatix.lfvp.libs.player.network;

import kotlinx.serialization.KSerializer;

public final class ButterConfigRequestBody$Ads$Provider$Companion {
    public final KSerializer serializer() {
        return ButterConfigRequestBody$Ads$Provider$$serializer.INSTANCE;
    }
}
