/*
 * Lays out the bottom overlay of the mobile video player as one column drawn over a vertical
 * gradient from transparent to the dark base colour. From top to bottom it stacks the plugins, an
 * end-aligned row of click-through, current-marker and mute buttons, the progress pop-up, a row
 * with the left buttons, position, start-over or live badge, ad time and chapter label, and
 * finally the right buttons. The progress pop-up and the position row share two remembered values,
 * the dialog flag and the position, which also feed the chapter lookup.
 */
@file:JvmName("UStringsKt")

package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.media3.ui.HtmlUtils
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import be.pellatix.lfvp.live.presentation.LiveChannelSwimlanePlayerUiPlugin
import coil3.util.LiveIndicator
import kotlin.jvm.shouldShowCurrentMarkerButton
import kotlin.jvm.shouldShowProgressBar

/**
 * Builds the mobile bottom player controls: the plugin area, the bar of buttons,
 * the progress bar and the row with position, indicators and ad label.
 */
@Composable
fun MobileBottomPlayerControls(
    horizontalPadding: Dp,
    verticalPadding: Dp,
    state: PlayerState,
    config: LfvpVideoPlayerView.ButtonConfig,
    controller: PlayerControlsController,
    plugins: Set<LiveChannelSwimlanePlayerUiPlugin>,
    modifier: Modifier,
) {
    // These flags are read once per composition and decide below which badges appear in the
    // position row.
    val isLiveStream = state.isLiveStream
    val isStartOver = state.isCurrentlyStartOver
    val adState = state.adState

    val baseColor = lfvpStyleDictionary.baseColorUiDark1.color

    // The extra 64dp of top padding leaves a band of gradient with no controls in it before the
    // first child.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .background(
                // Fades from the transparent base colour into the opaque one.
                brush = Brush.verticalGradient(
                    listOf(
                        baseColor.copy(alpha = 0f),
                        baseColor,
                    ),
                ),
            )
            .padding(
                start = horizontalPadding,
                top = verticalPadding + 64.dp,
                end = horizontalPadding,
                bottom = verticalPadding,
            ),
    ) {
        // With an empty set the whole plugin column and its 8dp bottom padding are left out; the
        // parent's horizontal padding is handed to removeParentHorizontalPadding so plugins are
        // not laid out inside it.
        if (plugins.isNotEmpty()) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .removeParentHorizontalPadding(horizontalPadding)
                    .fillMaxWidth(),
            ) {
                plugins.forEach { plugin ->
                    plugin.Render()
                }
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.align(Alignment.End),
        ) {
            // The click-through button needs both a non-TV form factor and an ad that has a
            // click-through URL.
            AnimatedVisibility(
                visible = LocalFormFactor.current != FormFactor.Tv && adState?.currentAdClickThroughUrl != null
            ) {
                controller.ClickThroughButton()
            }
            AnimatedVisibility(visible = state.shouldShowCurrentMarkerButton()) {
                controller.CurrentMarkerButton(state)
            }
            AnimatedVisibility(visible = config.showMuteButton) {
                controller.MuteButton(state)
            }
        }

        // remember keeps the dialog flag and position across recompositions; both go to
        // ProgressPopUp and are read again by deriveCurrentChapter and PositionAndDuration, so the
        // pop-up and the row below work from the same values.
        val isDialogShown = remember { mutableStateOf(false) }
        val position = remember { mutableDoubleStateOf(0.0) }

        val currentChapter = deriveCurrentChapter(state, isDialogShown, position)

        // Recomputed whenever the chapters change.
        val hasChapters = remember(state.chaptersViewState) {
            derivedStateOf {
                state.chaptersViewState != null
            }
        }
        AnimatedVisibility(
            visible = state.shouldShowProgressBar(),
        ) {
            controller.ProgressPopUp(state, isDialogShown, position)
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PlaybackControlBottomLeftButtons(config, state, controller)
            // The start-over and live badges exclude each other: a live stream that is in
            // start-over shows only the start-over badge, because the live badge also requires
            // that start-over is off.
            if (isStartOver) {
                HtmlUtils.StartOverIndicator()
                Gap(3.dp)
            }
            PositionAndDuration(isDialogShown.value, position.doubleValue, state)
            Gap(3.dp)
            if (isLiveStream && !isStartOver) {
                LiveIndicator()
                Gap(3.dp)
            }
            // The ad time label appears only while adState is non-null, with its own 4dp top and
            // 16dp bottom padding.
            if (adState != null) {
                AdRemainingTimeLabel(adState, modifier = Modifier.padding(top = 4.dp, bottom = 16.dp))
            }

            // weight(1f) gives this box whatever width the row has left, so the chapter label
            // takes the space after the other items.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.weight(1f, fill = true),
            ) {
                // The chapter label needs chapters, a position, started playback, no ad and a
                // non-live stream; it fades in but has no exit transition.
                AnimatedVisibility(
                    visible = hasChapters.value && state.hasPosition && state.hasStarted && !state.isPlayingAds && !isLiveStream,
                    enter = fadeIn(),
                    exit = ExitTransition.None,
                ) {
                    controller.ChapterLabel(currentChapter)
                }
            }
        }
        // The right-hand buttons come after the position row, as the last child of the column.
        PlaybackControlBottomRightButtons(config, state, controller)
    }
}
