/*
 * Describes every kind of storefront row as a closed hierarchy of immutable data classes. Each row
 * exposes a String id and carries TrackingMetaData beside its own content, which is often a title
 * and a list of nested teaser types. Small interfaces cut across the rows: HeroTeaser and
 * DetailTeaser let code treat teasers from different rows alike by trailerId or detailId, Editable
 * marks a row, and Banner groups the banner-style rows. The only behaviour here is TvGuide
 * deriving its id; consumers branch on the concrete subtype and read its fields.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import arrow.core.NonEmptyList
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import java.util.Date

/**
 * Every subtype is a data class, so equals, hashCode and copy work from constructor parameters
 * only, and list fields compare by content.
 */
@Suppress("MaxLineLength")
sealed class Swimlane {

    /**
     * Swimlane is sealed, so a `when` over it must cover every row type below.
     * Adding a subtype breaks every exhaustive `when` that has no else branch.
     */
    abstract val id: String

    /**
     * A marker with no members, recognised with an is check; in this file only MyList implements
     * it.
     */
    interface Editable

    /**
     * Implemented by the teasers of MyList, Top10, ComingSoon, ContinueWatching, Default and Live,
     * so code that needs only trailerId can take teasers from any of those rows.
     */
    interface HeroTeaser {

        /**
         * Null is allowed, and every implementer overrides it as a nullable constructor property.
         */
        val trailerId: String?
    }

    /**
     * A teaser that can stand in a swimlane detail (see all) and opens the detail page.
     */
    interface DetailTeaser {

        /**
         * Required and non-null, unlike trailerId. Top10.Teaser has its own detailId but does not
         * implement this interface, so it cannot be passed where a DetailTeaser is expected.
         */
        val detailId: String
    }

    /**
     * Rows that come from a banner row: a mid banner or chapters.
     */
    sealed interface Banner

    /**
     * hasDetail is a separate flag; nothing in this type ties it to the size of teasers.
     */
    data class MyList(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val teasers: List<Teaser>,
        val hasDetail: Boolean,
    ) : Swimlane(), Editable {

        /**
         * Implements both DetailTeaser and HeroTeaser, so one instance can fill either role. Only
         * detailId, title and labels are required.
         */
        data class Teaser(
            override val trailerId: String?,
            override val detailId: String,
            val title: String,
            val titleArtImageUrl: String?,
            val imageUrl: String?,
            val overlayImageUrl: String?,
            val comingSoon: ComingSoon?,
            val description: String?,
            val byline: String?,
            val heroImageUrl: String?,
            val labels: List<TeaserLabel>,
            val premiumProductLogo: PremiumProductLogo?,
        ) : DetailTeaser, HeroTeaser {

            /**
             * Only topLabel may be null.
             */
            data class ComingSoon(
                val topLabel: String?,
                val fromLabel: String,
            )
        }
    }

    /**
     * Unlike the other list rows, it has no hasDetail flag, and its teasers are not DetailTeaser.
     */
    data class Top10(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val teasers: List<Teaser>,
    ) : Swimlane() {

        /**
         * Uses portrait image fields where the other list teasers carry imageUrl and
         * overlayImageUrl.
         */
        data class Teaser(
            override val trailerId: String?,
            val detailId: String,
            val title: String,
            val titleArtImageUrl: String?,
            val portraitImageUrl: String?,
            val portraitOverlayImageUrl: String?,
            val description: String?,
            val byline: String?,
            val heroImageUrl: String?,
            val labels: List<TeaserLabel>,
            val premiumProductLogo: PremiumProductLogo?,
        ) : HeroTeaser

    }

    /**
     * The title is nullable here, unlike most rows. Each tile holds its NavigationTarget directly,
     * and both image URLs are required.
     */
    data class Springboard(
        override val id: String,
        val title: String?,
        val metaData: TrackingMetaData,
        val tiles: List<Tile>,
    ) : Swimlane() {

        data class Tile(
            val title: String,
            val target: NavigationTarget,
            val imageUrl: String,
            val hoverImageUrl: String,
        )
    }

    /**
     * Holds exactly one teaser rather than a list.
     */
    data class TopBanner(
        override val id: String,
        val metaData: TrackingMetaData,
        val teaser: TopBannerTeaser,
    ) : Swimlane()

