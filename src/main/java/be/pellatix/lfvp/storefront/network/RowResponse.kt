/*
 * Models the rows of a storefront page as a sealed family of data classes that Moshi parses. The
 * companion's factory peeks at each row object's "rowType" value and picks the matching subtype.
 * It then hands the whole object to that subtype's generated adapter, so every subtype also keeps
 * the label in its own rowType field. Nested teaser, tile, profile and channel classes are read
 * through their own generated adapters, which the row's adapter calls. A parameter with a default
 * (an empty list or null) keeps it when its key is absent, while a missing required parameter
 * fails the parse.
 */
package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.marketingmodels.network.MarketingCallToActionResponse
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.util.Date

/**
 * One row of a storefront page, chosen by its "rowType". A row type this list does not name fails
 * the parse of the page.
 */
sealed class RowResponse {

    /**
     * Required on every subtype and never given a default, so a row without an id fails the parse.
     */
    abstract val id: String
    /**
     * Holds the same label the factory matched: a row sent with "rowType": "MID_BANNER" becomes a
     * Banner whose rowType is "MID_BANNER", not "Banner".
     */
    abstract val rowType: String
    /**
     * Non-null in every subtype, so a row sent with "metaData": null fails.
     */
    abstract val metaData: TrackingMetaDataResponse

    /**
     * A missing teasers key gives an empty list here, whereas ContinueWatching requires its
     * teasers.
     */
    @JsonClass(generateAdapter = true)
    data class Top10(
        override val id: String,
        override val rowType: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String,
        val teasers: List<Teaser> = listOf(),
    ) : RowResponse() {

        /**
         * Only detailId and title are required. portraitImageUrl and portraitOverlayImageUrl are
         * nullable without a default, so a missing key gives null, the same as an explicit null.
         */
        @JsonClass(generateAdapter = true)
        data class Teaser(
            val trailerId: String? = null,
            val detailId: String,
            val title: String,
            val titleArtImageUrl: String? = null,
            val portraitImageUrl: String?,
            val portraitOverlayImageUrl: String?,
            val description: String? = null,
            val editorialByline: String? = null,
            val heroImageUrl: String? = null,
            val labels: List<TeaserLabelResponse> = listOf(),
            val premiumProductLogo: PremiumProductLogoResponse? = null,
        )
    }

    /**
     * Unlike MyList and the swimlanes, teaserStyle here is non-null and teasers has no default, so
     * both keys must be present.
     */
    @JsonClass(generateAdapter = true)
    data class ContinueWatching(
        override val id: String,
        override val rowType: String,
        override val metaData: TrackingMetaDataResponse,
        val hasDetail: Boolean,
        val title: String,
        val teaserStyle: TeaserStyleResponse,
        val teasers: List<Teaser>,
    ) : RowResponse() {

        /**
         * Only title, playableId, detailId and userProgressPercentage are required. Its adapter in
         * this package reads playerPositionSeconds from the JSON key "player_position_seconds".
         */
        @JsonClass(generateAdapter = true)
        data class Teaser(
            val title: String,
            val titleArtImageUrl: String? = null,
            val playableId: String,
            val detailId: String,
            val imageUrl: String?,
            val overlayImageUrl: String?,
            val userProgressPercentage: Int,
            val playerPositionSeconds: Int? = null,
            val durationSeconds: Int? = null,
            val broadcastTimestamp: Long? = null,
            val seasonLabel: SeasonLabel? = null,
            val availabilityLabel: String? = null,
            val blockingOverlayId: String? = null,
            val description: String? = null,
            val trailerId: String? = null,
            val heroImageUrl: String? = null,
            val labels: List<TeaserLabelResponse> = listOf(),
            val premiumProductLogo: PremiumProductLogoResponse? = null,
            val editorialByline: String? = null,
        ) {

            /**
             * Arrives as a nested object with two required strings, not as a plain string.
             */
            @JsonClass(generateAdapter = true)
            data class SeasonLabel(
                val label: String,
                val accessibilityLabel: String,
            )
        }
    }

