/*
 * Draws a playable item's thumbnail as layers stacked in one full-size Box: a landscape image or a
 * dark fill, an optional portrait image on top of it, and a column at the bottom that holds a play
 * button and a progress bar. The bottom layer and its optional gradient share one modifier, and
 * the play button is left out on TV. A tap reaches the caller only through onClick on that button.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.ProgressBar
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.painterBrush
import be.pellatix.lfvp.designsystem.resolve

@Composable
internal fun PlayableItemThumbnail(
    thumbnailUrl: String?,
    portraitThumbnailUrl: String?,
    showPlayButton: Boolean,
    hasTransparentBackground: Boolean,
    progress: Float?,
    onClick: () -> Unit,
) {
    // Remembered so the play button keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Box(Modifier.fillMaxSize()) {
        // When this is set, a vertical gradient from clear to baseColorUiFade2 is drawn behind the
        // image or the fill.
        val boxModifier = if (hasTransparentBackground) {
            Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, lfvpStyleDictionary.baseColorUiFade2.color)))
        } else {
            Modifier.fillMaxSize()
        }

        // A null thumbnailUrl falls back to a plain box in the same colour as the image
        // placeholder.
        if (thumbnailUrl != null) {
            RemoteImage(
                url = thumbnailUrl,
                modifier = boxModifier,
                contentScale = ContentScale.Crop,
                placeholder = painterBrush(lfvpStyleDictionary.baseColorUiDark4),
                errorBackground = painterBrush(lfvpStyleDictionary.baseColorUiDark4),
            )
        } else {
            Box(
                modifier = boxModifier
                    .background(lfvpStyleDictionary.baseColorUiDark4.color, RectangleShape),
            )
        }

        // Drawn after the background so it sits on top and, cropped to full size, covers the
        // background wherever it loads.
        portraitThumbnailUrl?.let {
            RemoteImage(
                url = portraitThumbnailUrl,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // spacedBy with Alignment.Bottom packs the button and the bar against the bottom edge, 8dp
        // apart.
        Column(
            Modifier.fillMaxSize().padding(
                // Padding depends on the form factor
                resolve({ 16.dp }, null, null, { 24.dp }),
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.Bottom),
            horizontalAlignment = Alignment.Start,
        ) {
            // Both conditions must hold. For example, on TV with showPlayButton=true, no button is
            // drawn.
            if (LocalFormFactor.current != FormFactor.Tv && showPlayButton) {
                IconButton(
                    iconRes = R.drawable.ic_streamz_play,
                    contentDescription = null,
                    style = Style.Secondary,
                    size = Size.Small,
                    interactionSource = interactionSource,
                    onClick = onClick,
                )
            }
            // A null progress hides the bar; any non-null value, 0f included, shows it.
            if (progress != null) {
                ProgressBar(
                    progress = progress,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
