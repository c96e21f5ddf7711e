package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * A title drawn as its art image, placed by [alignment]; when the image fails to load, [fallback]
 * (the title as text) takes its place. [fallbackLabel] describes the image to accessibility.
 */
@Composable
fun TitleArtImage(
    imageUrl: String,
    fallbackLabel: String,
    fallback: @Composable () -> Unit,
    alignment: Alignment,
    modifier: Modifier = Modifier,
) {
    var failed by remember(imageUrl) { mutableStateOf(false) }
    if (failed) {
        Box(modifier, contentAlignment = alignment) { fallback() }
    } else {
        AsyncImage(
            model = imageUrl,
            contentDescription = fallbackLabel,
            modifier = modifier,
            alignment = alignment,
            contentScale = ContentScale.Fit,
            onError = { failed = true },
        )
    }
}
