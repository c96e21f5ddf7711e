/*
 * Draws the player's control overlay in Compose. FormFactorAwarePlayerControls is the root: from
 * PlayerState and the controller's state it decides which layers show (error overlay, top bar,
 * legal icons, spinner, center buttons, bottom controls, ad row, collapsed controls, chapters
 * popup, seek ripple) and sends taps, double taps, keys and button actions to
 * PlayerControlsController or PlayerControlsListener. The bottom controls come in a TV and a
 * mobile form that share PositionAndDuration, the left and right button groups and
 * deriveCurrentChapter. On TV, FocusRequesters created by the containers are passed down so focus
 * lands on a fitting control. Effects turn state changes (ads, end, errors, near end, thumbnails)
 * into controller calls and keep the screen on while the overlay is composed.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import android.content.Context
import android.text.format.DateUtils
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import arrow.core.NonEmptyList
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.IconButtonSize
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.overrideParentConstraints
import be.pellatix.lfvp.designsystem.rememberIsTouchExplorationEnabled
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.util.MoveFocusOnDisposeWhileFocused
import be.pellatix.lfvp.libs.videoplayerview.viewstate.Chapter
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlMode
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState.AdState
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState.AdState.AdBreakType
import be.pellatix.lfvp.uicomponents.utils.DelayedLoadingSpinnerBox
import kotlin.math.max

/**
 * Shows how long the current ad break still runs, or a fixed message for a pause ad. The remaining
 * time is the break's duration minus its position, cut to whole seconds and formatted as elapsed
 * time: duration 30.0 and position 12.6 give 17.4, then 17, then "0:17" inside the time-remaining
 * string.
 */
@Composable
fun AdRemainingTimeLabel(
    state: AdState,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The clamp holds the value at 0 once the position reaches or passes the duration, so 30.0
    // against 31.2 gives 0 rather than -1.
    val remainingTime = max((state.currentAdBreakDuration - state.currentAdBreakPosition).toLong(), 0L)
    val isPauseAd = state.currentAdBreakType == AdBreakType.PAUSE_MIDROLL

    // A pause ad takes its own text whatever the time; other breaks show the formatted time while
    // any is left, and at 0 the time-remaining string is filled with an empty argument instead of
    // a time.
    val message = when {
        !isPauseAd && remainingTime > 0 -> context.getString(R.string.player_ad_time_remaining, DateUtils.formatElapsedTime(remainingTime))
        isPauseAd -> context.getString(R.string.player_ad_pausead)
        else -> context.getString(R.string.player_ad_time_remaining, "")
    }

    Text(
        text = message,
        modifier = modifier,
        color = lfvpStyleDictionary.baseColorTextDefault.color,
        style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
    )
}

/**
 * Sits at the bottom while an ad plays and the main controls are hidden, pairing the
 * remaining-time label with a visit-website button when the ad has a click-through url.
 */
@Composable
fun BottomAdControls(
    state: AdState,
    onVisitWebsiteClick: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Bottom,
    ) {
        AdRemainingTimeLabel(
            state = state,
            modifier = Modifier.padding(bottom = 8.dp),
        )
        // TV never gets the button. Without the button, the row's End arrangement puts the label
        // on the right; with it, the weighted spacer takes all free width, so the label moves to
        // the start and the button to the end.
        if (LocalFormFactor.current != FormFactor.Tv && state.currentAdClickThroughUrl != null) {
            // weight pushes the button to the end of the row
            Spacer(Modifier.weight(1f))

            if (state.currentAdClickThroughUrl != null) {
                VisitWebsiteButton(onClick = onVisitWebsiteClick)
            }
        }
    }
}

/**
 * Root of the overlay. Its layers sit in one Box in declaration order, so later ones are drawn
 * above earlier ones, and that Box carries the tap, double-tap, scale, key and accessibility
 * handling for the whole player area.
 */
