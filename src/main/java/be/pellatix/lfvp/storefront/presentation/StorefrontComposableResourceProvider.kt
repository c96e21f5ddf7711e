/*
 * Holds Android resource ids for the storefront's icons, labels and content descriptions, grouped
 * per component. It also turns a teaser's title into its accessibility text during composition.
 * The fields are public JVM fields fixed at construction.
 */
package be.pellatix.lfvp.storefront.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.pellatix.lfvp.storefront.presentation.domain.ComingSoonLabel

class StorefrontComposableResourceProvider(
    @JvmField val swimlane: `StorefrontComposableResourceProvider$Swimlane`,
    @JvmField val tvGuide: `StorefrontComposableResourceProvider$TvGuide`,
    @JvmField val playButton: `StorefrontComposableResourceProvider$PlayButton`,
    @JvmField val replayButton: `StorefrontComposableResourceProvider$ReplayButton`,
    @JvmField val removeTeaserContentDescription: Int,
    @JvmField val premiumProductAvailableInLabel: Int,
    @JvmField val springboardContentDescription: Int,
    @JvmField val playTeaserContentDescription: Int,
    @JvmField val moreInfoLabel: Int,
) {

    /**
     * A teaser's accessibility label: its title, with the coming-soon label and date on a second
     * line; an invalidated teaser (being removed) is labelled with the remove description.
     */
    @Composable
    fun createTeaserLabel(teaserTitle: String, isInvalidated: Boolean = false, comingSoon: ComingSoonLabel? = null): String =
        if (isInvalidated) {
            // stringResource formats the teaser title into the remove description as its argument.
            stringResource(removeTeaserContentDescription, teaserTitle)
        } else {
            buildString {
                append(teaserTitle)
                if (comingSoon != null) {
                    append('\n')
                    // topLabel is resolved during composition; for example, a coming-soon teaser
                    // yields its title, a line break, the resolved label, a space and the date.
                    append(comingSoon.topLabel.resolve())
                    append(' ')
                    append(comingSoon.date)
                }
            }
        }
}
