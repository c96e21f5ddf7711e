/*
 * Carries one decoded detail payload as an immutable value, built by a Moshi-generated JSON
 * adapter. Most fields declare defaults, and nested objects and lists come from sibling response
 * types. The abroad and blockedFor fields override members of BaseDetailResponse, so code working
 * on that base type reads their values from here.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonClass

/**
 * The generated adapter calls this constructor, so a key absent from the JSON takes its declared
 * default: false for flags, empty lists, null for optional objects, and PROGRAM for type.
 * productionYear is the only field with no default.
 */
@JsonClass(generateAdapter = true)
data class ProgramDetailsResponse(
    override val abroad: Boolean = false,
    val id: String = "",
    val name: String = "",
    val productionYear: Int?,
    val description: String? = null,
    val backgroundImageUrl: String? = null,
    val portraitTeaserImageUrl: String? = null,
    val portraitTeaserOverlayImageUrl: String? = null,
    val activeEpisodeId: String? = null,
    val activeTrailerId: String? = null,
    val watching: Boolean = false,
    val channelLogoUrl: String? = null,
    override val blockedFor: String? = null,
    val ratingIcons: List<String> = emptyList(),
    val meta: List<MetaDataResponse> = emptyList(),
    val addedToMyList: Boolean = false,
    val seasonIndices: List<Int> = emptyList(),
    val selectedSeason: ProgramSeasonResponse? = null,
    val linkedContent: List<LinkedContentResponse> = emptyList(),
    val moreLikeThis: MoreLikeThisResponse? = null,
    val catchUpEpisode: ProgramEpisodeResponse? = null,
    val comingSoon: ComingSoonResponse? = null,
    val playButton: PlayButtonResponse? = null,
    val nextEpisodeAvailability: String? = null,
    val premiumProductLogoUrl: String? = null,
    val upsell: DetailUpsellResponse? = null,
    val type: String = "PROGRAM",
) : BaseDetailResponse()