@Composable
fun FormFactorAwarePlayerControls(
    state: PlayerState,
    listener: PlayerControlsListener,
    playerControlsController: PlayerControlsController,
    modifier: Modifier,
    buttonConfig: Set<CustomButton>,
    controlConfig: ControlConfig,
) {
    val isTv = LocalFormFactor.current == FormFactor.Tv

    // A requester exists only on TV. Whether it is non-null later picks the TV bottom controls
    // over the mobile ones and decides if focus is requested when playback ends.
    val firstButtonFocusRequester = if (isTv) remember { FocusRequester() } else null
    // Double-tap seek feedback: the direction of the last double tap, and a counter that grows by
    // one per double tap in that direction; SeekRippleEffect receives both at the end of the Box.
    val seekDirection = remember { mutableStateOf(SeekRippleDirection.BACKWARD) }
    val accMillis = remember { mutableIntStateOf(0) }

    buttonConfig.forEach { it.Content() }

    val showControls = playerControlsController.userInteracted.collectAsState()
    // The overlay shows when the control mode is not NONE and either the controller reports user
    // interaction or playback has ended, so an ended video keeps its controls without a tap; in
    // NONE mode nothing here brings it up.
    val controlModeShowsOverlay = controlConfig.controlMode != ControlMode.NONE && (showControls.value || state.isEnded)
    // Dimming is 0 with the overlay hidden, 0.5 after the end and 0.25 otherwise, animated between
    // these values so it fades rather than jumps.
    val dimAlpha by animateFloatAsState(
        targetValue = when {
            !controlModeShowsOverlay -> 0f
            state.isEnded -> 0.5f
            else -> 0.25f
        },
        label = "dim alpha",
    )

    val view = LocalView.current
    // Double-tap seeking is skipped while touch exploration is on, where a double tap is the
    // gesture that activates the focused element; a single tap still toggles the controls.
    val isTalkBackEnabled = rememberIsTouchExplorationEnabled()
    val showControlsCd = stringResource(R.string.player_controls_show)
    val hideControlsCd = stringResource(R.string.player_controls_hide)

    val controlsModifier = modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .pointerInput(isTalkBackEnabled.value, state.capabilities.canSeek, listener) {
            detectTapGestures(
                onTap = { playerControlsController.toggleControls() },
                onDoubleTap = { offset ->
                    if (!isTalkBackEnabled.value && state.capabilities.canSeek) {
                        // The tap's x against half the area width picks the direction: on a 1080
                        // px wide area, x = 300 seeks backward and x = 700 forward.
                        val direction = if (offset.x < size.width / 2) SeekRippleDirection.BACKWARD else SeekRippleDirection.FORWARD
                        // Changing direction restarts the count: two forward double taps give 2,
                        // and a backward one after them gives 0, then 1.
                        if (seekDirection.value != direction) {
                            accMillis.intValue = 0
                        }
                        seekDirection.value = direction
                        accMillis.intValue++
                        if (direction == SeekRippleDirection.BACKWARD) listener.onSeekBackward() else listener.onSeekForward()
                    }
                },
            )
        }
        .semantics(mergeDescendants = false) {
            // Gives accessibility services a click action whose label names what it will do, hide
            // while the controls show and show while they are hidden; returning true reports the
            // action as handled.
            onClick(label = if (showControls.value) hideControlsCd else showControlsCd) {
                playerControlsController.toggleControls()
                true
            }
        }
        .detectAndAnimateScaleGestures({ listener.onZoomIn() }, { listener.onZoomOut() })
        .onPreviewKeyEvent { keyEvent -> playerControlsController.onKeyEvent(keyEvent, state) }
        .focusable()
        .let {
            // At alpha 0 the dark background is left off entirely rather than drawn transparent.
            if (dimAlpha > 0f) {
                it.background(lfvpStyleDictionary.baseColorUiDark1.color.copy(alpha = dimAlpha), RectangleShape)
            } else {
                it
            }
        }

    Box(modifier = controlsModifier) {
        AnimatedVisibility(
            visible = state.errorState != null,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // While an error is shown the bottom controls stay hidden, since their visibility
            // further down requires a null error state.
            PlayerErrorOverlay(state, playerControlsController)
        }

        // COMPACT uses 16.dp sides and no vertical padding on every device; otherwise TV gets
        // 96.dp sides, other devices 80.dp, and both get 16.dp top and bottom. The same values go
        // to the top bar, legal icons, bottom controls and chapter popup.
        val horizontalPadding = if (controlConfig.controlMode == ControlMode.COMPACT) 16.dp else if (isTv) 96.dp else 80.dp
        val verticalPadding = when (controlConfig.controlMode) {
            ControlMode.COMPACT -> 0.dp
            else -> 16.dp
        }

        // The top bar exists only off TV, needs showTopBar, and slides down from one full height
        // above its place while fading.
        AnimatedVisibility(
            visible = !isTv && controlModeShowsOverlay && controlConfig.showTopBar,
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
            enter = slideInVertically { -it } + fadeIn(),
            exit = slideOutVertically { -it } + fadeOut(),
        ) {
            MobileTopBar(
                controlConfig,
                state,
                horizontalPadding,
                verticalPadding,
                onClose = { playerControlsController.onClose() },
                onCastClick = { playerControlsController.onCast() },
            )
        }

        // Legal icons follow the controller's flag, but never during ads or in NONE mode. On TV
        // they are anchored top end inside the horizontal padding; elsewhere the modifier adds
        // nothing, so the Box's default top-start alignment applies.
        val showLegalIcons = playerControlsController.showLegalIcons.value && !state.isPlayingAds && controlConfig.controlMode != ControlMode.NONE
        val legalIconsModifier = if (LocalFormFactor.current in arrayOf(FormFactor.Tv)) {
            Modifier.align(Alignment.TopEnd).padding(end = horizontalPadding)
        } else {
            Modifier
        }
        AnimatedVisibility(
            visible = showLegalIcons,
            modifier = legalIconsModifier,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            LegalIcons(isTv, controlModeShowsOverlay, controlConfig, verticalPadding, horizontalPadding, state)
        }

        DelayedLoadingSpinnerBox(state.isLoadingOrBuffering, Modifier.align(Alignment.Center), 2000L)

        // Off TV the play, pause and skip buttons float in the center of the video; on TV the same
        // buttons are placed inside the bottom controls' row instead.
        if (!isTv) {
            val playButtonFocusRequester = remember { FocusRequester() }
            AnimatedVisibility(
                visible = shouldShowMidPlayerControls(controlConfig, state, controlModeShowsOverlay),
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn() + scaleIn(initialScale = 0.85f),
                exit = fadeOut() + scaleOut(targetScale = 0.85f),
            ) {
                PlaybackControlButtons(
                    state,
                    playerControlsController,
                    controlConfig.controlMode,
                    Modifier.focusRequester(playButtonFocusRequester),
                )
            }
        }

        // TV or mobile bottom controls, chosen by whether the TV focus requester exists; the TV
        // version receives that requester for its play/pause button.
        AnimatedVisibility(
            visible = controlModeShowsOverlay && state.errorState == null,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically { it } + fadeIn(),
            exit = slideOutVertically { it } + fadeOut(),
        ) {
            if (firstButtonFocusRequester != null) {
                TvBottomPlayerControls(
                    horizontalPadding,
                    verticalPadding,
                    state,
                    controlConfig,
                    playerControlsController,
                    buttonConfig,
                    Modifier.focusRequester(firstButtonFocusRequester),
                )
            } else {
                MobileBottomPlayerControls(
                    horizontalPadding,
                    verticalPadding,
                    state,
                    controlConfig.buttonConfig,
                    playerControlsController,
                    buttonConfig,
                )
            }
        }

        // While an ad plays with the overlay hidden, only this slim ad row shows at the bottom;
        // with the overlay up, the ad label is part of the bottom controls instead.
        AnimatedVisibility(
            visible = !controlModeShowsOverlay && state.isPlayingAds,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                .padding(bottom = 8.dp)
                .align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            state.adState?.let { adState ->
                BottomAdControls(adState) { listener.onVisitAdWebsite() }
            }
        }

        // Collapsed controls need the overlay hidden, no ads and playback not ended. Then they
        // show when a marker button is due, or when the video is muted and the mute button is
        // configured; failing both, only an end-credits marker with a known next video shows them.
        // For example, unmuted, with no marker button due and an intro marker, they stay hidden.
        val showCollapsedControls = if (!controlModeShowsOverlay && !state.isPlayingAds && !state.isEnded) {
            if (!shouldShowCurrentMarkerButton(state) && (!state.isMuted || !controlConfig.buttonConfig.showMuteButton)) {
                val currentMarker = state.currentMarker
                currentMarker != null && currentMarker.isEndCredits && state.nextVideoState != null
            } else {
                true
            }
        } else {
            false
        }
        AnimatedVisibility(
            visible = showCollapsedControls,
            modifier = Modifier
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                .padding(bottom = 8.dp)
                .align(Alignment.BottomEnd)
                .focusGroup(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CollapsedControls(state, playerControlsController, listener, modifier)
        }

        // The chapter popup covers the whole area; playing a chapter goes to the controller, and
        // dismissing goes through the controller's back handling.
        AnimatedVisibility(
            visible = playerControlsController.showChapterPopup.value,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(tween(150)),
            exit = fadeOut(tween(150)),
        ) {
            ChaptersPopup(
                state.chaptersViewState,
                horizontalPadding,
                onPlay = playerControlsController::onChapterSelected,
                onDismiss = playerControlsController::onBackPressed,
            )
        }

        // The ripple appears from the first double tap on; within this function the counter only
        // returns to 0 when it is raised to 1 right after, so from then on the ripple stays
        // composed and follows the last direction.
        if (accMillis.intValue > 0) {
            SeekRippleEffect(seekDirection.value, accMillis.intValue)
        }
    }

    // Ads starting hides the overlay; ads ending does not bring it back.
    LaunchedEffect(state.isPlayingAds) {
        if (state.isPlayingAds) {
            playerControlsController.hideControls()
        }
    }

    val endedFocusRequested = remember { mutableStateOf(false) }
    // At the end of playback the overlay is forced up and, on TV, focus goes to the play/pause
    // button. isEnded already makes controlModeShowsOverlay true unless the mode is NONE, so the
    // request does not wait for showControls to take effect. The flag limits this to the first end
    // while this composable stays composed.
    LaunchedEffect(state.isEnded) {
        if (state.isEnded && !endedFocusRequested.value) {
            playerControlsController.showControls()
            if (controlModeShowsOverlay) {
                firstButtonFocusRequester?.requestFocus()
            }
            endedFocusRequested.value = true
        }
    }

    // Once playback ended, playing again (a replay) counts as a new start of playback.
    val wasEverEnded = remember { mutableStateOf(false) }
    LaunchedEffect(state.isEnded) {
        wasEverEndedEffect(state, playerControlsController, controlModeShowsOverlay, firstButtonFocusRequester, wasEverEnded)
    }

    // Keyed on whether an error exists, so it runs only when an error appears or clears, and hides
    // the overlay only when one appears.
    LaunchedEffect(state.errorState == null) {
        if (state.errorState != null) {
            playerControlsController.hideControls()
        }
    }

    // The controller gets the thumbnails again each time the state's seekThumbnails value changes.
    LaunchedEffect(state.seekThumbnails) {
        playerControlsController.loadSeekThumbnails(state.seekThumbnails)
    }

    // Back only hides the overlay while it shows; while it is hidden this handler is disabled and
    // back goes to other handlers.
    BackHandler(enabled = controlModeShowsOverlay) {
        playerControlsController.hideControls()
    }

    // Near end means both values are known and at most 5 s remain: duration 1800.0 with position
    // 1795.5 leaves 4.5, so true. The effect below reruns only when this boolean flips, so the
    // controller hears of each crossing once rather than on every position tick.
    val isNearEnd = remember(state.hasContentDuration, state.hasContentPosition, state.contentPosition, state.contentDuration) {
        state.hasContentPosition && state.hasContentDuration && state.contentDuration - state.contentPosition <= 5.0
    }
    LaunchedEffect(isNearEnd) {
        playerControlsController.onNearEndChanged(isNearEnd)
    }

    // Keeps the screen on as long as the overlay is composed; on leaving, it turns that off and
    // tells the listener the controls are gone.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose {
            view.keepScreenOn = false
            listener.onControlsDisposed()
        }
    }
    // The controller's reset runs once, when the overlay leaves the composition.
    DisposableEffect(Unit) {
        onDispose {
            playerControlsController.reset()
        }
    }
}