    /**
     * teasers defaults to an empty list when the key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class LiveChannels(
        override val id: String,
        override val rowType: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String,
        val teasers: List<Teaser> = listOf(),
    ) : RowResponse() {

        /**
         * startsAt and endsAt are java.util.Date, for which Moshi has no built-in adapter, so the
         * Moshi that parses this row needs a Date adapter registered. Both are nullable but have
         * no default.
         */
        @JsonClass(generateAdapter = true)
        data class Teaser(
            val name: String,
            val channelId: String,
            val channelSeoKey: String,
            val overlayImageUrl: String,
            val progressGradientStart: String,
            val progressGradientEnd: String,
            val description: String? = null,
            val trailerId: String? = null,
            val heroImageUrl: String? = null,
            val labels: List<TeaserLabelResponse> = listOf(),
            val title: String,
            val titleArtImageUrl: String? = null,
            val teaserImageUrl: String,
            val startsAt: Date?,
            val endsAt: Date?,
            val premiumProductLogo: PremiumProductLogoResponse? = null,
            val editorialByline: String? = null,
        )
    }

    /**
     * Every field but byline is required, including the nested background image and the call to
     * action.
     */
    @JsonClass(generateAdapter = true)
    data class MarketingBillboard(
        override val id: String,
        override val rowType: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String,
        val byline: String?,
        val backgroundImage: BackgroundImage,
        val callToAction: MarketingCallToActionResponse,
    ) : RowResponse() {

        /**
         * Three required URLs, one per size in the key name; a missing one fails the whole
         * billboard row.
         */
        @JsonClass(generateAdapter = true)
        data class BackgroundImage(
            val url800x240: String,
            val url1000x320: String,
            val url2000x400: String,
        )
    }

    /**
     * teaserStyle may be null here, and teasers defaults to an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class MyList(
        override val id: String,
        override val rowType: String,
        override val metaData: TrackingMetaDataResponse,
        val hasDetail: Boolean,
        val title: String,
        val teaserStyle: TeaserStyleResponse?,
        val teasers: List<DefaultTeaserResponse> = listOf(),
    ) : RowResponse()

    /**
     * Parsed by RowResponse_KidsProfileSwitcherJsonAdapter. profiles becomes an empty list when
     * its key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class KidsProfileSwitcher(
        override val id: String,
        override val rowType: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String,
        val profiles: List<Profile> = listOf(),
    ) : RowResponse() {

        /**
         * Each profile must carry a nested color object.
         */
        @JsonClass(generateAdapter = true)
        data class Profile(
            val id: String,
            val name: String,
            val color: Color,
        ) {

            /**
             * All four fields are required. start and end are kept as the strings sent, with no
             * parsing into colour values.
             */
            @JsonClass(generateAdapter = true)
            data class Color(
                val id: Int,
                val start: String,
                val end: String,
                val name: String,
            )
        }
    }

    /**
     * The only row whose title may be null; tiles defaults to an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class Springboard(
        override val id: String,
        override val rowType: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String?,
        val tiles: List<Tile> = listOf(),
    ) : RowResponse() {

        /**
         * All four fields are required, including a non-null navigation target.
         */
        @JsonClass(generateAdapter = true)
        data class Tile(
            val title: String,
            val target: NavigationTargetResponse,
            val imageUrl: String,
            val hoverImageUrl: String,
        )
    }

    /**
     * Has the same fields as SwimlaneLandscape; only the rowType label tells the two apart.
     */
    @JsonClass(generateAdapter = true)
    data class SwimlanePortrait(
        override val id: String,
        override val rowType: String,
        override val metaData: TrackingMetaDataResponse,
        val hasDetail: Boolean,
        val title: String,
        val teaserStyle: TeaserStyleResponse?,
        val brandingStyle: BrandingStyleResponse?,
        val teasers: List<DefaultTeaserResponse> = listOf(),
    ) : RowResponse()

    /**
     * Picked for "SWIMLANE_LANDSCAPE"; teaserStyle and brandingStyle may be null.
     */
    @JsonClass(generateAdapter = true)
    data class SwimlaneLandscape(
        override val id: String,
        override val rowType: String,
        override val metaData: TrackingMetaDataResponse,
        val hasDetail: Boolean,
        val title: String,
        val teaserStyle: TeaserStyleResponse?,
        val brandingStyle: BrandingStyleResponse?,
        val teasers: List<DefaultTeaserResponse> = listOf(),
    ) : RowResponse()

    /**
     * A top banner and a mid banner carry the same single teaser.
     */
    @JsonClass(generateAdapter = true)
    data class TopBanner(
        override val id: String,
        override val rowType: String,
        override val metaData: TrackingMetaDataResponse,
        val teaser: BannerTeaserResponse,
    ) : RowResponse()

    /**
     * Picked for the label "MID_BANNER", not "BANNER", so a row sent as "BANNER" fails the parse.
     */
    @JsonClass(generateAdapter = true)
    data class Banner(
        override val id: String,
        override val rowType: String,
        override val metaData: TrackingMetaDataResponse,
        val teaser: BannerTeaserResponse,
    ) : RowResponse()

    /**
     * channels defaults to an empty list. Each channel nests days, and each day nests teasers.
     */
    @JsonClass(generateAdapter = true)
    data class TvGuide(
        override val id: String,
        override val rowType: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String,
        val channels: List<ChannelResponse> = listOf(),
    ) : RowResponse() {

        // activeDayIndex is taken as sent; this class does not bound it against days.
        @JsonClass(generateAdapter = true)
        data class ChannelResponse(
            val id: String,
            val title: String,
            val logoUrl: String,
            val activeDayIndex: Int,
            val days: List<DayResponse> = listOf(),
        ) {

            /**
             * activeTeaserIndex is likewise taken as sent; teasers defaults to an empty list.
             */
            @JsonClass(generateAdapter = true)
            data class DayResponse(
                val label: String,
                val accessibilityLabel: String,
                val activeTeaserIndex: Int,
                val teasers: List<TeaserResponse> = listOf(),
            ) {

                /**
                 * label is required. target and blockingOverlayId are nullable without defaults,
                 * so absent keys give null.
                 */
                @JsonClass(generateAdapter = true)
                data class TeaserResponse(
                    val title: String,
                    val imageUrl: String?,
                    val overlayImageUrl: String?,
                    val label: LabelResponse,
                    val target: NavigationTargetResponse?,
                    val blockingOverlayId: String?,
                ) {

                    /**
                     * emphasized is a required boolean; a missing or null value fails the teaser.
                     */
                    @JsonClass(generateAdapter = true)
                    data class LabelResponse(
                        val text: String,
                        val emphasized: Boolean,
                    )
                }
            }
        }
    }

    companion object {
        // Registered on the storefront's Moshi; "rowType" picks the subtype.
        @JvmField
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<RowResponse> =
            PolymorphicJsonAdapterFactory.of(RowResponse::class.java, "rowType")
                .withSubtype(Top10::class.java, "TOP_10")
                .withSubtype(ContinueWatching::class.java, "CONTINUE_WATCHING")
                .withSubtype(LiveChannels::class.java, "LIVE_CHANNELS")
                .withSubtype(MarketingBillboard::class.java, "MARKETING_BILLBOARD")
                .withSubtype(MyList::class.java, "MY_LIST")
                .withSubtype(KidsProfileSwitcher::class.java, "KIDS_PROFILE_SWITCHER")
                .withSubtype(Springboard::class.java, "SPRINGBOARD")
                .withSubtype(SwimlanePortrait::class.java, "SWIMLANE_PORTRAIT")
                .withSubtype(SwimlaneLandscape::class.java, "SWIMLANE_LANDSCAPE")
                .withSubtype(TopBanner::class.java, "TOP_BANNER")
                .withSubtype(Banner::class.java, "MID_BANNER")
                .withSubtype(TvGuide::class.java, "TV_GUIDE")
    }
}
