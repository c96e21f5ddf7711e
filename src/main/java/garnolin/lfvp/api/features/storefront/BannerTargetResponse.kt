package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/** Where a banner leads; decoded through BannerTargetResponseSerializer by its "type". */
@Serializable(with = BannerTargetResponseSerializer::class)
interface BannerTargetResponse {
    val type: String
}

@Serializable
data class BannerTargetResponseUnknown(override val type: String = "") : BannerTargetResponse
