/*
 * Serializable badge with a required label and highlight flag; icon and accessibility label may be
 * null.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
public data class BadgeResponse(
    val icon: BadgeIcon?,
    val label: String,
    val highlighted: Boolean,
    val accessibilityLabel: String?
)
