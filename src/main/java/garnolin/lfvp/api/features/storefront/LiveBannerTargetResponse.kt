/*
 * Serializable banner target that points to a live item by its id and SEO key.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class LiveBannerTargetResponse(
    override val type: String,
    val id: String,
    val seoKey: String
) : BannerTargetResponse
