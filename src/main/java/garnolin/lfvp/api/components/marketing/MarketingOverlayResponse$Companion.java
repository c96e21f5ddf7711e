package garnolin.lfvp.api.components.marketing;

import kotlinx.serialization.KSerializer;

public final class MarketingOverlayResponse$Companion {
    public static final MarketingOverlayResponse$Companion $$INSTANCE = new MarketingOverlayResponse$Companion();

    public final KSerializer<MarketingOverlayResponse> serializer() {
        // Always returns the one serializer for the interface, never a per-subtype one.
        return MarketingOverlayResponseSerializer.INSTANCE;
    }
}