/**
 * Bottom controls off TV, stacked top to bottom over a transparent-to-dark gradient: next-episode
 * overview, ad, marker and mute buttons, progress bar, then a row with the left buttons, live or
 * start-over indicator, times, chapter button and right buttons.
 */
@Composable
fun MobileBottomPlayerControls(
    horizontalPadding: Dp,
    verticalPadding: Dp,
    state: PlayerState,
    buttonConfig: LfvpVideoPlayerView.ButtonConfig,
    playerControlsController: PlayerControlsController,
    customButtonConfig: Set<CustomButton>,
    modifier: Modifier = Modifier,
) {
    // The top padding adds 64.dp to the vertical padding, so the gradient starts 64.dp above the
    // first content.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        lfvpStyleDictionary.baseColorUiDark1.color.copy(alpha = 0f),
                        lfvpStyleDictionary.baseColorUiDark1.color,
                    ),
                ),
            )
            .padding(
                start = horizontalPadding,
                top = 64.dp + verticalPadding,
                end = horizontalPadding,
                bottom = verticalPadding,
            ),
    ) {
        customButtonConfig.forEach { it.Content() }

        // The next-episode overview only autoplays when the controller's autoplay setting is on
        // and playback has ended; its shown and dismissed callbacks do nothing here.
        AnimatedVisibility(
            visible = shouldShowNextEpisodeOverview(state),
            modifier = Modifier.fillMaxWidth(),
        ) {
            state.nextVideoState?.let { nextVideoState ->
                NextVideoOverview(
                    nextVideoState = nextVideoState,
                    shouldEnableAutoPlay = playerControlsController.autoPlayNextEpisode.value && state.isEnded,
                    onShown = {},
                    onRequestNextVideo = playerControlsController::onNextEpisode,
                    onNextVideoClicked = playerControlsController::onNextEpisode,
                    onNextVideoDismissed = {},
                )
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.align(Alignment.End),
        ) {
            AnimatedVisibility(
                visible = LocalFormFactor.current != FormFactor.Tv && state.adState?.currentAdClickThroughUrl != null,
            ) {
                VisitWebsiteButton(onClick = { playerControlsController.onVisitAdWebsite() })
            }
            AnimatedVisibility(visible = shouldShowCurrentMarkerButton(state)) {
                CurrentMarkerButton(state, playerControlsController)
            }
            AnimatedVisibility(visible = buttonConfig.showMuteButton) {
                MuteButton(state.isMuted, playerControlsController::onMute)
            }
        }

        // Scrub state local to these controls: while dragging, dragValue holds the bar position in
        // seconds and is shown in place of the player's position.
        val isDragging = remember { mutableStateOf(false) }
        val dragValue = remember { mutableDoubleStateOf(0.0) }
        // While scrubbing, the current chapter follows the drag position, so the chapter button
        // names the chapter under the thumb.
        val currentChapter = deriveCurrentChapter(state, isDragging, dragValue)
        val hasChapters = remember(state.chaptersViewState) {
            derivedStateOf { state.chaptersViewState.chapters.isNotEmpty() }
        }

        // The bar reports milliseconds and the controller takes seconds: dragging to 90500 ms
        // shows 90.5 s, and only releasing seeks. Only the current marker is drawn, with no ranges
        // or ad breaks.
        AnimatedVisibility(visible = shouldShowProgress(state)) {
            MobileContentProgressBar(
                onSeekStart = {
                    isDragging.value = true
                    playerControlsController.onScrubStart()
                },
                onSeekChange = { positionMs -> dragValue.doubleValue = positionMs / 1000.0 },
                onSeekEnd = { positionMs ->
                    isDragging.value = false
                    playerControlsController.onSeek(positionMs / 1000.0)
                },
                onClick = {},
                interactionSource = remember { MutableInteractionSource() },
                modifier = Modifier.fillMaxWidth().height(20.dp),
                seekable = state.capabilities.canSeek,
                duration = state.contentDuration,
                position = state.contentPosition,
                ranges = emptyList(),
                markers = listOfNotNull(state.currentMarker),
                chapter = currentChapter.value,
                adBreaks = emptyList(),
                color = lfvpStyleDictionary.progressBarProgressColor.color,
            )
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            PlaybackControlBottomLeftButtons(
                buttonConfig = buttonConfig,
                state = state,
                playerControlsController = playerControlsController,
                customButtonConfig = customButtonConfig,
            )
            // Start-over wins over live: a live stream in start-over shows only the start-over
            // indicator.
            if (state.isCurrentlyStartOver) {
                StartOverIndicator()
                Gap(16.dp)
            }
            if (state.isLiveStream && !state.isCurrentlyStartOver) {
                LiveIndicator()
                Gap(16.dp)
            }

            PositionAndDuration(
                isDragging = isDragging.value,
                dragValue = dragValue.doubleValue,
                state = state,
                usePixelsWidth = true,
            )
            Gap(3.dp)

            state.adState?.let { adState ->
                AdRemainingTimeLabel(adState)
            }

            // The weighted box takes the width the other items leave, which pushes the right
            // buttons to the row's end. The chapter button needs chapters, a known position,
            // started playback, no ads and no live stream, and vanishes at once when hidden.
            Box(modifier = Modifier.weight(1f)) {
                androidx.compose.animation.AnimatedVisibility(
                    visible = hasChapters.value && state.hasContentPosition && state.hasStarted && !state.isPlayingAds && !state.isLiveStream,
                    enter = fadeIn(),
                    exit = ExitTransition.None,
                ) {
                    CurrentChapterButton(playerControlsController, currentChapter)
                }
            }

            PlaybackControlBottomRightButtons(buttonConfig, state, playerControlsController)
        }
    }
}

