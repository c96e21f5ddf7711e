package garnolin.lfvp.api.components.marketing;

import kotlinx.serialization.Serializable;

/**
 * The concrete subtype is chosen by a custom serializer. MarketingOverlayResponseUnknown is one of
 * the subtypes.
 */
@Serializable(with = MarketingOverlayResponseSerializer.class)
public interface MarketingOverlayResponse {
    public static final MarketingOverlayResponse$Companion Companion = MarketingOverlayResponse$Companion.$$INSTANCE;
}
