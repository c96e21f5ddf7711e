/*
 * Serializable details shown with a play button, such as title, description and progress
 * percentage; every field may be null.
 */
package garnolin.lfvp.api.features.detail3

import garnolin.lfvp.api.LabelResponse
import kotlinx.serialization.Serializable

@Serializable
data class PlayButtonInfoResponse(
    val title: String?,
    val titleAccessibilityLabel: String?,
    val description: String?,
    val userProgressPercentage: Int?,
    val label: LabelResponse?,
    val badge: BadgeResponse?
)
