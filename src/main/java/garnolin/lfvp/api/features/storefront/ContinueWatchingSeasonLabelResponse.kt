/*
 * Serializable season label holding label text and a separate accessibility label.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class ContinueWatchingSeasonLabelResponse(
    val label: String,
    val accessibilityLabel: String
)
