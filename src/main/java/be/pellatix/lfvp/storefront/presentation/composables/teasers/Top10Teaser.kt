/*
 * Draws one top-10 entry as a row: a classic Android text view with the rank, bottom-aligned next
 * to a focusable, clickable tile holding the portrait image and its overlay. A single interaction
 * source is shared by the click modifier, the tile and the image, so press and focus events from
 * one reach all three. The tile's accessibility description is the resource provider's teaser
 * label for the title.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.teaser.TeaserImage
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.storefrontResourceProvider
import be.pellatix.lfvp.storefront.presentation.view.Top10NumberTextView

/**
 * A top-10 teaser: its position (Top10NumberTextView) beside its portrait image with the overlay
 * image over it, sized by the top-10 teaser size and labelled with its title.
 */
@Composable
internal fun LazyItemScope.Top10Teaser(
    teaser: TeaserViewState.Top10,
    onFocus: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // remember keeps the same source across recompositions; a new one on each pass would drop any
    // press or focus state in progress.
    val interactionSource = remember { MutableInteractionSource() }
    val label = storefrontResourceProvider.createTeaserLabel(teaser.title)
    Row(modifier, verticalAlignment = Alignment.Bottom) {
        // The factory builds the view once; update runs after it and again on recompositions that
        // read a changed teaser, so the text follows teaser.position.
        AndroidView(factory = { Top10NumberTextView(it, null) }, update = { it.text = teaser.position })
        // indication = null turns off the click's own visual feedback; what shows on press or
        // focus is left to Tile and TeaserImage, which get the same interaction source.
        Tile(
            modifier = Modifier
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
                .semantics { contentDescription = label },
            interactionSource = interactionSource,
            onFocused = onFocus,
        ) {
            TeaserImage(
                teaser.title,
                teaser.portraitImageUrl,
                Modifier.size(storefrontComposeConfigProvider.teaserSizes.top10),
                teaser.portraitOverlayImageUrl,
                interactionSource,
            )
        }
    }
}
