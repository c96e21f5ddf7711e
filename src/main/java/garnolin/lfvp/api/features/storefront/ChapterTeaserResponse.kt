/*
 * Holds one chapter teaser: its playback position, title and optional image URL.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
public data class ChapterTeaserResponse(
    val playbackPositionMillis: Int,
    val title: String,
    val imageUrl: String?
)
