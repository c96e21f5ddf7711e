/*
 * Lays out a springboard lane as a horizontal row: the first tile stands alone at full height, and
 * the remaining tiles follow two to a column. Springboard wraps the lane in
 * PositionFocusedItemInLazyLayout and hands the storefront teaser sizes to SpringboardContent.
 * SpringboardContent splits the tiles and fixes every row item to the springboard width. The row
 * items set the tile heights, and SpringboardTile puts the ripple configuration around a clickable
 * Tile showing the image. Clicks come back as the clicked tile, and focus inside the lane calls
 * onFocused.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.PositionFocusedItemInLazyLayout
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontComposeConfig
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

@Composable
fun Springboard(
    springboard: Swimlane.Springboard,
    modifier: Modifier = Modifier,
    onTileClicked: (Swimlane.Springboard.Tile) -> Unit,
    onFocused: () -> Unit,
) {
    val teaserSizes = storefrontComposeConfigProvider.teaserSizes
    PositionFocusedItemInLazyLayout {
        SpringboardContent(springboard, modifier, onFocused, teaserSizes, onTileClicked)
    }
}

/**
 * One clickable springboard tile inside the ripple configuration. A caller that passes its own
 * interaction source can watch this tile's presses and focus; otherwise a source is remembered
 * here so it lasts across recompositions.
 */
@Composable
fun SpringboardTile(
    tile: Swimlane.Springboard.Tile,
    modifier: Modifier = Modifier,
    inMutableInteractionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
) {
    val interactionSource = inMutableInteractionSource ?: remember { MutableInteractionSource() }
    LfvpRippleConfigurationProvider {
        SpringboardTileContent(modifier, interactionSource, onClick, tile)
    }
}

/**
 * A column of two tiles filling the row item's width, the second only when the pair has one; each
 * tile's click reports that tile.
 */
@Composable
fun DoubleTileLazyRowItem(
    tilePair: Pair<Swimlane.Springboard.Tile, Swimlane.Springboard.Tile?>,
    modifier: Modifier = Modifier,
    onTileClicked: (Swimlane.Springboard.Tile) -> Unit,
) {
    // Two 60.dp tiles with the 4.dp gap between them come to 124.dp, the height of the single
    // first tile.
    val itemHeight = 60.dp
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Column(modifier = Modifier
            .weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val localTileA = tilePair.first
            SpringboardTile(
                localTileA,
                Modifier.fillMaxWidth().height(itemHeight)
            ) {
                onTileClicked(localTileA)
            }
            val localTileB = tilePair.second
            // The last pair has no second tile when an odd number of tiles follow the first; its
            // lower half then stays empty.
            if (localTileB != null) {
                Gap(4.dp)
                SpringboardTile(
                    localTileB,
                    Modifier.fillMaxWidth().height(itemHeight)
                ) {
                    onTileClicked(localTileB)
                }
            }
        }
    }
}

/**
 * The springboard's first tile alone in its row item, filling the item's width through weight(1f).
 */
@Composable
fun SingleTileLazyRowItem(
    tile: Swimlane.Springboard.Tile,
    modifier: Modifier = Modifier,
    onTileClicked: (Swimlane.Springboard.Tile) -> Unit,
) {
    // Tile height, resolved per screen configuration
    val itemHeight = resolve({ 124.dp }, { 124.dp }, null, { 124.dp })
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        val fullTileModifier = Modifier
            .height(itemHeight)
            .weight(1f)
        SpringboardTile(
            tile,
            fullTileModifier
        ) {
            onTileClicked(tile)
        }
    }
}

/**
 * The springboard lane: its title when it has one, then a row of tiles of the springboard width,
 * the first one full height and the others in pairs above each other.
 */
@Composable
private fun SpringboardContent(
    springboard: Swimlane.Springboard,
    modifier: Modifier,
    onFocused: () -> Unit,
    teaserSizes: StorefrontComposeConfig.TeaserSizes,
    onTileClicked: (Swimlane.Springboard.Tile) -> Unit,
) {
    val spacing = storefrontComposeConfigProvider.spacing
    Column(
        modifier = modifier
            .fillMaxWidth()
            .onFocusEvent { if (it.hasFocus) onFocused() }
            .padding(bottom = spacing.verticalSwimlaneGap),
    ) {
        springboard.title?.let { title ->
            SwimlaneTitle(title = title, onClick = {})
            Gap(4.dp)
        }
        val first = springboard.tiles.firstOrNull()
        // Example: six tiles t1 to t6 give first = t1 and pairs (t2, t3), (t4, t5), (t6, null); an
        // empty list gives no first and no pairs, so the row is empty.
        val pairs = springboard.tiles.drop(1).chunked(2).map { it[0] to it.getOrNull(1) }
        LazyRow(
            contentPadding = PaddingValues(start = spacing.startContentPadding, end = spacing.endContentPadding),
            horizontalArrangement = Arrangement.spacedBy(spacing.horizontalTeaserSpacing),
        ) {
            if (first != null) {
                // Only the first item is keyed, by its domain's hash; the pair items are keyed by
                // position.
                item(key = first.domain.hashCode()) {
                    SingleTileLazyRowItem(first, Modifier.width(teaserSizes.springboardWidth), onTileClicked)
                }
            }
            items(pairs) { pair ->
                DoubleTileLazyRowItem(pair, Modifier.width(teaserSizes.springboardWidth), onTileClicked)
            }
        }
    }
}

/** A springboard tile: its image, with the fallback label as its description. */
@Composable
private fun SpringboardTileContent(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
    tile: Swimlane.Springboard.Tile,
) {
    // clickable draws no indication of its own and shares its interaction source with Tile; the
    // fallback label is what accessibility reads for the image.
    Tile(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .semantics { contentDescription = tile.fallbackLabel },
        interactionSource = interactionSource,
    ) {
        RemoteImage(url = tile.imageUrl, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}
