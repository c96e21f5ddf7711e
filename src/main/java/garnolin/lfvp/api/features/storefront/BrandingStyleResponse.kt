package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/** The branding of a swimlane; decoded through BrandingStyleResponseSerializer by its "type". */
@Serializable(with = BrandingStyleResponseSerializer::class)
interface BrandingStyleResponse {
    val type: BrandingStyleType
}

@Serializable
data class BrandingStyleResponseUnknown(override val type: BrandingStyleType = BrandingStyleType.UNKNOWN) : BrandingStyleResponse
