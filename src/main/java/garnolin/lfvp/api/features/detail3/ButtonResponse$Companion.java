package garnolin.lfvp.api.features.detail3;

import kotlinx.serialization.KSerializer;

public final class ButtonResponse$Companion {
    public static final ButtonResponse$Companion $$INSTANCE = new ButtonResponse$Companion();

    /**
     * Same serializer instance for every caller, because it holds no per-call state.
     */
    public final KSerializer serializer() {
        return ButtonResponseSerializer.INSTANCE;
    }
}
