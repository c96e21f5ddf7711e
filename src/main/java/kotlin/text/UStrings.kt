/*
 * Builds a clipped Android paragraph from plain text and lays out the bottom-left and bottom-right
 * button rows of video player controls. On each recomposition both rows read the form factor, a
 * PlayerState and a ButtonConfig and turn them into visibility flags. Each optional button sits in
 * a fading AnimatedVisibility, and clicks go to the shared PlayerControlsController. On TV the
 * buttons use the transparent style with 28dp spacing. Elsewhere they use the naked style.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.text

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.playerControlsResourceProvider

// Builds a clipped paragraph without span styles or placeholders.
fun Paragraph(
    text: String,
    style: TextStyle,
    constraints: Constraints,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    maxLines: Int,
): AndroidParagraph = AndroidParagraph(
    AndroidParagraphIntrinsics(text, style, emptyList(), emptyList(), fontFamilyResolver, density),
    maxLines,
    TextOverflow.Clip,
    constraints
)

/**
 * Shows up to three fading buttons from left to right. The row is a focus group, so directional
 * focus moves among its buttons before leaving it, and every button gets the same optional
 * focusRequester.
 */
@Composable
fun PlaybackControlBottomLeftButtons(
    buttonConfig: LfvpVideoPlayerView.ButtonConfig,
    state: PlayerState,
    controller: PlayerControlsController,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
) {
    val isTv = LocalFormFactor.current == FormFactor.Tv
    val buttonStyle = if (isTv) Style.Transparent else Style.Naked
    val capabilities = state.capabilities
    val showPlaybackControls = buttonConfig.showPlaybackControls
    // Shown whenever playback has ended. Before that it appears only on TV for non-live, non-ad
    // content with a known position above zero. For example, a TV viewer 30 s into a film sees it,
    // but not at position 0 or during an ad. Every flag here is false when showPlaybackControls is
    // off.
    val showPrevious = showPlaybackControls && (state.isEnded ||
            (isTv && !state.isLiveStream && !state.isPlayingAds && state.hasPosition && state.contentPosition > 0))
    val showRewind = showPlaybackControls && capabilities.canSeekToStart
    val showFastForward = showPlaybackControls && capabilities.canSeekToLive

    Row(
        modifier = modifier.focusGroup(),
        horizontalArrangement = if (isTv) Arrangement.spacedBy(28.dp) else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fully qualified so the non-scoped overload is used instead of RowScope.AnimatedVisibility
        androidx.compose.animation.AnimatedVisibility(
            visible = showPrevious,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            playbackControlBottomLeftContent(controller, buttonStyle, focusRequester, id = 0)
        }
        androidx.compose.animation.AnimatedVisibility(
            visible = showRewind,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            playbackControlBottomLeftContent(controller, buttonStyle, focusRequester, id = 1)
        }
        androidx.compose.animation.AnimatedVisibility(
            visible = showFastForward,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            playbackControlBottomLeftContent(controller, buttonStyle, focusRequester, id = 2)
        }

        // The trailing gap is added only when rewind or fast-forward is shown. It is not animated,
        // so it appears or vanishes at once while those buttons are still fading.
        val visible = showRewind || showFastForward
        if (visible) {
            Gap(size = 4.dp)
        }
    }
}

/**
 * The subtitle/audio, resolution and next-video buttons fade in and out. The fullscreen button is
 * added or removed without animation and depends only on showFullscreenButton, not on
 * showPlaybackControls.
 */
@Composable
fun PlaybackControlBottomRightButtons(
    buttonConfig: LfvpVideoPlayerView.ButtonConfig,
    state: PlayerState,
    controller: PlayerControlsController,
    modifier: Modifier = Modifier,
) {
    val isTv = LocalFormFactor.current == FormFactor.Tv
    val buttonStyle = if (isTv) Style.Transparent else Style.Naked
    // On TV, buttons are spaced 28dp apart and packed to the end. Elsewhere they are packed to the
    // end with no spacing.
    val arrangement = if (isTv) Arrangement.spacedBy(28.dp, Alignment.End) else Arrangement.End
    // Needs at least one subtitle or at least two audio tracks. For example, no subtitles with one
    // audio track hides it, while no subtitles with two tracks shows it. Ads always hide it.
    val showSubtitleAudio = buttonConfig.showPlaybackControls && !state.isPlayingAds &&
            (state.availableSubtitles.isNotEmpty() || state.availableAudioTracks.size > 1)
    // A stream listing only one resolution hides this button.
    val showResolution = buttonConfig.showPlaybackControls && !state.isPlayingAds && state.availableResolutions.size > 1
    val showNextVideo = buttonConfig.showPlaybackControls && state.nextVideoState != null && !state.isPlayingAds
    val showFullscreen = buttonConfig.showFullscreenButton

    Row(
        modifier = modifier,
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        androidx.compose.animation.AnimatedVisibility(
            visible = showSubtitleAudio,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            playerControlsSubtitleAudio(state, controller, 2)
        }
        androidx.compose.animation.AnimatedVisibility(visible = showResolution,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            playerControlsSubtitleAudio(state, controller, 3)
        }
        androidx.compose.animation.AnimatedVisibility(visible = showNextVideo,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            playerControlsNextVideo(10, buttonStyle, controller)
        }

        if (showFullscreen) {
            // The icon and description follow the current fullscreen state, so the exit icon shows
            // while fullscreen. A null description leaves the button without a content
            // description.
            val (icon, description) = if (state.isFullscreen) {
                playerControlsResourceProvider.fullscreenExitIcon to
                        playerControlsResourceProvider.fullscreenExitDescription
            } else {
                playerControlsResourceProvider.fullscreenIcon to
                        playerControlsResourceProvider.fullscreenDescription
            }
            IconButton(
                iconRes = icon,
                style = buttonStyle,
                size = Size.Medium,
                contentDescription = description?.let { stringResource(it) }
            ) {
                // The controller does the toggling. The icon changes only once state.isFullscreen
                // changes and the row recomposes.
                controller.onFullscreenToggle()
            }
        }
    }
}
