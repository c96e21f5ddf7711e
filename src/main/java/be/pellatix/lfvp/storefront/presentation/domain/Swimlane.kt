package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneBranding.Small

/**
 * Sealed, so a when over Swimlane must cover every variant; each narrows domain to a matching
 * type.
 */
sealed class Swimlane {

    abstract val id: String
    abstract val domain: be.pellatix.lfvp.storefront.domain.Swimlane

    data class Title(
        val title: String,
        val indicatorType: IndicatorType? = null
    ) {
        enum class IndicatorType {
            CHEVRON,
            DOT
        }
    }

    /**
     * Here domain is the generic Default swimlane, not a dedicated subtype.
     */
    data class SmallBranded constructor(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Default,

        val title: Title,
        val teasers: List<Teaser>,

        val orientation: Orientation,
        val branding: Small,

        val hasDetail: Boolean,
    ) : Swimlane()

    /**
     * Title is nullable only here; every other variant requires one.
     */
    data class Springboard(
        override val id: String,
        val title: Title?,

        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Springboard,
        val tiles: List<Tile>,
    ) : Swimlane() {

        data class Tile(
            val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Springboard.Tile,
            val fallbackLabel: String,
            val imageUrl: String,
            val hoverImageUrl: String
        )
    }

    data class Top10(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Top10,

        val title: Title,
        val teasers: List<Teaser>,
    ) : Swimlane()

    /**
     * Selection is held twice, as activeDay/activeChannel and as each item's isSelected; this
     * class does not keep them in step.
     */
    data class TvGuide(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.TvGuide,

        val title: Title,
        val activeDay: Day,
        val activeChannel: Channel,
        val channels: List<Channel>,
        val days: List<Day>,
        val teaserInfo: TeaserInfo
    ) : Swimlane() {

        /**
         * Its domain type sits under Channel, so each day belongs to a channel.
         */
        data class Day(
            val domain: be.pellatix.lfvp.storefront.domain.Swimlane.TvGuide.Channel.Day,
            val index: Int,
            val label: String,
            val accessibilityLabel: String,
            val isSelected: Boolean
        )

        data class Channel(
            val domain: be.pellatix.lfvp.storefront.domain.Swimlane.TvGuide.Channel,
            val id: String,
            val logoUrl: String,
            val isSelected: Boolean,
            val title: String
        )

        data class TeaserInfo(
            val initialFocusedTeaserIndex: Int,
            val teasers: List<Teaser>
        )
    }
}
