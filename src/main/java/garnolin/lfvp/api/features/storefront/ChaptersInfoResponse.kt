/*
 * Carries chapter header text, with an optional title-art image URL and subtitle.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
public data class ChaptersInfoResponse(
    val titleArtImageUrl: String?,
    val title: String,
    val subtitle: String?
)
