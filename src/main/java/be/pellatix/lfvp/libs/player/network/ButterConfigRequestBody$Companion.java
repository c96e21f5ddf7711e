package be.pellatix.lfvp.libs.player.network;

import kotlinx.serialization.KSerializer;

public final class ButterConfigRequestBody$Companion {
    /**
     * Returns the shared instance, so no serializer is created per call.
     */
    public final KSerializer serializer() {
        return ButterConfigRequestBody$$serializer.INSTANCE;
    }
}