    /**
     * The only row without an id constructor parameter; it takes a typed Id instead.
     */
    data class TvGuide(
        val tvGuideId: Id,
        val metaData: TrackingMetaData,
        val title: String,
        val channels: List<Channel>,
    ) : Swimlane() {

        /**
         * Set in the class body, so it is left out of equals, hashCode, toString and copy, which
         * use constructor parameters only; equality still follows from tvGuideId. For example,
         * tvGuideId = Id("guide") gives id "guide".
         */
        override val id: String = tvGuideId.id

        // Wraps the raw TV guide id string.
        @JvmInline
        value class Id(val id: String)

        /**
         * Channel.Id and TvGuide.Id are separate value classes, so the compiler rejects one where
         * the other is expected even though both wrap a String. activeDayIndex is a plain Int with
         * no bound enforced against days here, so readers must check it before indexing.
         */
        data class Channel(
            val id: Id,
            val logoUrl: String,
            val activeDayIndex: Int,
            val days: List<Day>,
            val title: String,
        ) {

            // Wraps the raw channel id string.
            @JvmInline
            value class Id(val id: String)

            /**
             * activeTeaserIndex, like activeDayIndex, is not range-checked against teasers here.
             */
            data class Day(
                val label: String,
                val accessibilityLabel: String,
                val activeTeaserIndex: Int,
                val teasers: List<Teaser>,
            ) {

                /**
                 * A blocking overlay (Left) wins over the navigation target (Right).
                 */
                data class Teaser(
                    val label: Label,
                    val target: Either<Overlay, NavigationTarget>,
                    val title: String,
                    val imageUrl: String?,
                    val overlayImageUrl: String?,
                ) {

                    data class Label(
                        val text: String,
                        val emphasized: Boolean,
                    )
                }
            }
        }
    }

    /**
     * teasers is a NonEmptyList, so at least one chapter always exists and the first can be read
     * without an emptiness check. Both background image URLs are required.
     */
    data class Chapters(
        override val id: String,
        val metaData: TrackingMetaData,
        val verticalBackgroundImageUrl: String,
        val horizontalBackgroundImageUrl: String,
        val info: Info,
        val cta: CallToAction,
        val teasers: NonEmptyList<Teaser>,
    ) : Swimlane(), Banner {

        /**
         * Only title is required; titleArtImageUrl and subtitle may be null.
         */
        data class Info(
            val titleArtImageUrl: String?,
            val title: String,
            val subtitle: String?,
        )

        data class CallToAction(
            val label: String,
            val playableId: String,
        )

        /**
         * The position is a non-null Double in seconds, whereas ContinueWatching uses a nullable
         * Int.
         */
        data class Teaser(
            val playbackPositionSeconds: Double,
            val title: String,
            val playableId: String,
            val imageUrl: String?,
        )
    }

    /**
     * Groups with Chapters under Banner but holds a single MidBannerTeaser and no other content.
     */
    data class MidBanner(
        override val id: String,
        val metaData: TrackingMetaData,
        val teaser: MidBannerTeaser,
    ) : Swimlane(), Banner

    /**
     * Unlike Chapters, teasers may be empty.
     */
    data class ComingSoon(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val teasers: List<Teaser>,
        val hasDetail: Boolean,
        val orientation: Orientation,
    ) : Swimlane() {

        /**
         * Has the same constants as Default.Orientation but is a separate type, so values must be
         * mapped with a when or by name to move between the two.
         */
        enum class Orientation {
            PORTRAIT, LANDSCAPE
        }

        /**
         * label is required here, whereas MyList.Teaser's comingSoon is nullable; both pair a
         * nullable topLabel with a required fromLabel.
         */
        data class Teaser(
            override val trailerId: String?,
            override val detailId: String,
            val title: String,
            val titleArtImageUrl: String?,
            val imageUrl: String?,
            val overlayImageUrl: String?,
            val label: Label,
            val description: String?,
            val byline: String?,
            val heroImageUrl: String?,
            val labels: List<TeaserLabel>,
            val premiumProductLogo: PremiumProductLogo?,
        ) : DetailTeaser, HeroTeaser {

            data class Label(
                val topLabel: String?,
                val fromLabel: String,
            )
        }
    }

