/*
 * Teaser payload read by a Moshi-generated adapter. Title and detailId are required strings,
 * imageUrl and overlayImageUrl are nullable without defaults, and the other fields fall back to
 * null or an empty label list.
 */
package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultTeaserResponse(
    val title: String,
    val titleArtImageUrl: String? = null,
    val detailId: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val comingSoon: ComingSoonResponse? = null,
    val description: String? = null,
    val trailerId: String? = null,
    val heroImageUrl: String? = null,
    val labels: List<TeaserLabelResponse> = listOf(),
    val premiumProductLogo: PremiumProductLogoResponse? = null,
)
