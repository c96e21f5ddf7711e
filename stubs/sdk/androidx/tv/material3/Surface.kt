// Stand-in for TV Compose material's clickable Surface: a focusable, clickable box whose shape and
// colors follow its focus and press state, built on androidx.compose.foundation.
package androidx.tv.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val pressed by source.collectIsPressedAsState()
    val currentShape = when {
        pressed -> shape.pressedShape
        focused -> shape.focusedShape
        else -> shape.shape
    }
    val containerColor = when {
        pressed -> colors.pressedContainerColor
        focused -> colors.focusedContainerColor
        else -> colors.containerColor
    }
    val contentColor = when {
        pressed -> colors.pressedContentColor
        focused -> colors.focusedContentColor
        else -> colors.contentColor
    }
    // Unlike the TV library's Surface, this one takes no scale, border or glow and has no enabled
    // flag or long click, and the null indication leaves the shape and colors chosen above as the
    // only sign of focus or press.
    Box(
        modifier = modifier
            .clip(currentShape)
            .background(containerColor, currentShape)
            .clickable(interactionSource = source, indication = null, onClick = onClick),
        propagateMinConstraints = true,
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            content()
        }
    }
}

@Immutable
class ClickableSurfaceShape(
    val shape: Shape,
    val focusedShape: Shape,
    val pressedShape: Shape,
)

@Immutable
class ClickableSurfaceColors(
    val containerColor: Color,
    val contentColor: Color,
    val focusedContainerColor: Color,
    val focusedContentColor: Color,
    val pressedContainerColor: Color,
    val pressedContentColor: Color,
)

object ClickableSurfaceDefaults {
    fun shape(
        shape: Shape = RoundedCornerShape(8.dp),
        focusedShape: Shape = shape,
        pressedShape: Shape = shape,
    ): ClickableSurfaceShape = ClickableSurfaceShape(shape, focusedShape, pressedShape)

    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.inverseSurface,
        focusedContentColor: Color = MaterialTheme.colorScheme.inverseOnSurface,
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = focusedContentColor,
    ): ClickableSurfaceColors = ClickableSurfaceColors(
        containerColor,
        contentColor,
        focusedContainerColor,
        focusedContentColor,
        pressedContainerColor,
        pressedContentColor,
    )
}
