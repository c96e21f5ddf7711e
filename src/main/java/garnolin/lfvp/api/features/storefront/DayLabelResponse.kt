package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * Day label with its accessibility text.
 */
@Serializable
data class DayLabelResponse(
    val label: String,
    val accessibilityLabel: String,
)
