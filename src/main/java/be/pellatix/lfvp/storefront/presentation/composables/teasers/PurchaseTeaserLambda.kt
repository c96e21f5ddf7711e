/*
 * Shows a large branded swimlane as a TeaserLane, using LargeBrandedTeaser cells for its items and
 * LargeBrandedHeader as its header. Each teaser click is reported together with its swimlane, so
 * one callback can serve several lanes.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import be.pellatix.lfvp.storefront.presentation.composables.StorefrontComposeConfig
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.LargeBrandedHeader
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.LargeBrandedTeaser
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.LargeBranded
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * Teaser lane of a large branded swimlane, padded with the branded start and the regular end spacing.
 */
@Composable
internal fun LargeBrandedSwimlaneContent(
    swimlane: LargeBranded,
    config: StorefrontComposeConfig,
    onTeaserClicked: (LargeBranded, TeaserViewState) -> Unit,
    onTitleClicked: () -> Unit
) {
    val spacing = config.spacing
    // The positional arguments are the title, the teaser list and the per-teaser content.
    TeaserLane(
        swimlane.title,
        swimlane.teasers,
        { teaser ->
            LargeBrandedTeaser(teaser, config, onClick = { onTeaserClicked(swimlane, teaser) })
        },
        contentPadding = PaddingValues(
            start = spacing.brandedSwimlaneStartContentPadding,
            end = spacing.endContentPadding
        )
    ) {
        // The trailing lambda is the lane header. Title clicks go here, while teaser clicks use
        // onTeaserClicked.
        LargeBrandedHeader(swimlane, config, onTitleClicked)
    }
}
