/*
 * Draws the TV player's bottom overlay as one column over a dark vertical scrim: plugin slots, a
 * row with chapters, the current-marker button and mute, the time labels, the seekbar and the
 * playback button row. Scrubbing is held in local state. The seekbar sets a flag and a simulated
 * position, and the time labels, the seekbar thumb and the chapter lookup read that position
 * instead of the real one until the seek finishes. Four focus requesters link the column to its
 * children. When focus lands on the container itself, it passes it on to the marker button, the
 * seekbar, the middle controls or the bottom-left buttons, in that order of preference.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import android.text.format.DateUtils
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import be.pellatix.lfvp.live.presentation.LiveChannelSwimlanePlayerUiPlugin

/**
 * Bottom player controls for TV: the plugin slots, the chapter and marker row, the time labels,
 * the progress bar and the playback buttons.
 */
@Composable
internal fun TvBottomPlayerControls(
    horizontalPadding: Dp,
    verticalPadding: Dp,
    playerState: PlayerState,
    controlConfig: ControlConfig,
    controller: PlayerControlsController,
    slots: Set<LiveChannelSwimlanePlayerUiPlugin>,
    modifier: Modifier,
) {
    val contentDuration = playerState.contentDuration
    val contentPosition = playerState.contentPosition
    val currentlyStartOver = playerState.isCurrentlyStartOver
    val hasDuration = playerState.hasDuration
    val isLiveStream = playerState.isLiveStream
    val hasStarted = playerState.hasStarted
    val hasPosition = playerState.hasPosition
    val playingAds = playerState.isPlayingAds
    val buttonConfig = controlConfig.buttonConfig
    // Remembered so each requester stays attached to the same child across recompositions. The
    // container's focus handler below uses them, and they are also handed to child composables as
    // "next" targets.
    val focusRequesterBottomMid: FocusRequester = remember { FocusRequester() }
    val focusRequesterRestart: FocusRequester = remember { FocusRequester() }
    val focusRequesterSeekbar = remember { FocusRequester() }
    val focusRequesterCurrentMarker = remember { FocusRequester() }
    // Scrub state shared by the time labels, the seekbar and the chapter lookup. It is true
    // between the seekbar's start and finish callbacks.
    val isScrubbing = remember { mutableStateOf(value = false) }
    // Holds the position being previewed while scrubbing. After a seek it keeps its last value
    // until the next scrub overwrites it.
    val simulatedScrubPositionMs = remember { mutableDoubleStateOf(value = 0.0) }
    // Shared between ChapterContainerTv and PlayerSeekbar, which both receive the same state
    // object.
    val isAnyButtonInFocus = remember { mutableStateOf<Any?>(value = null) }

    // Receives the scrub flag and the simulated position, so the chapter it yields can follow the
    // previewed position while scrubbing.
    val currentChapter by playerState.deriveCurrentChapter(
        isScrubbing,
        simulatedScrubPositionMs,
    )

    // Animated space above the controls, applied as the column's top padding. With verticalPadding
    // = 24.dp it targets 224.dp when a next video exists and playback has ended or reached end
    // credits, and 88.dp otherwise.
    val bottomPadding by animateDpAsState(
        targetValue = verticalPadding + if (playerState.nextVideoState != null && (playerState.isEnded || playerState.currentMarker?.isEndCredits == true)) {
            200.dp
        } else {
            64.dp
        }
    )

    // Runs from fully transparent at the top to the opaque dark UI color at the bottom, so the
    // controls stay legible over video.
    val scrimGradient = Brush.verticalGradient(
        listOf(
            lfvpStyleDictionary.baseColorUiDark1.color.copy(alpha = 0f),
            lfvpStyleDictionary.baseColorUiDark1.color,
        )
    )

    // onFocusChanged sits before focusTarget so it observes the focus state of that target, which
    // makes the column itself focusable.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(brush = scrimGradient)
            .padding(
                start = horizontalPadding,
                top = bottomPadding,
                end = horizontalPadding,
                bottom = verticalPadding,
            )
            .onFocusChanged {
                // Hand the focus that lands on the container itself on to one of its children
                if (it.isFocused) {
                    // The first matching branch wins. The current-marker button is preferred, then
                    // the seekbar if the seekbar or chapter swimlane had focus, then the middle
                    // controls if they are shown. The fallback is the bottom-left buttons, which
                    // carry focusRequesterRestart.
                    when {
                        shouldShowCurrentMarkerButton(playerState) -> focusRequesterCurrentMarker.requestFocus()
                        controller.seekbarOrChapterSwimlaneFocused.value -> focusRequesterSeekbar.requestFocus()
                        // Uses the same arguments as the check that decides whether the middle
                        // controls are composed, so focusRequesterBottomMid is only requested when
                        // its control is present.
                        shouldShowMidPlayerControls(
                            displayConfig = controlConfig,
                            playerState = playerState,
                            playerInitialized = true
                        ) -> focusRequesterBottomMid.requestFocus()
                        else -> focusRequesterRestart.requestFocus()
                    }
                }
            }
            .focusTarget(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The slot column is only added when there is at least one plugin, so no 8.dp gap appears
        // otherwise.
        if (slots.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .removeParentHorizontalPadding(horizontalPadding)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Plugins render in the Set's iteration order, spaced 8.dp apart.
                slots.forEach { it.Render() }
            }
        }

        // The whole chapter, marker and mute row is left out while the next-episode overview is to
        // be shown.
        if (!shouldShowNextEpisodeOverview(playerState)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Bottom,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
            ) {
                // Fades the chapter area out while scrubbing. Alpha only hides it, so the row
                // keeps its layout.
                val chapterAlpha by animateFloatAsState(
                    targetValue = if (isScrubbing.value) 0f else 1f,
                )
                // Chapters are only shown while the seekbar or chapter swimlane has focus,
                // chapters exist, the content has a duration and no ad is playing.
                val isChapterVisible = controller.seekbarOrChapterSwimlaneFocused.value &&
                    playerState.chaptersViewState.chapters.isNotEmpty() &&
                    hasDuration && !playingAds
                // The weighted slot takes the row's free width even when empty, which keeps the
                // marker and mute buttons at the end. fadeIn togetherWith fadeOut crossfades
                // between shown and hidden.
                AnimatedContent(
                    targetState = isChapterVisible,
                    modifier = Modifier
                        .weight(1f)
                        .removeParentHorizontalPadding(horizontalPadding)
                        .alpha(chapterAlpha),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    content = {
                        if (it) {
                            // Gets focusRequesterBottomMid, the requester that is attached to the
                            // middle playback controls.
                            ChapterContainerTv(
                                playerState = playerState,
                                currentChapter = currentChapter,
                                controller = controller,
                                controlConfig = controlConfig,
                                horizontalPadding = horizontalPadding,
                                isAnyButtonInFocus = isAnyButtonInFocus,
                                focusRequester = focusRequesterBottomMid,
                            )
                        }
                    },
                )
                // Uses the same check as the container's first focus branch, so that branch only
                // targets the button while it is visible.
                AnimatedVisibility(visible = shouldShowCurrentMarkerButton(playerState)) {
                    // nextFocusRequester points at the middle playback controls.
                    CurrentMarkerButton(
                        playerState = playerState,
                        controller = controller,
                        focusRequester = focusRequesterCurrentMarker,
                        nextFocusRequester = focusRequesterBottomMid,
                    )
                }

                // Mute Button
                if (buttonConfig.showMuteButton) {
                    MuteButton(
                        isMuted = playerState.isMuted,
                        onClick = controller::mute,
                    )
                }
            }
        }

        Row(
            modifier = Modifier
                .heightIn(min = 16.dp)
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            // In start-over mode the indicator always appears. The combined "position / duration"
            // label is added only when the position, start, duration, no ads and not being at the
            // live edge all hold.
            if (currentlyStartOver) {
                StartOverIndicator()
                if (hasPosition && hasStarted && hasDuration && !playingAds && !playerState.isCurrentlyLive) {
                    // While scrubbing, the left value is the simulated position. toLong drops the
                    // fraction, so 75.9 becomes 75 and is shown by formatElapsedTime as 01:15.
                    Text(
                        text = "${
                            DateUtils.formatElapsedTime(
                                (if (isScrubbing.value) simulatedScrubPositionMs.doubleValue else contentPosition).toLong()
                            )
                        } / ${DateUtils.formatElapsedTime(contentDuration.toLong())}",
                        style = lfvpStyleDictionary.baseTypographyTextBoldSmall,
                        color = LfvpComponents.defaultTextColor,
                        modifier = Modifier.padding(start = 4.dp),
                    )
                }
            } else if (hasPosition && hasStarted && !playingAds && !isLiveStream) {
                // Outside start-over, the position shows for non-live content that has started and
                // is not in an ad. Unlike the duration label, it does not require hasDuration. The
                // 40.dp minimum width limits width changes as the text changes.
                Text(
                    text = DateUtils.formatElapsedTime((if (isScrubbing.value) simulatedScrubPositionMs.doubleValue else contentPosition).toLong()),
                    style = lfvpStyleDictionary.baseTypographyTextBoldSmall,
                    color = LfvpComponents.defaultTextColor,
                    modifier = Modifier.widthIn(min = 40.dp),
                )
            }
            // Start-over and live are exclusive here: a live stream shows LiveIndicator only when
            // it is not in start-over.
            if (isLiveStream && !currentlyStartOver) {
                LiveIndicator()
            }
            // The ad label depends only on adState being non-null, independent of playingAds.
            if (playerState.adState != null) {
                AdRemainingTimeLabel(playerState.adState)
            }

            // Uses the same conditions as the position label in the non-live branch, plus a
            // non-null current chapter.
            AnimatedVisibility(
                visible = currentChapter != null && hasPosition && hasStarted && !playingAds && !isLiveStream,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                ChapterTitle(chapter = currentChapter)
            }
            // Takes the leftover width, pushing the duration label to the right edge.
            Spacer(Modifier.weight(1f))
            if (hasPosition && hasStarted && hasDuration && !playingAds && !isLiveStream) {
                Text(
                    text = DateUtils.formatElapsedTime(contentDuration.toLong()),
                    style = lfvpStyleDictionary.baseTypographyTextBoldSmall,
                    color = LfvpComponents.defaultTextColor,
                )
            }
        }

        // positionMs swaps to the simulated value while scrubbing, so the thumb follows the scrub
        // instead of snapping back to the playback position.
        AnimatedVisibility(
            visible = shouldShowProgressBar(playerState),
            content = {
                PlayerSeekbar(
                    playerState = playerState,
                    controller = controller,
                    positionMs = if (isScrubbing.value) {
                        // The simulated position is duration times the fraction the seekbar
                        // reports. For example, 0.25 of 600000.0 gives 150000.0.
                        simulatedScrubPositionMs.doubleValue
                    } else {
                        playerState.contentPosition
                    },
                    focusRequester = focusRequesterSeekbar,
                    isAnyButtonInFocus = isAnyButtonInFocus,
                    onStartPositionChanged = { isScrubbing.value = true },
                    scrubbingPercentageChanged = {
                        simulatedScrubPositionMs.doubleValue = playerState.contentDuration * it
                    },
                    onSeekFinished = {
                        isScrubbing.value = false
                        controller.seekTo(simulatedScrubPositionMs.doubleValue / playerState.contentDuration)
                    },
                )
            }
        )

        Gap(24.dp)

        // The trailing 16.dp gap belongs to this block, so it disappears together with the
        // buttons.
        if (buttonConfig.showPlaybackControls) {
            // focusGroup groups the three button areas so the row is traversed as one focus group.
            Row(
                modifier = Modifier.focusGroup(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both side groups get the same fixed width, so the two equal weighted spacers
                // keep the middle controls centered in the row.
                val buttonWidth = 250.dp
                // Carries focusRequesterRestart, the container's fallback focus target.
                // focusRequesterBottomMid is also passed in.
                PlaybackControlBottomLeftButtons(
                    controlConfig.buttonConfig,
                    playerState,
                    controller,
                    Modifier
                        .width(buttonWidth)
                        .focusRequester(focusRequesterRestart),
                    focusRequesterBottomMid,
                )

                Spacer(modifier = Modifier.weight(1f))

                // playerInitialized is passed as true here and in the container's focus handler.
                if (shouldShowMidPlayerControls(
                        displayConfig = controlConfig,
                        playerState = playerState,
                        playerInitialized = true
                    )
                ) {
                    // The Modifier attaches focusRequesterBottomMid, the requester the chapter
                    // container, the marker button and the container handler request.
                    PlaybackControlButtons(
                        playerState,
                        controller,
                        controlConfig.controlMode,
                        Modifier.focusRequester(focusRequesterBottomMid),
                    )
                }

                Spacer(modifier = Modifier.weight(1f))

                PlaybackControlBottomRightButtons(
                    controlConfig.buttonConfig,
                    playerState,
                    controller,
                    Modifier.width(buttonWidth),
                )
            }

            Gap(16.dp)
        }
    }
}
