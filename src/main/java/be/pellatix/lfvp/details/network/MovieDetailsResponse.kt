/*
 * Holds a movie's detail payload, with a default for every property so JSON missing any field
 * still decodes. Nested objects such as availability, upsell and playButton are optional, and
 * abroad and blockedFor override members of BaseDetailResponse.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonClass

import java.util.Date

/**
 * createdAt defaults to the clock time at construction, so a payload lacking it records when it
 * was decoded; type falls back to MOVIE.
 */
@JsonClass(generateAdapter = true)
data class MovieDetailsResponse(
    override val abroad: Boolean = false,
    val id: String = "",
    val playerPositionSeconds: Long = 0,
    val durationSeconds: Int? = null,
    val name: String = "",
    val productionYear: Int? = null,
    val description: String? = null,
    val backgroundImageUrl: String? = null,
    val portraitTeaserImageUrl: String? = null,
    val portraitTeaserOverlayImageUrl: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val availability: DetailAvailabilityResponse? = null,
    val channelLogoUrl: String? = null,
    val broadcastTimestamp: Date? = null,
    override val blockedFor: String? = null,
    val downloadAllowed: Boolean = false,
    val ratingIcons: List<String> = emptyList(),
    val meta: List<MetaDataResponse> = emptyList(),
    val addedToMyList: Boolean = false,
    val moreLikeThis: MoreLikeThisResponse? = null,
    val comingSoon: ComingSoonResponse? = null,
    val playButton: PlayButtonResponse? = null,
    val activeTrailerId: String? = null,
    val premiumProductLogoUrl: String? = null,
    val upsell: DetailUpsellResponse? = null,
    val type: String = "MOVIE"
) : BaseDetailResponse()
