package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

/**
 * Response object for the DETAIL banner its target, contains a few details of how to find the
 * target for the banner.
 *
 * @property type the target type.
 * @property id the id of the component to which this banner links.
 * @property name the name of the component to which this banner links.
 * @property seasonIndex the index of the season that should be played on click, if any.
 */
@Serializable
data class DetailBannerTargetResponse(
    override val type: String,
    val id: String,
    val name: String,
    val seasonIndex: Int?
) : BannerTargetResponse
