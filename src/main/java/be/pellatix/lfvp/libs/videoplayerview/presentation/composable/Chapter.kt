/*
 * Draws one chapter tile that can be focused and clicked. The thumbnail is dimmed unless the
 * chapter is highlighted. A badge fades in at the top-left while the chapter is playing, and a
 * round play icon fades in at the centre while the tile has focus. Focus is kept as local state,
 * which the focus listener sets and the centre icon reads.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.foreground
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.painterBrush
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.Chapter

/**
 * Declared as a private extension on Chapter, so thumbnailImageUrl comes from the receiver. The
 * caller passes in the FocusRequester so it can move focus to this tile.
 */
@Composable
private fun Chapter.Chapter(
    focusRequester: FocusRequester,
    highlighted: Boolean,
    isPlaying: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions so the centre icon keeps its state between frames; nothing
    // outside this tile reads it.
    var isFocused by remember {
        mutableStateOf(false)
    }

    Tile(
        modifier = modifier
            .onFocusChanged {
                // Set on every focus change, so the centre icon fades in or out as focus moves
                // onto or off the tile.
                isFocused = it.isFocused
            }
            .focusRequester(focusRequester)
            .clickable { onClick() },
    ) {
        // Dims the thumbnail unless this chapter is highlighted
        val animatedBgColor by animateColorAsState(if (highlighted) Color.Transparent else Color.Black.copy(alpha = 0.3f))

        // The image and the fallback Box share this modifier, so the slot is 87dp tall whether or
        // not a URL exists. The dark background shows while the image loads, and the animated
        // colour is drawn over it as the dimming layer.
        val imageModifier = Modifier
            .fillMaxWidth()
            .height(87.dp)
            .background(lfvpStyleDictionary.baseColorUiDark4.color, RectangleShape)
            .foreground(animatedBgColor)

        // With a null URL the empty Box fills the same slot, so the tile keeps its height and
        // still shows the dimming.
        thumbnailImageUrl?.let { imageUrl ->
            RemoteImage(
                imageUrl,
                modifier = imageModifier,
                contentScale = ContentScale.Crop,
                placeholder = painterBrush(lfvpStyleDictionary.baseColorUiDark4),
            )
        } ?: Box(modifier = imageModifier)

        // Driven only by isPlaying. A chapter that is playing but not highlighted still shows this
        // badge over its dimmed thumbnail.
        AnimatedVisibility(
            visible = isPlaying,
            enter = fadeIn(),
            exit = fadeOut(),
            modifier = Modifier
                .align(Alignment.TopStart)
        ) {
            AssetBadge(
                leadingIcon = LfvpDesignIcon.PlaybackPlay24Fill,
                backgroundColor = lfvpStyleDictionary.baseColorSignalWarning.color,
            )
        }

        // Shown only while isFocused is true.
        AnimatedVisibility(
            visible = isFocused,
            enter = fadeIn(),
            exit = fadeOut(),
            modifier = Modifier
                .align(Alignment.Center)
        ) {
            // Decorative, so it has no content description. Because padding comes before size, the
            // circle spans 48dp plus twice GapSpace.XXSmall.
            Icon(
                imageVector = LfvpDesignIcon.PlaybackPlay24.Icon(),
                contentDescription = null,
                tint = lfvpStyleDictionary.baseColorUiLight0.color,
                modifier = Modifier
                    .background(lfvpStyleDictionary.baseColorUiDark3.color.copy(alpha = 0.6f), CircleShape)
                    .padding(
                        horizontal = GapSpace.XXSmall,
                        vertical = GapSpace.XXSmall
                    )
                    .size(48.dp)
            )
        }
    }
}
