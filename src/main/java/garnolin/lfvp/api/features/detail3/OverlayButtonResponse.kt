package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

/**
 * Label, accessibilityLabel and icon fulfil ButtonResponse; type and overlayId must be present.
 */
@Serializable
data class OverlayButtonResponse(
    val type: String,
    override val label: String,
    override val accessibilityLabel: String?,
    override val icon: ButtonIcon?,
    val overlayId: String,
): ButtonResponse
