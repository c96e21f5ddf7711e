/*
 * Holds one season's network payload; episodes, index and upsell have defaults, while the popup
 * and two banner fields must be passed explicitly, possibly as null.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse.PopUp
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramSeasonResponse(
    val episodes: List<ProgramEpisodeResponse> = emptyList(),
    val index: Int = 0,
    val upsell: UpsellResponse? = null,
    val upsellEpisodePopup: PopUp?,
    val upsellBanner: UpsellBannerResponse?,
    val duplicateContentBanner: DuplicateContentBannerResponse?,
)
