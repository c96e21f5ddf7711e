package be.pellatix.lfvp.designsystem.teaser

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import be.pellatix.lfvp.designsystem.RemoteImage

/**
 * A teaser's image, cropped to the size [modifier] gives it, with its overlay image (a title art or
 * logo) over it; labelled by its title. The tile around it takes the clicks through
 * [interactionSource].
 */
@Composable
fun TeaserImage(
    title: String,
    imageUrl: String?,
    modifier: Modifier = Modifier,
    overlayImageUrl: String? = null,
    interactionSource: MutableInteractionSource? = null,
) {
    Box(modifier.semantics { contentDescription = title }) {
        RemoteImage(url = imageUrl, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        if (overlayImageUrl != null) {
            RemoteImage(url = overlayImageUrl, modifier = Modifier.fillMaxSize())
        }
    }
}