/**
 * Top bar off TV: a gradient band behind a three-slot row holding the close button, the title and
 * the cast button.
 */
@Composable
fun MobileTopBar(
    controlConfig: ControlConfig,
    state: PlayerState,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    onClose: () -> Unit,
    onCastClick: () -> Unit,
) {
    Box {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            lfvpStyleDictionary.baseColorUiDark1.color,
                            lfvpStyleDictionary.baseColorUiDark1.color.copy(alpha = 0f),
                        ),
                    ),
                ),
        )
        // start, center and end slot, the center one centered over the full width
        Layout(
            modifier = Modifier.padding(
                start = horizontalPadding,
                top = verticalPadding,
                end = horizontalPadding,
                bottom = 16.dp,
            ),
            content = {
                if (controlConfig.buttonConfig.showCloseButton) {
                    IconButton(
                        iconRes = designSystemResProvider.dismissButton.icon.resId,
                        style = Style.Naked,
                        size = Size.Medium,
                        contentDescription = stringResource(R.string.player_close),
                        onClick = onClose,
                    )
                } else {
                    // Each slot emits exactly one child, a Spacer when its item is off, so the
                    // layout can read start, center and end as measurables 0, 1 and 2.
                    Spacer(modifier = Modifier)
                }

                if (controlConfig.showAssetInformation && state.title != null) {
                    state.title?.let { title ->
                        Text(
                            text = title,
                            color = lfvpStyleDictionary.baseColorTextDefault.color,
                            textAlign = TextAlign.Center,
                            style = lfvpStyleDictionary.baseTypographyTitleLevel11,
                        )
                    }
                } else {
                    Spacer(modifier = Modifier)
                }

                if (controlConfig.buttonConfig.showCastButton && !state.isOfflineVideo) {
                    // The cast button needs showCastButton and a video that is not offline, and
                    // its icon has no content description.
                    IconButton(
                        iconRes = R.drawable.ic_streamz_chromecast_off,
                        style = Style.Naked,
                        size = Size.Medium,
                        contentDescription = null,
                        onClick = onCastClick,
                    )
                } else {
                    Spacer(modifier = Modifier)
                }
            },
        ) { measurables, constraints ->
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            // Start and end are measured first with no minimum size, and the center gets what is
            // left of the width: 1080 px with 144 px sides leaves at most 792 px, and 0 when the
            // sides alone are wider.
            val start = measurables[0].measure(looseConstraints)
            val end = measurables[2].measure(looseConstraints)
            val center = measurables[1].measure(
                looseConstraints.copy(maxWidth = (constraints.maxWidth - start.width - end.width).coerceAtLeast(0)),
            )
            // The bar is as tall as its tallest slot, with each slot centered vertically in it.
            val height = maxOf(start.height, center.height, end.height)
            layout(constraints.maxWidth, height) {
                start.placeRelative(0, (height - start.height) / 2)
                // The center is centered over the full width, not between the sides: a 400 px
                // title in 1080 px lands at x = 340 whatever the widths of start and end.
                center.placeRelative((constraints.maxWidth - center.width) / 2, (height - center.height) / 2)
                end.placeRelative(constraints.maxWidth - end.width, (height - end.height) / 2)
            }
        }
    }
}