    /**
     * Its constructor has the same shape as MyList, but it is not Editable. In its teaser,
     * blockingOverlay's Right may hold null, so consumers must handle three cases: Left, Right
     * with an overlay, and Right(null).
     */
    data class ContinueWatching(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val teasers: List<Teaser>,
        val hasDetail: Boolean,
    ) : Swimlane() {

        /**
         * blockingOverlay is Left when the teaser names an overlay the page does not carry.
         */
        data class Teaser(
            override val trailerId: String?,
            override val detailId: String,
            val playableId: String,
            val title: String,
            val titleArtImageUrl: String?,
            val imageUrl: String?,
            val overlayImageUrl: String?,
            val userProgressPercentage: Int,
            val playerPositionSeconds: Int?,
            val availabilityLabel: String?,
            val durationSeconds: Int?,
            val broadcastTimestamp: Long?,
            val label: SeasonLabel?,
            val blockingOverlay: Either<String, Overlay?>,
            val description: String?,
            val heroImageUrl: String?,
            val labels: List<TeaserLabel>,
            val premiumProductLogo: PremiumProductLogo?,
        ) : DetailTeaser, HeroTeaser {

            /**
             * When a teaser has a season label at all, both label and accessibilityLabel are
             * required.
             */
            data class SeasonLabel(
                val label: String,
                val accessibilityLabel: String,
            )
        }
    }

    /**
     * The only row with a brandingStyle, and that field may be null.
     */
    data class Default(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val teasers: List<Teaser>,
        val hasDetail: Boolean,
        val orientation: Orientation,
        val brandingStyle: BrandingStyle?,
    ) : Swimlane() {

        enum class Orientation {
            PORTRAIT, LANDSCAPE
        }

        /**
         * Has the same fields as MyList.Teaser minus comingSoon.
         */
        data class Teaser(
            override val trailerId: String?,
            override val detailId: String,
            val title: String,
            val titleArtImageUrl: String?,
            val imageUrl: String?,
            val overlayImageUrl: String?,
            val description: String?,
            val byline: String?,
            val heroImageUrl: String?,
            val labels: List<TeaserLabel>,
            val premiumProductLogo: PremiumProductLogo?,
        ) : DetailTeaser, HeroTeaser
    }

    /**
     * profiles may be empty; the type does not require any entries.
     */
    data class KidsProfileSwitcher(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val profiles: List<Profile>,
    ) : Swimlane() {

        /**
         * This id is a field of the profile and separate from the row's id.
         */
        data class Profile(
            val id: String,
            val name: String,
            val avatarColor: AvatarColor,
        ) {

            /**
             * start and end are kept as raw strings; nothing here parses or validates them.
             */
            data class AvatarColor(
                val start: String,
                val end: String,
                val name: String,
                val id: Int,
            )
        }
    }

    data class Live(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val teasers: List<Teaser>,
    ) : Swimlane() {

        /**
         * It has no detailId, so it is a HeroTeaser but not a DetailTeaser. overlayImageUrl,
         * channelSeoKey and both gradient strings are required, unlike most teaser image fields.
         */
        data class Teaser(
            override val trailerId: String?,
            val channelName: String,
            val channelId: String,
            val channelSeoKey: String,
            val overlayImageUrl: String,
            val progressGradientStart: String,
            val progressGradientEnd: String,
            val currentBroadcast: Broadcast,
            val titleArtImageUrl: String?,
            val description: String?,
            val byline: String?,
            val heroImageUrl: String?,
            val labels: List<TeaserLabel>,
            val premiumProductLogo: PremiumProductLogo?,
        ) : HeroTeaser {

            // Both times may be null.
            data class Broadcast(
                val name: String,
                val imageUrl: String,
                val startsAt: Date?,
                val endsAt: Date?,
            )
        }
    }

    /**
     * All three background image URLs are required, along with the call-to-action label and
     * target; only byline may be null.
     */
    data class MarketingBillboard(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val byline: String?,
        val backgroundImage800x240: String,
        val backgroundImage1000x320: String,
        val backgroundImage2000x400: String,
        val callToActionLabel: String,
        val callToActionTarget: NavigationTarget,
    ) : Swimlane()
}
