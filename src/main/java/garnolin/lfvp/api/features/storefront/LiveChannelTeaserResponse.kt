/*
 * Holds one live channel teaser, decoded by kotlinx.serialization, with the premium product logo
 * nested as its own response type.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * No property has a default, so every key must be present when decoding, and nullable ones accept
 * JSON null.
 */
@Serializable
data class LiveChannelTeaserResponse(
	val name: String,
	val channelId: String,
	val channelSeoKey: String,
	val overlayImageUrl: String,
	val progressGradientStart: String,
	val progressGradientEnd: String,
	val description: String?,
	val trailerId: String?,
	val heroImageUrl: String?,
	val labels: List<String>,
	val title: String,
	val titleArtImageUrl: String?,
	val teaserImageUrl: String,
	val startsAt: Instant?,
	val endsAt: Instant?,
	val premiumProductLogo: PremiumProductLogoResponse?,
	val editorialByline: String?,
)
