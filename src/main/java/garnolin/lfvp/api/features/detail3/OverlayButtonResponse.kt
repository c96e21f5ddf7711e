/*
 * Serializable ButtonResponse implementation: type, label and overlayId must be present, while
 * accessibilityLabel and icon may be null.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class OverlayButtonResponse(
    val type: String,
    val label: String,
    val accessibilityLabel: String?,
    val icon: ButtonIcon?,
    val overlayId: String,
): ButtonResponse
