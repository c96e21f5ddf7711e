package garnolin.lfvp.api.components.marketing;

import kotlinx.serialization.KSerializer;

public final class FeedbackRequest$Companion {
    /**
     * Returns the shared singleton serializer, never a new one.
     */
    public final KSerializer serializer() {
        return FeedbackRequest$$serializer.INSTANCE;
    }
}
