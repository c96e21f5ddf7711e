/*
 * Serializable teaser: title and detailId are non-null; both image URLs and the nested
 * ComingSoonResponse may be null.
 */
package garnolin.lfvp.api.components.defaultteaser

import kotlinx.serialization.Serializable

@Serializable
data class DefaultTeaserResponse(
    val title: String,
    val detailId: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val comingSoon: ComingSoonResponse?,
)
