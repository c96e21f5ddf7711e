/*
 * Describes the JSON shapes of VOD teaser entries as variants of one sealed type, each extending
 * TeaserResponseBase and each with a generated Moshi adapter. Marketing, MyList and Swimlane turn
 * themselves into domain teasers through toModel. It first converts the response target to a
 * domain target and builds a model only when that gives a VodTarget. ContinueWatching and Top10
 * carry data only and have no conversion. Every conversion keeps just the top and from labels of
 * the coming-soon data.
 */
package be.pellatix.lfvp.storefront.network.teaser

import ad.ComingSoonInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import pi.ListTeaser
import pi.MarketingTeaser
import wi.BlockedFor
import wi.ContentTarget
import wt.TeaserResponseBase
import xc.VodTarget

sealed class VodTeaserResponse {
    @JsonClass(generateAdapter = true)
    data class ContinueWatching(
        val title: String = "",
        val target: ContentTarget,
        val blockedFor: BlockedFor?,
        val detailTarget: ContentTarget,
        val imageUrl: String?,
        val overlayImageUrl: String?,
        val comingSoon: ComingSoonResponse? = null,
        val userProgressPercentage: Int,
        @Json(name = "player_position_seconds")
        val playerPositionSeconds: Long = 0L,
        val durationSeconds: Int? = null,
        val broadcastTimestamp: Date? = null,
        val label: String? = null,
        val availabilityLabel: String? = null,
    ) : TeaserResponseBase()

    /**
     * showOverlay defaults to true when the key is missing, so the overlay stays on unless the
     * payload sets it to false.
     */
    @JsonClass(generateAdapter = true)
    data class Marketing(
        val title: String,
        val target: ContentTarget,
        val comingSoon: ComingSoonResponse? = null,
        val tagline: String?,
        val bannerAltText: String?,
        val largeImageUrl: String,
        val mediumImageUrl: String,
        val mobileImageUrl: String,
        val overlayImageUrl: String?,
        val showOverlay: Boolean = true,
        val trailerId: String?,
        val addedToMyList: Boolean,
        val logoUrl: String?,
    ) : TeaserResponseBase() {
        /**
         * Returns null when the converted target is null. A non-null target of any type other than
         * VodTarget fails the nullable cast with a ClassCastException instead.
         */
        fun toModel(): MarketingTeaser? {
            val vodTarget = target.toDomain().unwrap() as VodTarget?

            return vodTarget?.let {
                MarketingTeaser(
                    title = title,
                    target = vodTarget,
                    comingSoon = comingSoon?.let {
                        ComingSoonInfo(
                            topLabel = it.topLabel,
                            fromLabel = it.fromLabel
                        )
                    },
                    tagline = tagline,
                    bannerAltText = bannerAltText,
                    largeImageUrl = largeImageUrl,
                    mediumImageUrl = mediumImageUrl,
                    mobileImageUrl = mobileImageUrl,
                    showOverlay = showOverlay,
                    trailerId = trailerId,
                    addedToMyList = addedToMyList,
                    logoUrl = logoUrl
                )
            }
        }
    }

    /**
     * Has the same fields as Swimlane and maps to the same ListTeaser model, so only the variant
     * type tells the two apart.
     */
    @JsonClass(generateAdapter = true)
    data class MyList(
        val title: String,
        val target: ContentTarget,
        val blockedFor: BlockedFor?,
        val imageUrl: String?,
        val overlayImageUrl: String?,
        val comingSoon: ComingSoonResponse? = null,
    ) : TeaserResponseBase() {
        fun toModel(): ListTeaser? {
            val vodTarget = target.toDomain().unwrap() as VodTarget?

            return vodTarget?.let {
                ListTeaser(
                    target = vodTarget,
                    blockedFor = blockedFor?.toDomain(),
                    comingSoon = comingSoon?.let {
                        ComingSoonInfo(
                            topLabel = it.topLabel,
                            fromLabel = it.fromLabel
                        )
                    },
                    title = title,
                    imageUrl = imageUrl,
                    overlayImageUrl = overlayImageUrl
                )
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Swimlane(
        val title: String,
        val target: ContentTarget,
        val blockedFor: BlockedFor?,
        val imageUrl: String?,
        val overlayImageUrl: String?,
        val comingSoon: ComingSoonResponse? = null,
    ) : TeaserResponseBase() {
        /**
         * Matches MyList.toModel step for step: same null rule for the target, same field copying.
         */
        fun toModel(): ListTeaser? {
            val vodTarget = target.toDomain().unwrap() as VodTarget?

            return vodTarget?.let {
                ListTeaser(
                    target = vodTarget,
                    blockedFor = blockedFor?.toDomain(),
                    comingSoon = comingSoon?.let {
                        ComingSoonInfo(
                            topLabel = it.topLabel,
                            fromLabel = it.fromLabel
                        )
                    },
                    title = title,
                    imageUrl = imageUrl,
                    overlayImageUrl = overlayImageUrl
                )
            }
        }
    }

    /**
     * A plain class, not a data class, so it gets no generated equals, hashCode, toString or copy.
     * Every property is nullable, including target.
     */
    @JsonClass(generateAdapter = true)
    class Top10(
        val title: String?,
        val target: ContentTarget?,
        val imageUrl: String?,
        val overlayImageUrl: String?,
        val blockedFor: BlockedFor?
    ) : TeaserResponseBase()
}
