/*
 * Holds a related title's teaser for kotlinx serialization: title and detail id are required, and
 * both image URLs may be null.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class RelatedTitleTeaserResponse(
    val title: String,
    val detailId: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
)
