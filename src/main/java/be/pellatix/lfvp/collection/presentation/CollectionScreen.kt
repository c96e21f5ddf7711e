/*
 * Renders a collection as a toolbar over a fixed-column grid of teaser tiles. CollectionScreen
 * reads the form factor and window size, picks column count, paddings and spacing through resolve,
 * and passes each clicked teaser with its index to onTeaserClick. setup fills the toolbar's title
 * and back button, and CollectionTeaser draws one clickable tile whose image loads asynchronously.
 */
package be.pellatix.lfvp.collection.presentation

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.LocalWindowInformation
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.Toolbar
import be.pellatix.lfvp.designsystem.ToolbarLayoutConfig
import be.pellatix.lfvp.designsystem.ToolbarScope
import be.pellatix.lfvp.designsystem.ToolbarScopeImpl
import be.pellatix.lfvp.designsystem.defaults
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.withTitle
import coil3.compose.AsyncImage

@Composable
fun CollectionScreen(
    state: CollectionViewState,
    modifier: Modifier,
    onTeaserClick: (CollectionTeaserViewState, Int) -> Unit,
    onBackClick: () -> Unit,
) {
    val tvHorizontalPadding = dimensionResource(R.dimen.lfvp_collection_tv_horizontal_padding)
    val isTv = LocalFormFactor.current == FormFactor.Tv
    val windowInformation = LocalWindowInformation.current
    // Only a strictly wider window counts as landscape, so a 1000 by 1000 window is treated as
    // portrait.
    val isLandscape = windowInformation.width > windowInformation.height
    // key(isLandscape) gives this group a new identity whenever orientation flips, so the count is
    // computed afresh; only the second choice depends on orientation, giving 3 in landscape and 2
    // in portrait.
    val columnCount = key(isLandscape) {
        resolve({ 2 }, { if (isLandscape) 3 else 2 }, { 4 }, null)
    }
    // These four values fill only the first and last resolve slots; horizontal padding, for
    // example, is 16.dp in the first and the dimension read above in the last.
    val horizontalPadding = resolve({ 16.dp }, null, null, { tvHorizontalPadding })
    val contentTopPadding = resolve({ 92.dp }, null, null, { 16.dp })
    val horizontalSpacing = resolve({ 8.dp }, null, null, { 12.dp })
    val verticalSpacing = resolve({ 8.dp }, null, null, { 12.dp })
    val defaultConfig = ToolbarLayoutConfig.defaults()

    // The toolbar keeps its default height and content alignment but takes the grid's horizontal
    // padding, so the bar and the grid share one inset.
    Toolbar(
        { setup(state.title, isTv, onBackClick) },
        modifier.fillMaxSize(),
        ToolbarLayoutConfig(defaultConfig.height, horizontalPadding, defaultConfig.contentAlignment),
    ) {
        // The toolbar's bar box wraps its content, so the grid fills the screen itself.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columnCount),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = horizontalPadding, top = contentTopPadding, end = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        ) {
            // The index handed to onTeaserClick is the teaser's position in state.teasers, so the
            // first tile reports 0.
            itemsIndexed(state.teasers) { index, teaser ->
                CollectionTeaser(teaser, { onTeaserClick(teaser, index) }, Modifier)
            }
        }
    }
}

/**
 * The collection's title heads the toolbar; off TV a dismiss button goes back, on TV the remote's
 * back key does.
 */
private fun ToolbarScope.setup(title: String, isTv: Boolean, onBackClick: () -> Unit) {
    // The cast expects the scope to be a ToolbarScopeImpl; any other ToolbarScope throws
    // ClassCastException here.
    val toolbar = this as ToolbarScopeImpl
    toolbar.withTitle(title)
    if (!isTv) toolbar.withDismiss(onBackClick)
}

@Composable
fun CollectionTeaser(
    state: CollectionTeaserViewState,
    onClick: () -> Unit,
    modifier: Modifier,
    onFocused: () -> Unit = {},
) {
    // One interaction source is remembered across recompositions and shared by clickable and Tile,
    // so the tile sees the same press and focus interactions the click handler produces.
    val interactionSource = remember { MutableInteractionSource() }
    // clearAndSetSemantics drops the children's semantics and exposes only the title as the tile's
    // description, which is why the image below carries none of its own.
    Tile(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = true,
                role = null,
                onClick = onClick,
            )
            .clearAndSetSemantics { contentDescription = state.title },
        interactionSource = interactionSource,
        onFocused = onFocused,
    ) {
        AsyncImage(model = state.imageUrl, contentDescription = null, modifier = Modifier.fillMaxSize())
    }
}
