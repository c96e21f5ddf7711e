package be.pellatix.lfvp.libs.player.network;

import kotlinx.serialization.KSerializer;

public final class ButterErrorBody$Companion {
    /**
     * Returns the shared ButterErrorBody serializer instance.
     */
    public final KSerializer serializer() {
        return ButterErrorBody$$serializer.INSTANCE;
    }
}