/**
 * Left group of the bottom row: custom buttons, replay and the live seek button. Replay and seek
 * hand focus to the given requester when they leave the composition while focused.
 */
@Composable
fun PlaybackControlBottomLeftButtons(
    buttonConfig: LfvpVideoPlayerView.ButtonConfig,
    state: PlayerState,
    playerControlsController: PlayerControlsController,
    customButtonConfig: Set<CustomButton>,
    modifier: Modifier = Modifier,
    firstButtonFocusRequester: FocusRequester? = null,
) {
    val isTv = LocalFormFactor.current == FormFactor.Tv
    val buttonPadding = resolve({ 16.dp }, null, null, { 24.dp })
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier.focusGroup(),
    ) {
        // One ButtonScopeImpl is kept across recompositions and passed to every custom button.
        val buttonScopeImpl = remember { ButtonScopeImpl() }

        AnimatedVisibility(
            visible = buttonConfig.showPlaybackControls && !state.isPlayingAds,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            customButtonConfig.forEach { it.Content(buttonScopeImpl) }
        }

        // Replay shows after the end; on TV it also shows while non-live content plays with a
        // known position and no ad.
        AnimatedVisibility(
            visible = buttonConfig.showPlaybackControls && (state.isEnded || (isTv && !state.isLiveStream && !state.isPlayingAds && state.hasContentPosition)),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Spacer(modifier = Modifier.width(buttonPadding))

            PlayerIconButton(
                iconResId = R.drawable.ic_streamz_replay,
                contentDescriptionResId = R.string.player_replay,
                onClick = playerControlsController::onReplay,
                focusRequester = firstButtonFocusRequester,
            )
        }

        // Seek to start wins over seek to live when both are possible. The Ref is written during
        // composition and triggers no recomposition; keeping the last non-null choice means that
        // when SEEK_TO_LIVE stops being available, visibility turns false but the fading content
        // still shows and acts as SEEK_TO_LIVE.
        val seekButton = remember { Ref<LiveSeekButton>() }
        val visibleSeekButton: LiveSeekButton? = when {
            buttonConfig.showPlaybackControls && state.capabilities.canSeekToStart -> LiveSeekButton.SEEK_TO_START
            buttonConfig.showPlaybackControls && state.capabilities.canSeekToLive -> LiveSeekButton.SEEK_TO_LIVE
            else -> null // button will dismiss but keep last entry in memory (aka seekButton) when transitioning to null
        }
        seekButton.value = visibleSeekButton ?: seekButton.value
        androidx.compose.animation.AnimatedVisibility(
            visible = visibleSeekButton != null,
            modifier = Modifier,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            seekButton.value?.let {
                PlayerIconButton(
                    iconResId = it.drawableId,
                    contentDescriptionResId = it.contentDescription,
                    onClick = {
                        when (it) {
                            LiveSeekButton.SEEK_TO_LIVE -> playerControlsController.onSeekToLive()
                            LiveSeekButton.SEEK_TO_START -> playerControlsController.onSeekToStart()
                        }
                    },
                    focusRequester = firstButtonFocusRequester,
                )
            }
        }
    }
}

/**
 * Right group: track menu, resolutions, autoplay toggle and fullscreen. On TV the items are spaced
 * 28.dp and packed to the end, with the Transparent icon style instead of Naked.
 */
