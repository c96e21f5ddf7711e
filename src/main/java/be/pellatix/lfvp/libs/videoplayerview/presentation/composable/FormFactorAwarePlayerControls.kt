/*
 * Draws a player overlay as one Box of stacked, animated layers. Which layers show depends on the
 * form factor (TV or not), the control mode in `uiConfig` and a `showControls` flag. That flag
 * comes from the controller's `userInteracted` flow and from `state.isEnded`. Touch, pinch, key
 * and accessibility-click handlers all write into the shared `controller` and ripple state, and
 * the layers read back from them. Changes to ad, ended, error, thumbnail and near-end state start
 * side effects through helper effect functions. Two disposable effects tie the view and the
 * controller to this composable's lifetime.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.rememberIsTouchExplorationEnabled
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlMode
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.DelayedLoadingSpinnerBox
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsListener
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SeekRippleDirection
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SeekRippleEffect
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.shouldShowCurrentMarkerButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.shouldShowMidPlayerControls
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.shouldShowNextEpisodeOverview

@Composable
fun FormFactorAwarePlayerControls(
    state: PlayerState,
    listener: PlayerControlsListener,
    controller: PlayerControlsController,
    modifier: Modifier,
    chapters: Set<Long>,
    uiConfig: ControlConfig,
) {
    // On TV the top bar and the mid controls are left out, and the horizontal padding rises to
    // 96.dp.
    val isTv = LocalFormFactor.current == FormFactor.Tv
    // Only TV gets a focus requester, and it is null elsewhere. It goes to the bottom controls and
    // to the ended effect.
    val contentFocusRequester = if (isTv) remember { FocusRequester() } else null

    // The direction and count are handed to pointerHandler. The count decides whether the ripple
    // at the end of the Box is drawn, and its value is also the ripple's waveKey.
    val seekRippleDirection = remember { mutableStateOf(SeekRippleDirection.BACKWARD) }
    val seekRippleCount = remember { mutableIntStateOf(0) }

    val userInteracted by controller.userInteracted.collectAsState()

    // NONE mode hides the controls even after the video ends. An ended video shows them even if
    // the user never interacted.
    val showControls = uiConfig.controlMode != ControlMode.NONE && (userInteracted || state.isEnded)

    // For example, hidden controls give 0f, an ended video with controls gives 0.5f, and shown
    // controls during playback give 0.25f. The value animates between these targets.
    val scrimAlpha by animateFloatAsState(
        targetValue = when {
            !showControls -> 0f
            state.isEnded -> 0.5f
            else -> 0.25f
        },
        label = "dim alpha",
    )

    // The view is read here during composition so that viewDisposable at the end can receive it.
    val view = LocalView.current

    // This is a state object. Its value is the pointerInput key below, so the gesture detector
    // restarts when touch exploration is switched on or off.
    val touchExplorationEnabled = rememberIsTouchExplorationEnabled()
    val showControlsLabel = stringResource(id = R.string.player_controls_show)
    val hideControlsLabel = stringResource(id = R.string.player_controls_hide)

    val gestureModifier = modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .pointerInput(
            touchExplorationEnabled.value,
            remember(touchExplorationEnabled, state, listener, controller) {
                pointerHandler(
                    playerState = state,
                    playerControlsListener = listener,
                    playerControlsController = controller,
                    touchExplorationEnabled = touchExplorationEnabled,
                    seekRippleDirection = seekRippleDirection,
                    seekRippleCount = seekRippleCount,
                )
            },
        )
        .semantics(mergeDescendants = false) {
            // The label follows `userInteracted`, so accessibility services announce "hide" while
            // the controls are up and "show" otherwise.
            val clickLabel = if (userInteracted) hideControlsLabel else showControlsLabel
            // A click while the controls are up sets `userInteracted` to false. Otherwise it only
            // calls `resetAutoHideTimer` and never sets the flag to true itself.
            onClick(clickLabel) {
                if (userInteracted) {
                    controller.setUserInteracted(false)
                } else {
                    controller.resetAutoHideTimer()
                }
                // Returning true reports the accessibility action as handled.
                true
            }
        }

    // The zoom callbacks are remembered per listener, so the scale detector below keeps the same
    // callbacks across recompositions.
    val onZoomIn = remember(listener) { zoomInAction(playerControlsListener = listener) }
    val onZoomOut = remember(listener) { zoomOutAction(playerControlsListener = listener) }

    // Pinch-to-zoom: gestures update the target scale, which is animated and applied as a graphics layer
    val zoomScale = remember { mutableFloatStateOf(1f) }
    val animatedZoomScale by animateFloatAsState(targetValue = zoomScale.floatValue, label = "Zoom scale")
    // The zoom layer is chained after the gesture modifier. Its graphicsLayer scales everything
    // the Box draws. Its pointerInput is keyed on Unit, so it does not restart on recomposition.
    val zoomModifier = gestureModifier.then(
        Modifier
            .graphicsLayer(scaleX = animatedZoomScale, scaleY = animatedZoomScale)
            .pointerInput(
                Unit,
                remember(onZoomIn, onZoomOut) {
                    detectAndAnimateScaleGestures(
                        onZoomInGesture = onZoomIn,
                        onZoomOutGesture = onZoomOut,
                        scaleState = zoomScale,
                    )
                },
            ),
    )

    // The handler is rebuilt whenever `state` or `controller` changes. That keeps the key handling
    // in step with the current player state.
    val keyEventHandler = remember(controller, state) {
        keyHandler(
            playerControlsController = controller,
            playerState = state,
        )
    }

    // Children are drawn in declaration order, so later layers (popup, ripple) sit above earlier
    // ones. The `focusable` call lets the root itself take focus, and onPreviewKeyEvent sees key
    // events before any child does.
    Box(
        modifier = zoomModifier
            .onPreviewKeyEvent(keyEventHandler)
            .focusable()
            .then(
                if (scrimAlpha > 0f) {
                    Modifier.background(
                        color = lfvpStyleDictionary.baseColorUiDark1.color.copy(alpha = scrimAlpha),
                        shape = RectangleShape,
                    )
                } else {
                    Modifier
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The error layer is drawn first. The bottom controls are hidden while an error is
        // present.
        AnimatedVisibility(
            visible = state.errorState != null,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            errorContent(state = state, controller = controller)
        }

        // COMPACT mode wins over TV and gives 16.dp horizontal and 0.dp vertical padding.
        // Non-compact TV gets 96.dp by 16.dp, and other devices get 80.dp by 16.dp.
        val horizontalPadding = when {
            uiConfig.controlMode == ControlMode.COMPACT -> 16.dp
            isTv -> 96.dp
            else -> 80.dp
        }
        val verticalPadding = if (uiConfig.controlMode == ControlMode.COMPACT) {
            0.dp
        } else {
            16.dp
        }
        AnimatedVisibility(
            visible = !isTv && showControls && uiConfig.showTopBar,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut(),
        ) {
            topBarContent(
                uiConfig = uiConfig,
                state = state,
                horizontalPadding = horizontalPadding,
                verticalPadding = verticalPadding,
                controller = controller,
            )
        }

        // Legal icons do not depend on `showControls`. They hide only during ads, in NONE mode, or
        // when the controller's flag is off. `showControls` is passed on for the content to use.
        AnimatedVisibility(
            visible = controller.showLegalIcons.value && !state.isPlayingAds && uiConfig.controlMode != ControlMode.NONE,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            legalIconsContent(
                showControls = showControls,
                uiConfig = uiConfig,
                isTv = isTv,
                verticalPadding = verticalPadding,
                state = state,
                horizontalPadding = horizontalPadding,
            )
        }

        // The spinner sits centered, and `initialDelayMillis` is set to 2000L for loading or
        // buffering.
        DelayedLoadingSpinnerBox(
            loading = state.isLoadingOrBuffering,
            modifier = Modifier.align(Alignment.Center),
            initialDelayMillis = 2000L,
        )

        // The focus requester is remembered inside the non-TV branch only.
        if (!isTv) {
            val midPlayerControlsFocusRequester = remember { FocusRequester() }
            AnimatedVisibility(
                visible = shouldShowMidPlayerControls(config = uiConfig, state = state, showControls = showControls),
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn() + scaleIn(initialScale = 0.85f),
                exit = fadeOut() + scaleOut(),
            ) {
                midPlayerControlsContent(
                    state = state,
                    controller = controller,
                    config = uiConfig,
                    focusRequester = midPlayerControlsFocusRequester,
                )
            }
        }

        // Full controls slide up from the bottom edge. Their visibility rule is the reverse of the
        // ad controls' rule during ads, so the two never show at the same time.
        AnimatedVisibility(
            visible = showControls && state.errorState == null,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
        ) {
            bottomControlsContent(
                horizontalPadding = horizontalPadding,
                verticalPadding = verticalPadding,
                state = state,
                config = uiConfig,
                controller = controller,
                chapters = chapters,
                focusRequester = contentFocusRequester,
            )
        }

        // Ad controls take the bottom area only while the regular controls are hidden.
        AnimatedVisibility(
            visible = !showControls && state.isPlayingAds,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                .padding(bottom = 8.dp)
                .align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            adControlsContent(state = state, listener = listener)
        }

        // The end button never shows while the controls are up, during ads, or after the video has
        // ended. Otherwise any one of three cases shows it. For example, hidden controls, not
        // ended, muted and `showMuteButton` true gives true.
        val shouldShowEndButton = if (showControls || state.isPlayingAds || state.isEnded) false else when {
            shouldShowCurrentMarkerButton(state = state) -> true
            state.isMuted && uiConfig.buttonConfig.showMuteButton -> true
            state.currentMarker?.isEndCredits() == true && state.nextVideoState != null -> true
            else -> false
        }

        AnimatedVisibility(
            visible = shouldShowEndButton,
            modifier = Modifier
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                .padding(bottom = 8.dp)
                .align(Alignment.BottomEnd)
                .focusGroup(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            endButtonContent(
                state = state,
                controller = controller,
                listener = listener,
                modifier = modifier,
            )
        }

        // No enter or exit is given here, so AnimatedVisibility uses its default transitions.
        AnimatedVisibility(
            visible = shouldShowNextEpisodeOverview(state = state),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomEnd),
        ) {
            nextEpisodeContent(
                showControls = showControls,
                state = state,
                controller = controller,
                horizontalPadding = horizontalPadding,
            )
        }

        // This is delegated state from the controller. The popup therefore appears and disappears
        // as the controller changes it, with 150 ms fades.
        val isChapterPopupVisible by controller.showChapterPopup
        AnimatedVisibility(
            visible = isChapterPopupVisible,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(animationSpec = tween(durationMillis = 150)),
            exit = fadeOut(animationSpec = tween(durationMillis = 150)),
        ) {
            chapterPopupContent(
                horizontalPadding = horizontalPadding,
                state = state,
                playerControlsController = controller,
            )
        }

        // Nothing is drawn until the count first rises above zero. After that, each new count
        // value gives the ripple a new waveKey.
        if (seekRippleCount.intValue > 0) {
            SeekRippleEffect(
                direction = seekRippleDirection.value,
                waveKey = seekRippleCount.intValue,
            )
        }
    }

    // This relaunches each time ad playback starts or stops.
    LaunchedEffect(key1 = state.isPlayingAds) {
        playingAdsEffect(playerControlsController = controller, playerState = state)
    }

    // The flag is remembered outside the effect, so it survives every relaunch of the ended effect
    // below.
    val isEndedHandled = remember { mutableStateOf(false) }
    // `showControls` is passed in with the value it had when `isEnded` changed.
    LaunchedEffect(key1 = state.isEnded) {
        endedEffect(
            showControls = showControls,
            contentFocusRequester = contentFocusRequester,
            endedPopupHandled = isEndedHandled,
            playerState = state,
            controller = controller,
        )
    }

    // The key is a Boolean, so the effect relaunches only when the state moves between "error" and
    // "no error". A new error replacing an old one does not relaunch it.
    LaunchedEffect(key1 = state.errorState == null) {
        errorEffect(playerControlsController = controller, playerState = state)
    }

    LaunchedEffect(key1 = state.seekThumbnails) {
        seekThumbnailsEffect(playerControlsController = controller, playerState = state)
    }

    // While the controls are hidden, this handler is disabled and back presses go to other
    // handlers.
    BackHandler(
        enabled = showControls,
        onBack = remember(controller) { backAction(playerControlsController = controller) },
    )

    // Near end means less than or equal to 5.0 left, in the units of position and duration, and
    // both must be known. For example, duration 600.0 and position 595.5 leave 4.5, which gives
    // true.
    val nearEnd = remember(
        state.hasDuration,
        state.hasPosition,
        state.contentPosition,
        state.contentDuration,
    ) { state.hasPosition && state.hasDuration && state.contentDuration - state.contentPosition <= 5.0 }
    // Keyed on the Boolean, so nearEndEffect runs only when the video crosses the threshold in
    // either direction.
    LaunchedEffect(key1 = nearEnd) {
        nearEndEffect(nearEnd = nearEnd, playerControlsController = controller)
    }

    // Both disposables are keyed on Unit. They are set up once, when this composable enters
    // composition, with the view and listener from that first pass, and torn down when it leaves.
    DisposableEffect(key1 = Unit) {
        viewDisposable(view = view, listener = listener)
    }
    DisposableEffect(key1 = Unit) {
        controllerDisposable(playerControlsController = controller)
    }
}
