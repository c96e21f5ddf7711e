/*
 * Serializable teaser; imageUrl may be null, yet its key is still required.
 */
package garnolin.lfvp.api.components.integrations.home.channel

import kotlinx.serialization.Serializable

@Serializable
data class TeaserResponse(
    val title: String,
    val imageUrl: String?,
    val detailId: String,
)
