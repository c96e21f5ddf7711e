package garnolin.lfvp.api.features.explore;

import kotlinx.serialization.KSerializer;

public final class RowResponse$Companion {
    public static final RowResponse$Companion $$INSTANCE = new RowResponse$Companion();

    /**
     * Always returns the one shared RowResponseSerializer, so every caller gets the same dispatch
     * by "type".
     */
    public final KSerializer serializer() {
        return RowResponseSerializer.INSTANCE;
    }
}
