/*
 * Serializable button model implementing ButtonResponse; decoding requires type, label and seoKey,
 * while accessibilityLabel and icon may be null.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class LiveButtonResponse(
    val type: String,
    val label: String,
    val accessibilityLabel: String?,
    val icon: ButtonIcon?,
    val seoKey: String
): ButtonResponse
