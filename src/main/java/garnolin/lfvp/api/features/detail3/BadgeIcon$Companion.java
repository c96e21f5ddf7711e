package garnolin.lfvp.api.features.detail3;

import kotlinx.serialization.KSerializer;

public final class BadgeIcon$Companion {
    public final KSerializer serializer() {
        // Returns the lazily built serializer; repeated calls give the same instance.
        return (KSerializer) BadgeIcon.$cachedSerializer$delegate.getValue();
    }
}
