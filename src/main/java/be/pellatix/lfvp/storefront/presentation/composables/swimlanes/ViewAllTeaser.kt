/*
 * Draws the view-all tile that ends a lane: a clickable Tile with the icon and label from the
 * storefront swimlane resources centred in it.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.storefront.presentation.storefrontResourceProvider

/** The tile at a lane's end that opens its "see all" page: the view-all icon and label. */
@Composable
internal fun LazyItemScope.ViewAllTeaser(
    modifier: Modifier,
    onClickListener: () -> Unit,
) {
    val resources = storefrontResourceProvider.swimlane
    // Remembered so it survives recomposition, and shared by clickable and Tile; clickable itself
    // draws no indication.
    val interactionSource = remember { MutableInteractionSource() }
    Tile(
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClickListener),
        interactionSource = interactionSource,
    ) {
        // The column fills the tile and centres its content both ways, so the icon and the label
        // sit stacked in the middle.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has no description; the label below it is the text accessibility reads.
            Image(painterResource(resources.viewAllIcon), contentDescription = null)
            Text(Text.StrRes(resources.viewAllLabel))
        }
    }
}