@Composable
fun PlaybackControlBottomRightButtons(
    buttonConfig: LfvpVideoPlayerView.ButtonConfig,
    state: PlayerState,
    playerControlsController: PlayerControlsController,
    modifier: Modifier = Modifier,
) {
    val isTv = LocalFormFactor.current == FormFactor.Tv
    Row(
        horizontalArrangement = if (isTv) Arrangement.spacedBy(28.dp, Alignment.End) else Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        val iconButtonStyle: IconButtonStyle = if (isTv) Style.Transparent else Style.Naked

        // The track menu appears when there is any subtitle or more than one audio track: no
        // subtitles with two audio tracks shows it, no subtitles with one track hides it.
        AnimatedVisibility(
            visible = buttonConfig.showPlaybackControls && !state.isPlayingAds && (state.availableSubtitles.isNotEmpty() || state.availableAudioTracks.size > 1),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            SubtitlesButton(
                state.availableSubtitles,
                state.selectedSubtitle,
                state.subtitleTtsEnabled,
                state.availableAudioTracks,
                state.selectedAudioTrack,
                playerControlsController::onPopupMenuShown,
                playerControlsController::onPopupMenuDismissed,
                playerControlsController::onSubtitleSelected,
                playerControlsController::onAudioTrackSelected,
                playerControlsController::onSubtitlesTtsEnabledChanged,
            )
        }

        // Resolution choice needs at least two resolutions and no ad playing.
        AnimatedVisibility(
            visible = buttonConfig.showPlaybackControls && !state.isPlayingAds && state.availableResolutions.size > 1,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ResolutionsButton(
                state.availableResolutions,
                state.selectedResolution,
                playerControlsController::onPopupMenuShown,
                playerControlsController::onPopupMenuDismissed,
                playerControlsController::onResolutionSelected,
            )
        }

        // The autoplay toggle appears only when a next video is known and no ad plays.
        AnimatedVisibility(
            visible = buttonConfig.showPlaybackControls && state.nextVideoState != null && !state.isPlayingAds,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            AutoplayNextButton(iconButtonStyle, playerControlsController)
        }

        if (buttonConfig.showFullscreenButton) {
            // Icon and description flip with the fullscreen state, so the button names the action
            // it will take.
            val (iconRes, contentDescription) = when {
                state.isFullscreen -> R.drawable.ic_streamz_fullscreen_exit to R.string.player_fullscreen_exit
                else -> R.drawable.ic_streamz_fullscreen to R.string.player_fullscreen
            }
            IconButton(
                iconRes = iconRes,
                style = iconButtonStyle,
                size = Size.Medium,
                contentDescription = contentDescription?.let { stringResource(it) },
                onClick = playerControlsController::onFullscreen,
            )
        }
    }
}

/**
 * Play or pause between the backward and forward skip buttons, centered over the video off TV and
 * in the middle of the bottom row on TV.
 */
@Composable
fun PlaybackControlButtons(
    state: PlayerState,
    playerControlsController: PlayerControlsController,
    controlMode: ControlMode,
    modifier: Modifier,
) {
    val firstButtonFocusRequester = remember { FocusRequester() }
    val isTv = LocalFormFactor.current == FormFactor.Tv

    val controlSpacing = if (isTv || controlMode == ControlMode.COMPACT) 28.dp else 40.dp
    val iconButtonStyle: IconButtonStyle = if (isTv) Style.Transparent else Style.Naked
    val iconButtonSize: IconButtonSize = if (isTv) Size.Medium else Size.Large
    Row(
        horizontalArrangement = Arrangement.spacedBy(controlSpacing),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .focusProperties {
                next = firstButtonFocusRequester
                previous = firstButtonFocusRequester
            }
            .focusGroup(),
    ) {
        // Both skip buttons share this check: position and duration known, playback started,
        // seeking allowed and no ad playing; otherwise only play/pause remains.
        val canSeek = state.hasContentPosition && state.hasStarted && state.hasContentDuration && state.capabilities.canSeek && !state.isPlayingAds
        AnimatedVisibility(
            visible = canSeek,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            BackwardsButton(iconButtonSize, playerControlsController, firstButtonFocusRequester)
        }
        // Icon, label and action follow isPlaying; this button is always Transparent and Medium,
        // and holds the requester named in the focus properties above.
        IconButtonWithTooltip(
            if (state.isPlaying) {
                R.drawable.ic_streamz_pause
            } else {
                R.drawable.ic_streamz_play
            },
            if (state.isPlaying) {
                R.string.player_pause
            } else {
                R.string.player_play
            },
            Style.Transparent,
            Size.Medium,
            Modifier.focusRequester(firstButtonFocusRequester),
            onClick = {
                if (state.isPlaying) playerControlsController.onPause() else playerControlsController.onPlay()
            },
        )
        AnimatedVisibility(
            visible = canSeek,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ForwardsButton(iconButtonStyle, iconButtonSize, playerControlsController)
        }
    }
}

@Composable
fun PlayerIconButton(
    @DrawableRes
    iconResId: Int,
    @StringRes
    contentDescriptionResId: Int?,
    modifier: Modifier = Modifier,
    size: IconButtonSize = Size.Medium,
    onClick: () -> Unit,
    focusRequester: FocusRequester?,
) {
    val style: IconButtonStyle = if (LocalFormFactor.current == FormFactor.Tv) Style.Transparent else Style.Naked
    // A local interaction source lets the button observe its own focus, which decides below
    // whether focus is handed on when it is removed.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()
    IconButtonWithTooltip(
        iconResId,
        contentDescriptionResId,
        style,
        size,
        modifier,
        interactionSource = interactionSource,
        onClick = onClick,
    )
    // hands focus over when this button leaves the composition while focused
    MoveFocusOnDisposeWhileFocused({ isFocused.value }, { focusRequester?.requestFocus() })
}

/**
 * Position and duration as elapsed time, such as "1:23 / 45:00", hidden during ads; while
 * dragging, the position shows the drag value. 3725 s reads "1:02:05".
 */
@Composable
fun PositionAndDuration(
    isDragging: Boolean,
    dragValue: Double,
    state: PlayerState,
    usePixelsWidth: Boolean,
    modifier: Modifier = Modifier,
) {
    val showPosition = state.hasContentPosition && !state.isPlayingAds
    val showDuration = state.hasContentDuration && !state.isPlayingAds
    val styleDictionary = lfvpStyleDictionary
    val textStyle = resolve(
        { styleDictionary.baseTypographyTextRegularSmall },
        null,
        null,
        { styleDictionary.baseTypographyTextRegularMedium },
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .let {
                // With usePixelsWidth and at least one value shown, the row keeps a minimum width
                // from resolve, 80.dp or 96.dp, so it does not shrink as the time text gets
                // shorter.
                if (usePixelsWidth && (showPosition || showDuration)) {
                    it.widthIn(min = resolve({ 80.dp }, { 96.dp }, null, null))
                } else {
                    it
                }
            },
    ) {
        if (showPosition) {
            Text(
                text = DateUtils.formatElapsedTime((if (isDragging) dragValue else state.contentPosition).toLong()),
                color = lfvpStyleDictionary.baseColorTextDefault.color,
                style = textStyle,
            )
        }
        // The slash shows only when both position and duration do.
        if (showPosition && showDuration) {
            Text(
                text = "/",
                color = lfvpStyleDictionary.baseColorTextDefault.color,
                style = textStyle,
            )
        }
        if (showDuration) {
            Text(
                text = DateUtils.formatElapsedTime(state.contentDuration.toLong()),
                color = lfvpStyleDictionary.baseColorTextDefault.color,
                style = textStyle,
            )
        }
    }
}

