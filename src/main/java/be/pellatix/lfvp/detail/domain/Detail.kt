/*
 * Holds everything a title's detail screen can show as one immutable Detail value, built from
 * nested data classes, enums and a sealed button hierarchy. Optional sections are nullable fields.
 * Collections that must hold at least one entry use arrow's NonEmptyList, so an empty season or
 * offer cannot be built and is expressed as null on the parent instead. Because the types are data
 * classes or enums, two snapshots compare by content.
 */
package be.pellatix.lfvp.detail.domain

import arrow.core.NonEmptyList
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.lfvp.navigation.domain.NavigationTarget

/**
 * Root value of the screen. ratingIcons, labels, badges and trailers are plain lists that may be
 * empty, unlike the NonEmptyList fields on the nested types.
 */
data class Detail(
    val id: String,
    val title: Title,
    val description: String?,
    val byline: String?,
    val backgroundImageUrl: String?,
    val broadcasterLogo: AccessibleLogo?,
    val premiumProductLogo: AccessibleLogo?,
    val shareUrl: String,
    val legalText: String?,
    val downloadAllowed: Boolean,
    val trailerId: String?,
    val addedToMyList: Boolean,
    val ratingIcons: List<RatingIcon>,
    val labels: List<Label>,
    val badges: List<Badge>,
    val buttons: Buttons,
    val moreInfo: MoreInfo,
    val durationSeconds: Int?,
    val seasonPicker: SeasonPicker?,
    val nextBestOffer: NextBestOffer?,
    val linkedTitle: RelatedTitleTeaser?,
    val playableUntilLabel: String?,
    val userRating: UserRating?,
    val promoBox: PromoBox?,
    val trailers: List<Trailer>,
    val marketingTopOfScreen: MarketingTopOfScreen?,
) {

    data class Title(
        val label: String,
        val imageUrl: String?,
    )

    data class AccessibleLogo(
        val imageUrl: String,
        val accessibilityLabel: String,
    )

    data class Label(
        val label: String,
        val accessibilityLabel: String?,
        val emphasized: Boolean,
    )

    /**
     * icon is nullable, so a badge can carry only its label text.
     */
    data class Badge(
        val icon: Icon?,
        val label: String,
        val highlighted: Boolean,
    ) {
        enum class Icon {
            BLOCKED,
            UPSELL,
            AVAILABILITY,
        }
    }

    /**
     * Only the selected season carries its full Season with episodes; the rest are known only by
     * index, and indices always holds at least one entry.
     */
    data class SeasonPicker(
        val selected: Season,
        val indices: NonEmptyList<Int>,
    )

    /**
     * episodes is a NonEmptyList, so a Season cannot be built without at least one Episode.
     */
    data class Season(
        val episodes: NonEmptyList<Episode>,
        val index: Int,
        val duplicateContentBanner: DuplicateContentBanner?,
    ) {

        /**
         * Label and Badge here resolve to Detail's nested types. Overlay resolves to the
         * package-level Overlay, because Button.Overlay is not in scope inside Season.
         */
        data class Episode(
            val durationSeconds: Int?,
            val id: String,
            val title: String,
            val description: String?,
            val index: Int,
            val userProgressPercentage: Int,
            val imageUrl: String?,
            val overlayImageUrl: String?,
            val labels: List<Label>,
            val blockingOverlay: Overlay?,
            val badge: Badge?,
            val downloadAllowed: Boolean,
        )

    }

    data class DuplicateContentBanner(
        val imageUrl: String,
        val title: String,
        val subTitle: String?,
        val callToAction: CallToAction,
    )

    /**
     * teasers is a NonEmptyList, so a screen with no recommendations uses a null nextBestOffer
     * rather than an empty offer.
     */
    data class NextBestOffer(
        val teasers: NonEmptyList<RelatedTitleTeaser>,
        val trackingMeta: TrackingMeta,
    ) {
        /**
         * Every tracking field is nullable, so any of them may be missing.
         */
        data class TrackingMeta(
            val requestId: String?,
            val abGroup: String?,
            val provider: String?,
        )
    }

    /**
     * Both slots may be empty: primary can be null and secondary can be an empty list.
     */
    data class Buttons(
        val primary: Button?,
        val secondary: List<Button>,
    )

    /**
     * Sealed with five subclasses, so a when over Button can be exhaustive without an else branch.
     */
    sealed class Button {
        abstract val icon: Icon?
        abstract val label: Label

        enum class Icon {
            PLAY, BLOCKED, TVOD, RESTART, UPSELL, PASSPORT, INFO
        }

        /**
         * Unlike Detail.Label, accessibilityLabel is required here, so every button has accessible
         * text.
         */
        data class Label(
            val label: String,
            val accessibilityLabel: String,
        )

        data class Play(
            override val label: Label,
            override val icon: Icon?,
            val playableId: String,
            val info: Info?,
        ) : Button() {

            /**
             * label is written as Detail.Label because, inside Button, the bare name Label means
             * Button.Label.
             */
            data class Info(
                val title: String?,
                val titleAccessibilityLabel: String?,
                val description: String?,
                val userProgressPercentage: Int?,
                val label: Detail.Label?,
                val badge: Badge?,
            )
        }

        /**
         * The overlay field's type is fully qualified because this class's own name shadows the
         * package-level Overlay.
         */
        data class Overlay(
            override val label: Label,
            override val icon: Icon?,
            val overlay: be.pellatix.lfvp.detail.domain.Overlay,
        ) : Button()

        data class Upsell(
            override val label: Label,
            override val icon: Icon?,
            val content: NavigationTarget.Upsell,
        ) : Button()

        data class TvodUpsell(
            override val label: Label,
            override val icon: Icon?,
            val title: String,
            val url: String,
        ) : Button()

        data class Live(
            override val label: Label,
            override val icon: Icon?,
            val seoKey: String,
        ) : Button()

    }

    data class MoreInfo(
        val metaData: List<MetaData>,
        val description: String?,
    ) {
        data class MetaData(
            val label: String,
            val items: List<MetaDataItem>,
        ) {
            data class MetaDataItem(
                val label: String,
                val collectionId: String?,
            )
        }
    }

    data class RelatedTitleTeaser(
        val title: String,
        val detailId: String,
        val imageUrl: String?,
        val overlayImageUrl: String?,
    )

    /**
     * current is null when none of the three ratings is set. AvailableRatings supplies the label
     * shown for each type.
     */
    data class UserRating(
        val availableRatings: AvailableRatings,
        val current: ShowRatingType?,
    ) {

        data class AvailableRatings(
            val like: ShowRating,
            val dislike: ShowRating,
            val superLike: ShowRating,
        )

        data class ShowRating(
            val rating: ShowRatingType,
            val label: String,
        )

        enum class ShowRatingType {
            LIKE,
            DISLIKE,
            SUPER_LIKE,
        }
    }

    data class PromoBox(
        val title: String?,
        val text: String?,
    )

    data class Trailer(
        val playableId: String,
        val title: String,
        val imageUrl: String?,
        val durationLabel: Label?,
    )
}
