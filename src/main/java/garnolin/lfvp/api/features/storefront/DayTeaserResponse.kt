/*
 * Serializable day teaser with a label, a title, optional image URLs and an optional blocking
 * overlay id.
 */
package garnolin.lfvp.api.features.storefront

import garnolin.lfvp.api.components.navigation.NavigationTargetResponse
import garnolin.lfvp.api.components.navigation.NavigationTargetResponseSerializer

import kotlinx.serialization.Serializable

@Serializable
data class DayTeaserResponse(
    val label: DayTeaserLabelResponse,
    val blockingOverlayId: String?,
    @Serializable(with = NavigationTargetResponseSerializer::class)
    val target: NavigationTargetResponse?,
    val title: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
)