/**
 * Bottom controls on TV. The container is itself a focus target that passes focus to the most
 * fitting control, and below the progress bar a row of fixed-width left and right groups surrounds
 * the centered playback buttons.
 */
@Composable
fun TvBottomPlayerControls(
    horizontalPadding: Dp,
    verticalPadding: Dp,
    state: PlayerState,
    controlConfig: ControlConfig,
    playerControlsController: PlayerControlsController,
    customButtonConfig: Set<CustomButton>,
    modifier: Modifier,
) {
    val firstButtonFocusRequester = remember { FocusRequester() }
    val bottomLeftButtonsFocusRequester = remember { FocusRequester() }
    val progressBarFocusRequester = remember { FocusRequester() }
    val markerButtonFocusRequester = remember { FocusRequester() }
    val chaptersFocusRequester = remember { FocusRequester() }
    val isDragging = remember { mutableStateOf(false) }
    val dragValue = remember { mutableDoubleStateOf(0.0) }
    // The chapter focused in the swimlane, marked on the progress bar; only onSelect sets it, so
    // it stays when the swimlane hides.
    val focusedChapter = remember { mutableStateOf<Chapter?>(null) }
    val currentChapter = deriveCurrentChapter(state, isDragging, dragValue)

    // Top padding grows from 64.dp to 200.dp, plus the vertical padding, while the next-episode
    // overview shows, animated between the two.
    val paddingTop by animateDpAsState(
        targetValue = (if (shouldShowNextEpisodeOverview(state)) 200.dp else 64.dp) + verticalPadding,
    )

    Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        lfvpStyleDictionary.baseColorUiDark1.color.copy(alpha = 0f),
                        lfvpStyleDictionary.baseColorUiDark1.color,
                    ),
                ),
            )
            .padding(
                start = horizontalPadding,
                top = paddingTop,
                end = horizontalPadding,
                bottom = verticalPadding,
            )
            .onFocusChanged { focusState ->
                // moves focus from the container to the most relevant control
                if (!focusState.isFocused) return@onFocusChanged
                // Focus goes to the first match: marker button, chapters swimlane, play/pause when
                // the center buttons show, the bottom-left buttons, else the progress bar. For
                // example, with no marker button, no swimlane and center buttons shown, play/pause
                // gets focus.
                val target = when {
                    shouldShowCurrentMarkerButton(state) -> markerButtonFocusRequester
                    shouldShowChaptersSwimlane(state, isDragging.value) -> chaptersFocusRequester
                    controlConfig.buttonConfig.showPlaybackControls && shouldShowMidPlayerControls(controlConfig, state, true) -> firstButtonFocusRequester
                    controlConfig.buttonConfig.showPlaybackControls -> bottomLeftButtonsFocusRequester
                    else -> progressBarFocusRequester
                }
                target.requestFocus()
                // Focus reaching the container counts as user interaction for the controller.
                playerControlsController.onUserInteraction()
            }
            .focusTarget(),
    ) {
        customButtonConfig.forEach { it.Content() }

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f),
        ) {
            AnimatedVisibility(
                visible = shouldShowNextEpisodeOverview(state),
                modifier = Modifier.fillMaxWidth(),
            ) {
                state.nextVideoState?.let { nextVideoState ->
                    NextVideoOverview(
                        nextVideoState = nextVideoState,
                        shouldEnableAutoPlay = playerControlsController.autoPlayNextEpisode.value && state.isEnded,
                        onShown = {},
                        onRequestNextVideo = playerControlsController::onNextEpisode,
                        onNextVideoClicked = playerControlsController::onNextEpisode,
                        onNextVideoDismissed = {},
                    )
                }
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(3.dp, Alignment.End),
                verticalAlignment = Alignment.Bottom,
                modifier = Modifier
                    .heightIn(min = 16.dp)
                    .fillMaxWidth(),
            ) {
                if (controlConfig.showAssetInformation) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.weight(1f),
                    ) {
                        state.title?.let { title ->
                            Text(
                                text = title,
                                color = lfvpStyleDictionary.baseColorTextDefault.color,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = lfvpStyleDictionary.baseTypographyTitleLevel9,
                            )
                        }

                        val labels = state.labels
                        // keeps the last labels so they stay visible while fading out
                        val shownLabels = remember { Ref<NonEmptyList<*>>() }
                        shownLabels.value = labels ?: shownLabels.value
                        // Visibility follows the current labels while the content draws the kept
                        // ones.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = labels != null,
                            modifier = Modifier,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            shownLabels.value?.let { LabelList(it) }
                        }

                        // The chapter title follows the same conditions as the chapter button off
                        // TV, apart from needing a current chapter.
                        AnimatedVisibility(
                            visible = currentChapter.value != null && state.hasContentPosition && state.hasStarted && !state.isPlayingAds && !state.isLiveStream,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            ChapterTitle(currentChapter.value)
                        }
                    }
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom),
                    horizontalAlignment = Alignment.End,
                ) {
                    // The marker button gets both its own requester and the play/pause one.
                    AnimatedVisibility(visible = shouldShowCurrentMarkerButton(state)) {
                        CurrentMarkerButton(state, playerControlsController, markerButtonFocusRequester, firstButtonFocusRequester)
                    }

                    if (controlConfig.buttonConfig.showMuteButton) {
                        MuteButton(state.isMuted, playerControlsController::onMute)
                    }

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        PositionAndDuration(isDragging = isDragging.value, dragValue = dragValue.doubleValue, state = state, usePixelsWidth = false)
                        // Live and start-over indicators are raised by 2.dp; start-over hides the
                        // live indicator.
                        if (state.isLiveStream && !state.isCurrentlyStartOver) {
                            LiveIndicator(Modifier.graphicsLayer { translationY = -2.dp.toPx() })
                        }
                        if (state.isCurrentlyStartOver) {
                            StartOverIndicator(Modifier.graphicsLayer { translationY = -2.dp.toPx() })
                        }
                        state.adState?.let { adState ->
                            AdRemainingTimeLabel(adState)
                        }
                    }
                }
            }

            // The swimlane is widened by twice the horizontal padding: 96.dp at density 2 adds 384
            // px to both its minimum and maximum width, so it reaches from edge to edge.
            AnimatedVisibility(
                visible = shouldShowChaptersSwimlane(state, isDragging.value),
                // lets the swimlane run over the horizontal padding of the parent
                modifier = Modifier
                    .fillMaxWidth()
                    .overrideParentConstraints { constraints ->
                        val extraWidth = (horizontalPadding * 2).roundToPx()
                        constraints.copy(
                            minWidth = constraints.minWidth + extraWidth,
                            maxWidth = constraints.maxWidth + extraWidth,
                        )
                    },
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically(),
            ) {
                // Selecting a chapter marks it on the progress bar; playing one seeks there
                // through the controller and sends focus back to play/pause.
                ChapterSwimlane(
                    current = currentChapter.value,
                    chapters = state.chaptersViewState.chapters,
                    horizontalPadding = horizontalPadding,
                    modifier = Modifier.focusRequester(chaptersFocusRequester),
                    onSelect = { chapter -> focusedChapter.value = chapter },
                    onPlay = { chapter ->
                        playerControlsController.onChapterSelected(chapter)
                        firstButtonFocusRequester.requestFocus()
                    },
                )
            }

            // The position reads 0 while progress should be hidden. Drag callbacks work in
            // fractions of the duration: 0.25 of 1800 s shows and seeks to 450 s.
            AdAwareProgressBar(
                state.contentPosition.takeIf { shouldShowProgress(state) } ?: 0.0,
                state.contentDuration,
                state.chaptersViewState.chapters,
                state.cuePoints ?: emptyList(),
                focusedChapter.value,
                emptyList(),
                state.isPlayingAds,
                state.capabilities.canSeek,
                state.adState,
                {
                    isDragging.value = true
                    playerControlsController.onScrubStart()
                },
                // The bar reports fractions of the duration.
                { fraction: Double -> dragValue.doubleValue = fraction * state.contentDuration },
                { fraction: Float ->
                    isDragging.value = false
                    // On release the Float fraction times the duration gives the seek target in
                    // seconds.
                    playerControlsController.onSeek(fraction * state.contentDuration)
                },
                { playerControlsController.onPlayPause(state.isPlaying) },
                Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .focusRequester(progressBarFocusRequester)
                    .clearAndSetSemantics {},
            )

            // The row puts 250.dp left and right groups around equal weighted spacers, which keeps
            // the playback buttons centered whatever the groups hold.
            if (controlConfig.buttonConfig.showPlaybackControls) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 20.dp)
                        .focusGroup(),
                ) {
                    PlaybackControlBottomLeftButtons(
                        controlConfig.buttonConfig,
                        state,
                        playerControlsController,
                        customButtonConfig,
                        Modifier
                            .width(250.dp)
                            .focusRequester(bottomLeftButtonsFocusRequester),
                        firstButtonFocusRequester,
                    )
                    Spacer(Modifier.weight(1f))
                    // true is passed as the overlay flag because this row only shows while the
                    // bottom controls, and so the overlay, are up.
                    if (shouldShowMidPlayerControls(controlConfig, state, true)) {
                        PlaybackControlButtons(
                            state,
                            playerControlsController,
                            controlConfig.controlMode,
                            Modifier.focusRequester(firstButtonFocusRequester),
                        )
                    }
                    Spacer(Modifier.weight(1f))
                    PlaybackControlBottomRightButtons(
                        controlConfig.buttonConfig,
                        state,
                        playerControlsController,
                        Modifier.width(250.dp),
                    )
                }
            }
        }
    }
}

