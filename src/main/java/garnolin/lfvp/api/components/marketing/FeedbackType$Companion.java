package garnolin.lfvp.api.components.marketing;

import kotlinx.serialization.KSerializer;

public final class FeedbackType$Companion {
    public final KSerializer<FeedbackType> serializer() {
        // The first call triggers creation of the cached serializer.
        return (KSerializer) FeedbackType.$cachedSerializer$delegate.getValue();
    }
}
