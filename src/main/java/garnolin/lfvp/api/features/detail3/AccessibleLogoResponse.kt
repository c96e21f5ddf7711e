/*
 * Serializable holder pairing a logo's image URL with its accessibility label.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
public data class AccessibleLogoResponse(
    val imageUrl: String,
    val accessibilityLabel: String,
)
