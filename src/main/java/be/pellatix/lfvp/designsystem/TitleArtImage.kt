package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.SubcomposeAsyncImage

/**
 * A title's art (its logo image), with [fallbackLabel] as its description; [fallback] shows
 * instead when the image can't be loaded.
 */
@Composable
fun TitleArtImage(
    imageUrl: String,
    fallbackLabel: String,
    fallback: @Composable () -> Unit,
    alignment: Alignment = Alignment.CenterStart,
    modifier: Modifier = Modifier,
) {
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = fallbackLabel,
        modifier = modifier,
        alignment = alignment,
        contentScale = ContentScale.Fit,
        error = { fallback() },
    )
}
