/*
 * Draws one genre tile: a box that fills the space the caller's modifier gives it, with a vertical
 * dark-gray-to-black gradient in an 8 dp rounded shape and the genre name in its bottom-start
 * corner. The whole box reacts to taps and calls onClick.
 */
package be.pellatix.lfvp.explore.presentation.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState.GenreViewState

/**
 * A genre tile: its name at the bottom start over a rounded gradient, clickable as a whole.
 */
@Composable
fun GenreFilterItem(
    state: GenreViewState,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
) {
    // A caller can pass its own interaction source to observe presses. Otherwise one is
    // remembered, so the same source survives recomposition instead of being replaced on every
    // pass.
    val interactions = interactionSource ?: remember { MutableInteractionSource() }
    // clickable is chained before background, so the tap area is the whole box set by the caller's
    // modifier and fillMaxSize, gradient included.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(interactionSource = interactions, indication = LocalIndication.current, onClick = onClick)
            .background(
                brush = Brush.verticalGradient(listOf(Color.DarkGray, Color.Black)),
                shape = RoundedCornerShape(8.dp),
            ),
        contentAlignment = Alignment.BottomStart,
    ) {
        // The name is white with 12 dp padding on every side. contentAlignment places it at the
        // bottom start.
        Text(text = state.name, color = Color.White, modifier = Modifier.padding(12.dp))
    }
}
