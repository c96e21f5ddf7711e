/*
 * Holds a marketing button's label and the navigation target it leads to.
 */
package garnolin.lfvp.api.components.marketing

import garnolin.lfvp.api.components.navigation.NavigationTargetResponse
import garnolin.lfvp.api.components.navigation.NavigationTargetResponseSerializer
import kotlinx.serialization.Serializable

/**
 * Neither field has a default or is nullable, so decoding fails when either is absent.
 */
@Serializable
public data class MarketingCallToActionResponse(
    val label: String,
    @Serializable(with = NavigationTargetResponseSerializer::class)
    val target: NavigationTargetResponse,
)