@Composable
fun VisitWebsiteButton(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // The icon is decorative; the button's text names the action.
    val icon = DrawableIcon(resId = R.drawable.ic_streamz_external_link, contentDescription = null)
    Button(
        text = stringResource(R.string.player_visit_website),
        size = Size.Small,
        style = Style.Transparent,
        modifier = modifier,
        interactionSource = interactionSource,
        icon = { Image(painterResource(icon.resId), contentDescription = null, modifier = it) },
        onClick = onClick,
    )
}

/**
 * Division that gives 0 for a zero divisor instead of Infinity or NaN: 5.0 divByOrZero 2.0 is 2.5,
 * and 5.0 divByOrZero 0.0 is 0.0.
 */
fun Double.divByOrZero(number: Double) = if (number == 0.0) 0.0 else this / number

/**
 * The chapter at the shown position is the last one starting at or before it: chapters at 0, 120
 * and 300 s with position 200 give the one at 120, and before the first start the result is null.
 * This relies on chapters being ordered by start time.
 */
@Composable
fun deriveCurrentChapter(
    state: PlayerState,
    isDragging: MutableState<Boolean>,
    dragValue: MutableDoubleState,
): State<Chapter?> = remember(state.chaptersViewState, state.contentPosition) {
    // The state is rebuilt when the chapters or player position change; reading isDragging and
    // dragValue inside derivedStateOf lets drag updates change the result without a new key.
    derivedStateOf {
        val position = if (isDragging.value) dragValue.doubleValue else state.contentPosition
        state.chaptersViewState.chapters.lastOrNull { it.startTimeSeconds <= position }
    }
}
