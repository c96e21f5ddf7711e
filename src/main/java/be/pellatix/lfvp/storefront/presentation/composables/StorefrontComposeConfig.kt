package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

/**
 * Holder for the storefront layout values. It defines no equals or hashCode, so two instances
 * compare by identity, unlike its nested parts.
 */
class StorefrontComposeConfig(
    val spacing: Spacing,
    val teaserSizes: TeaserSizes,
    val topBanner: TopBanner,
    val gridCells: GridCells,
    val heroHeight: Dp,
) {

    /**
     * Arguments are positional and all ten are Dp values, so swapping two still compiles and only
     * shows up as wrong spacing.
     */
    data class Spacing(
        val verticalSwimlaneGap: Dp,
        val verticalTeaserSpacing: Dp,
        val horizontalTeaserSpacing: Dp,
        val horizontalContentPadding: Dp,
        val bottomContentPadding: Dp,
        val startContentPadding: Dp,
        val endContentPadding: Dp,
        val brandedSwimlaneStartPadding: Dp,
        val brandedSwimlaneStartContentPadding: Dp,
        val myListHorizontalContentPadding: Dp,
    )

    /**
     * Teaser dimensions: DpSize values, and two single Dp widths, springboardWidth and
     * profileWidth.
     */
    data class TeaserSizes(
        val portrait: DpSize,
        val landscape: DpSize,
        val springboardWidth: Dp,
        val continueWatching: DpSize,
        val continueWatchingViewAll: DpSize,
        val live: DpSize,
        val tvGuide: DpSize,
        val chapters: DpSize,
        val profileWidth: Dp,
    ) {
        // comingSoonPortrait and top10 always equal portrait, and comingSoonLandscape and myList
        // always equal landscape. They cannot be set on their own.
        val comingSoonPortrait: DpSize = portrait
        val comingSoonLandscape: DpSize = landscape
        val top10: DpSize = portrait
        val myList: DpSize = landscape
    }

    /**
     * Top banner sizing. heightRatio is a plain float, while maxHeight and minHeight are Dp values.
     * No range or ordering between them is checked here.
     */
    data class TopBanner(
        val heightRatio: Float,
        val maxHeight: Dp,
        val minHeight: Dp,
    )

    /** The cell ratio is fixed at 16:9, so column count alone decides equality and hashing. */
    data class GridCells(
        val columnCount: Int,
    ) {
        val ratio: Float = 16f / 9f
    }
}
