/*
 * Draws a clickable 16:9 tile as the content of an AnimatedVisibility scope. The tile's height
 * comes from resolve. When isBackgroundPositionSet is true, the tile reports its root position and
 * size to onBackgroundPositionChanged after layout, whenever its global position may have changed.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.streamz.StreamzDependencyGraphLambda

class RecommendationsLambdaTinyPlayerTarget(
    val interactionSource: MutableInteractionSource,
    val onClick: () -> Unit,
    val isBackgroundPositionSet: Boolean,
    val onBackgroundPositionChanged: (Offset, IntSize) -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // remember keeps the same lambda instances across recompositions, so resolve receives
        // stable inputs.
        val tileHeight = resolve(
            remember { StreamzDependencyGraphLambda(20) },
            remember { StreamzDependencyGraphLambda(21) },
            null,
            remember { StreamzDependencyGraphLambda(22) },
        )
        // The same interactionSource feeds both clickable and Tile, so Tile can observe the
        // presses and focus that the click modifier emits. The indication is the ambient
        // LocalIndication. Height is fixed first and the width follows from the ratio, so a height
        // of 90dp gives a width of 160dp.
        Tile(
            Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    onClick = onClick,
                )
                .let { modifier ->
                    if (isBackgroundPositionSet) {
                        // Because it is keyed on the callback, the wrapper lambda is rebuilt only
                        // when the callback changes. It converts the coordinates into a root
                        // offset and a pixel size.
                        modifier.onGloballyPositioned(
                            remember(onBackgroundPositionChanged) {
                                { coordinates: LayoutCoordinates ->
                                    onBackgroundPositionChanged(coordinates.positionInRoot(), coordinates.size)
                                }
                            }
                        )
                    } else {
                        // Without the flag, no position listener is attached and the callback is
                        // never called.
                        modifier
                    }
                }
                .height(tileHeight)
                .aspectRatio(16f / 9f),
            interactionSource = interactionSource,
        )
    }
}
