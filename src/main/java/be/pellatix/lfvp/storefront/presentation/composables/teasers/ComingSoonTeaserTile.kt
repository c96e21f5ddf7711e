/*
 * Draws coming-soon teasers inside lazy list items in two shapes, portrait and landscape. Each
 * shape wraps a TeaserImage in a Tile. Both pass the teaser's title, image URL and overlay URL,
 * and the caller's interaction source, straight through. Only the image size differs, read from
 * storefrontComposeConfigProvider's teaser sizes.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.teaser.TeaserImage
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * Portrait variant, where the image size comes from comingSoonPortrait in the shared teaser sizes.
 */
@Composable
internal fun LazyItemScope.ComingSoonPortraitTeaser(
    teaser: TeaserViewState.ComingSoon,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
) {
    Tile(modifier = modifier) {
        // The caller's modifier goes on Tile only. The image starts from a fresh Modifier sized by
        // the teaser sizes, so caller modifiers are not applied twice.
        TeaserImage(
            title = teaser.title,
            imageUrl = teaser.imageUrl,
            modifier =
                Modifier.size(storefrontComposeConfigProvider.teaserSizes.comingSoonPortrait),
            overlayImageUrl = teaser.overlayImageUrl,
            interactionSource = interactionSource,
        )
    }
}

/**
 * This matches the portrait teaser except that it uses the comingSoonLandscape size. Any change to
 * the image parameters must be made in both functions to keep them alike.
 */
@Composable
internal fun LazyItemScope.ComingSoonLandscapeTeaser(
    teaser: TeaserViewState.ComingSoon,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
) {
    Tile(modifier = modifier) {
        // The interaction source goes to the image rather than to the Tile, same as in the
        // portrait variant.
        TeaserImage(
            title = teaser.title,
            imageUrl = teaser.imageUrl,
            modifier =
                Modifier.size(storefrontComposeConfigProvider.teaserSizes.comingSoonLandscape),
            overlayImageUrl = teaser.overlayImageUrl,
            interactionSource = interactionSource,
        )
    }
}
