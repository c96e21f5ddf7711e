package garnolin.lfvp.api;

import kotlinx.serialization.KSerializer;

public final class RatingIcon$Companion {
    /**
     * Returns the single lazily built RatingIcon serializer; every call shares that one instance.
     */
    public final KSerializer serializer() {
        return (KSerializer) RatingIcon.$cachedSerializer$delegate.getValue();
    }
}
