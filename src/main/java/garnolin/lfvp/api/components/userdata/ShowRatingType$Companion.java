package garnolin.lfvp.api.components.userdata;

import kotlinx.serialization.KSerializer;

public final class ShowRatingType$Companion {
    /**
     * Returns the lazily built serializer; repeated calls give the same instance.
     */
    public final KSerializer serializer() {
        return (KSerializer) ShowRatingType.$cachedSerializer$delegate.getValue();
    }
}
