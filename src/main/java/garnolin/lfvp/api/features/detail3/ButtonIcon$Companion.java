package garnolin.lfvp.api.features.detail3;

import kotlinx.serialization.KSerializer;

public final class ButtonIcon$Companion {
    public final KSerializer serializer() {
        // Returns the lazily built serializer; repeated calls give the same instance.
        return (KSerializer) ButtonIcon.$cachedSerializer$delegate.getValue();
    }
}
