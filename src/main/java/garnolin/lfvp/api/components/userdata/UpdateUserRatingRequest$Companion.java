package garnolin.lfvp.api.components.userdata;

import kotlinx.serialization.KSerializer;

public final class UpdateUserRatingRequest$Companion {
    /**
     * Always the single shared serializer instance, so nothing is allocated per call.
     */
    public final KSerializer serializer() {
        return UpdateUserRatingRequest$$serializer.INSTANCE;
    }
}
