/*
 * Serializable season data: its list of episodes, its index and a duplicate-content banner that
 * may be null.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class SeasonResponse(
    val episodes: List<EpisodeResponse>,
    val index: Int,
    val duplicateContentBanner: DuplicateContentBannerResponse?,
)
