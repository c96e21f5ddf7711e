/*
 * Draws the player's transport controls and a storefront teaser tile. PlaybackControlButtons sets
 * spacing, button style and size from the form factor and control mode. It shows rewind and
 * fast-forward only when the player state allows seeking, and keeps play/pause always present. One
 * remembered FocusRequester ties focus entry into the row and the move right from rewind to
 * play/pause. PortraitTeaser chains grid sizing, click handling and a single accessibility label
 * onto one modifier, and shares an interaction source with Tile.
 */
package kotlin.text

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.buttons.IconButtonWithTooltip
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ControlMode
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.playerControlsResourceProvider
import be.pellatix.lfvp.storefront.presentation.storefrontResourceProvider
import be.pellatix.lfvp.storefront.presentation.composables.gridConfig
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

// Composable functions that draw the player's playback control buttons and a
// portrait teaser tile in a storefront grid.

@Composable
fun PlaybackControlButtons(
    state: PlayerState,
    controller: PlayerControlsController,
    mode: ControlMode,
    modifier: Modifier
) {
    // Remembered so the row's focus-entry rule, rewind's right-neighbour rule and the play/pause
    // button all use the same requester across recompositions; a fresh instance each pass would no
    // longer match the one attached to the button.
    val internalPlayPauseFocusRequester = remember { FocusRequester() }
    // Gap between buttons in dp: on TV, or in compact mode on any device, it is 28; otherwise 40.
    // A phone in non-compact mode gets 40.
    val side = if (LocalFormFactor.current == FormFactor.Tv || mode == ControlMode.COMPACT) 28 else 40
    // Off TV the seek buttons are Naked and Large; on TV they are Transparent and Medium.
    // Play/pause ignores both values and always uses Transparent and Medium.
    val style = if (LocalFormFactor.current != FormFactor.Tv) Style.Naked else Style.Transparent
    val size = if (LocalFormFactor.current != FormFactor.Tv) Size.Large else Size.Medium

    Row(
        // Focus entering the row lands on the play/pause button.
        modifier = modifier
            .focusProperties { enter = { internalPlayPauseFocusRequester } }
            .focusGroup(),
        horizontalArrangement = Arrangement.spacedBy(side.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val isPlaying = state.isPlaying
        // All five checks must pass. For example, while an ad plays both seek buttons fade out,
        // even if the stream can seek and has started.
        val showPlayingControlButtons =
            state.hasPosition &&
                state.hasStarted &&
                state.hasDuration &&
                state.capabilities.canSeek &&
                !state.isPlayingAds

        AnimatedVisibility(
            visible = showPlayingControlButtons,
            exit = fadeOut(),
            enter = fadeIn()
        ) {
            // Pressing right from rewind moves focus straight to play/pause through the shared
            // requester.
            IconButtonWithTooltip(
                iconRes = playerControlsResourceProvider.rewindDrawableRes,
                tooltip = playerControlsResourceProvider.rewindLabelRes,
                style = style,
                size = size,
                modifier = Modifier.focusProperties { right = internalPlayPauseFocusRequester },
                onClick = { controller.onRewindClicked() }
            )
        }

        // Icon and tooltip switch together on isPlaying. The whole state is passed to the
        // controller, which decides play or pause.
        IconButtonWithTooltip(
            iconRes = if (isPlaying) {
                playerControlsResourceProvider.pauseDrawableRes
            } else {
                playerControlsResourceProvider.playDrawableRes
            },
            tooltip = if (isPlaying) {
                playerControlsResourceProvider.pauseLabelRes
            } else {
                playerControlsResourceProvider.playLabelRes
            },
            style = Style.Transparent,
            size = Size.Medium,
            modifier = Modifier.focusRequester(internalPlayPauseFocusRequester),
            onClick = { controller.onPlayPauseClicked(state) }
        )

        AnimatedVisibility(
            visible = showPlayingControlButtons,
            exit = fadeOut(),
            enter = fadeIn()
        ) {
            // Sets no focus override, so moving focus from here follows the default search.
            IconButtonWithTooltip(
                iconRes = playerControlsResourceProvider.fastForwardDrawableRes,
                tooltip = playerControlsResourceProvider.fastForwardLabelRes,
                style = style,
                size = size,
                modifier = Modifier,
                onClick = { controller.onFastForwardClicked() }
            )
        }
    }
}

@Composable
fun LazyItemScope.PortraitTeaser(
    teaser: TeaserViewState.Default,
    onTeaserClicked: () -> Unit,
    onTeaserFocused: (() -> Unit),
    modifier: Modifier
) {
    // The same source goes to clickable and to Tile, so Tile sees the presses and focus changes
    // that the clickable records.
    val interactionSource = remember { MutableInteractionSource() }
    // The label is built with isPremiumChannel fixed to false and null as the last argument. It
    // becomes the tile's only spoken description.
    val title = storefrontResourceProvider.createTeaserLabel(teaser.title, isPremiumChannel = false, null)

    // Grid sizing comes from the regularPortrait grid setting and wraps the caller's modifier.
    val gridItemModifier = gridConfig(
        modifier,
        storefrontComposeConfigProvider.grid.regularPortrait
    )

    val surfaceModifier = gridItemModifier.clickable(
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        onClick = onTeaserClicked
    )
    // Clears all child semantics and replaces them, so a screen reader reads the title alone
    // rather than any nested content.
    val tileModifier = surfaceModifier.clearAndSetSemantics { contentDescription = title }

    // The content lambda is empty; the tile shows only what Tile draws itself, with focus reported
    // through onFocused.
    Tile(modifier = tileModifier, interactionSource = interactionSource, onFocused = onTeaserFocused) {
    }
}
