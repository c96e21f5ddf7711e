package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.navigation.domain.NavigationTarget

@Suppress("MaxLineLength")
sealed class Swimlane {

    /**
     * Swimlane is sealed, so a `when` over it must cover MyList, Top10, Springboard and TopBanner.
     * Adding a subtype breaks every exhaustive `when` that has no else branch.
     */
    abstract val id: String

    /**
     * This is a marker with no members, checked with `is Editable`. In this file only MyList
     * carries it.
     */
    interface Editable

    /**
     * trailerId is nullable, so code that takes a HeroTeaser must handle a teaser without one.
     */
    interface HeroTeaser {

        val trailerId: String?
    }

    data class MyList(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val teasers: List<Any>,
        val hasDetail: Boolean,
    ) : Swimlane(), Editable

    data class Top10(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val teasers: List<Teaser>,
    ) : Swimlane() {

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
            val labels: List<Any>,
            val premiumProductLogo: PremiumProductLogo?,
        ) : HeroTeaser

    }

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

    data class TopBanner(
        override val id: String,
        val metaData: TrackingMetaData,
        val teaser: TopBannerTeaser,
    ) : Swimlane()

    /**
     * TvGuide does not extend Swimlane, and Channel does not extend TvGuide, so neither can appear
     * in a swimlane list.
     */
    sealed class TvGuide {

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

            data class Day(
                val label: String,
                val accessibilityLabel: String,
                val activeTeaserIndex: Int,
                val teasers: List<Teaser>,
            ) {

                data class Teaser(
                    val label: Label,
                    val target: Either<*, *>,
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
}
