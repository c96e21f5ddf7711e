package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BrushPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FixedScale
import be.pellatix.lfvp.common.RemoteImageTransformation
import coil3.compose.AsyncImage

/**
 * An image loaded from [url] by the app's image loader. [placeholder] shows while loading,
 * [errorBackground] when loading fails.
 */
@Composable
fun RemoteImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter? = null,
    errorBackground: Painter? = null,
    contentDescription: String? = null,
) {
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = errorBackground,
        contentScale = contentScale,
    )
}

/**
 * The same image placed by [alignment]; a scale transformation sizes an image drawn at its own size
 * (ContentScale.None).
 */
@Composable
fun RemoteImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment,
    transformations: List<RemoteImageTransformation> = emptyList(),
) {
    val scale = transformations.filterIsInstance<RemoteImageTransformation.Scale>().fold(1f) { acc, it -> acc * it.scale }
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        alignment = alignment,
        contentScale = if (scale != 1f && contentScale == ContentScale.None) FixedScale(scale) else contentScale,
    )
}

/**
 * A painter that fills its area with a style-dictionary paint token.
 */
fun painterBrush(brush: Brush): Painter = BrushPainter(brush.toComposeBrush())
