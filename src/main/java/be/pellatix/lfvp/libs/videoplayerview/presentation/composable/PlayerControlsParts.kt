/*
 * Reusable pieces of the player controls: visibility rules that read a PlayerState and
 * ControlConfig, the buttons and badges drawn inside the controls, a pinch-to-zoom modifier, and
 * the double-tap seek ripple. The should* functions are pure checks, so callers can combine them
 * before composing anything. Buttons take a PlayerControlsController and call its handlers
 * directly from onClick, so a tap reaches the controller without passing through shared state.
 * Badges and labels take their colours and type styles from lfvpStyleDictionary, and LiveIndicator
 * and StartOverIndicator are LiveBadge with a fixed text and dot colour.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import arrow.core.NonEmptyList
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Gap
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
import be.pellatix.lfvp.libs.videoplayerview.domain.`Marker$SkipMarker`
import be.pellatix.lfvp.libs.videoplayerview.viewstate.Chapter
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlMode
import be.pellatix.lfvp.libs.videoplayerview.viewstate.LegalIcon
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import kotlin.math.PI
import kotlin.math.sin

/** The side a double-tap seeks to, and where its ripple is drawn. */
enum class SeekRippleDirection { BACKWARD, FORWARD }

/** The seek button of a live stream: back to the start of the broadcast, or back to live. */
enum class LiveSeekButton {
    SEEK_TO_START,
    SEEK_TO_LIVE;

    /** The app's icon for the button (VideoPlayerViewResourceProvider). */
    val drawableId: Int
        /**
         * Resolved on each read from playerControlsResourceProvider rather than stored, so it must
         * be read inside a composable; anything other than SEEK_TO_START gets the back-to-live
         * icon.
         */
        @Composable get() = playerControlsResourceProvider.let { if (this == SEEK_TO_START) it.backToStartIcon else it.backToLiveIcon }

    /**
     * Nullable, unlike drawableId, so a caller has to handle a provider entry that is missing.
     */
    val contentDescription: Int?
        @Composable get() = playerControlsResourceProvider.let { if (this == SEEK_TO_START) it.seekToStartDescription else it.seekToLiveDescription }
}

/** The scope custom buttons are drawn in, next to the playback buttons. */
interface ButtonScope

class ButtonScopeImpl : ButtonScope

/** A button an app adds to the player controls. */
interface CustomButton : PlayerControlsUiPluginFactory {
    /**
     * Both overloads default to drawing nothing, so an implementation only needs to override the
     * one it renders through.
     */
    @Composable
    fun Content() {}

    @Composable
    fun Content(scope: ButtonScope) {}
}

/**
 * Every condition must hold. Example: controls visible, mode not NONE and playback controls
 * enabled, but an ad is playing, so the result is false. An ended video or any non-null errorState
 * hides these controls in the same way.
 */
fun shouldShowMidPlayerControls(config: ControlConfig, state: PlayerState, showControls: Boolean): Boolean =
    showControls && config.controlMode != ControlMode.NONE && config.buttonConfig.showPlaybackControls &&
        !state.isPlayingAds && !state.isEnded && state.errorState == null

/**
 * Only a SkipMarker counts; any other marker type, a null marker, ads or an ended video give
 * false.
 */
fun shouldShowCurrentMarkerButton(state: PlayerState): Boolean =
    state.currentMarker is `Marker$SkipMarker` && !state.isPlayingAds && !state.isEnded

/**
 * Needs a next video and no ad, and then either the end of playback or a current marker flagged as
 * end credits. A null marker makes the comparison null, which is not equal to true, so it adds
 * nothing.
 */
fun shouldShowNextEpisodeOverview(state: PlayerState): Boolean =
    state.nextVideoState != null && !state.isPlayingAds &&
        (state.isEnded || state.currentMarker?.isEndCredits == true)

/**
 * Both position and duration must be known, because the progress bar cannot place a thumb without
 * them; ads hide it regardless.
 */
fun shouldShowProgress(state: PlayerState): Boolean =
    state.hasContentPosition && state.hasContentDuration && !state.isPlayingAds

/**
 * The chapter strip appears only during a drag, only when chapters exist, and never for a live
 * stream.
 */
fun shouldShowChaptersSwimlane(state: PlayerState, isDragging: Boolean): Boolean =
    isDragging && state.chaptersViewState.chapters.isNotEmpty() && !state.isLiveStream

/** Pinch-to-zoom: a pinch outwards zooms in, a pinch inwards zooms out. */
fun Modifier.detectAndAnimateScaleGestures(onZoomIn: () -> Unit, onZoomOut: () -> Unit): Modifier = composed {
    // rememberUpdatedState lets the long-running pointerInput block call the newest callbacks
    // without restarting, since its key is Unit.
    val zoomIn by rememberUpdatedState(onZoomIn)
    val zoomOut by rememberUpdatedState(onZoomOut)
    pointerInput(Unit) {
        // Scale is reset per gesture and multiplied by every step. Example: steps of 1.2 then 1.1
        // give 1.32, which is above 1, so a single onZoomIn fires when the gesture ends.
        var scale = 1f
        // A gesture that ends exactly at scale 1 fires neither callback; whatever it fired, scale
        // returns to 1 so the next gesture starts fresh.
        detectZoomGestures(
            onGesture = { zoomFactor -> scale *= zoomFactor },
            onZoomEnd = {
                if (scale > 1f) zoomIn() else if (scale < 1f) zoomOut()
                scale = 1f
            },
        )
    }
}

@Composable
fun PlayerErrorOverlay(state: PlayerState, playerControlsController: PlayerControlsController) {
    // Nothing is drawn while errorState is null; retry goes to the controller.
    state.errorState?.let { errorState ->
        ErrorView(errorState, onRetry = playerControlsController::onRetry)
    }
}

@Composable
fun LegalIcons(
    isTv: Boolean,
    showControls: Boolean,
    controlConfig: ControlConfig,
    verticalPadding: Dp,
    horizontalPadding: Dp,
    state: PlayerState,
) {
    // Below the top bar while it shows on phones; on TV there is no top bar.
    val topPadding = if (!isTv && showControls && controlConfig.showTopBar) 72.dp else 0.dp
    // Entries that are not LegalIcon are dropped. Example: verticalPadding 16.dp on a phone with
    // the top bar showing gives a top padding of 88.dp.
    LegalIconsRow(
        state.legalIcons.filterIsInstance<LegalIcon>(),
        Modifier.padding(start = horizontalPadding, top = verticalPadding + topPadding),
    )
}

@Composable
fun BackwardsButton(size: IconButtonSize, playerControlsController: PlayerControlsController, focusRequester: FocusRequester) {
    IconButtonWithTooltip(
        R.drawable.ic_streamz_rewind_10,
        R.string.player_rewind,
        Style.Transparent,
        size,
        onClick = playerControlsController::onSeekBackward,
    )
}

@Composable
fun ForwardsButton(style: IconButtonStyle, size: IconButtonSize, playerControlsController: PlayerControlsController) {
    IconButtonWithTooltip(
        R.drawable.ic_streamz_forward_10,
        R.string.player_forward,
        style,
        size,
        onClick = playerControlsController::onSeekForward,
    )
}

/** Skip intro, skip recap or skip credits: jumps past the current marker. */
@Composable
fun CurrentMarkerButton(
    state: PlayerState,
    playerControlsController: PlayerControlsController,
    focusRequester: FocusRequester? = null,
    nextFocusRequester: FocusRequester? = null,
) {
    // Returns without drawing anything unless the current marker is a SkipMarker, which is also
    // what supplies the button label.
    val marker = state.currentMarker as? `Marker$SkipMarker` ?: return
    // On click the marker is skipped first, and focus then moves to nextFocusRequester if one was
    // given, so focus does not stay on a button that is about to disappear.
    Button(
        text = stringResource(marker.label),
        size = Size.Small,
        style = Style.Secondary,
        icon = { iconModifier ->
            Image(
                painter = painterResource(designSystemResProvider.skipMarkerButton.resId),
                contentDescription = null,
                modifier = iconModifier,
            )
        },
        modifier = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier,
        onClick = {
            playerControlsController.onSkipMarker()
            nextFocusRequester?.requestFocus()
        },
    )
}

@Composable
fun AutoplayNextButton(style: IconButtonStyle, playerControlsController: PlayerControlsController) {
    IconButton(
        iconRes = R.drawable.ic_streamz_next,
        contentDescription = stringResource(R.string.player_next_episode),
        onClick = playerControlsController::onNextEpisode,
        size = Size.Medium,
        style = style,
    )
}

@Composable
fun StartOverIndicator(modifier: Modifier = Modifier) {
    LiveBadge(
        text = stringResource(R.string.player_replay),
        indicatorColor = lfvpStyleDictionary.baseColorTextDefault.color,
        modifier = modifier,
    )
}

@Composable
fun CurrentChapterButton(playerControlsController: PlayerControlsController, currentChapter: State<Chapter?>) {
    // Reads currentChapter.value during composition, so the label recomposes when the chapter
    // changes; without a chapter it shows the generic chapters text.
    Button(
        text = currentChapter.value?.title ?: stringResource(R.string.player_chapters),
        size = Size.Small,
        style = Style.Transparent,
        onClick = playerControlsController::onChaptersClicked,
    )
}

@Composable
fun ChapterTitle(chapter: Chapter?) {
    // A null chapter draws nothing, and the title is kept to one ellipsized line.
    chapter ?: return
    Text(
        text = chapter.title,
        color = lfvpStyleDictionary.baseColorTextDefault.color,
        style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
fun LabelList(labels: NonEmptyList<*>) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        labels.forEach { label ->
            val text = (label as? PlayerState.Label)?.text ?: return@forEach
            Text(
                text = text,
                color = lfvpStyleDictionary.baseColorTextDefault.color,
                style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
            )
        }
    }
}

/** Shown while the controls are hidden: the marker button, the mute button, or next episode. */
@Composable
fun CollapsedControls(
    state: PlayerState,
    playerControlsController: PlayerControlsController,
    listener: PlayerControlsListener,
    modifier: Modifier,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Only the first matching branch is drawn, in priority order: skip marker, then mute
        // (shown only while muted), then next episode. When none match, the Row is empty.
        when {
            shouldShowCurrentMarkerButton(state) -> CurrentMarkerButton(state, playerControlsController)
            state.isMuted -> MuteButton(true, playerControlsController::onMute)
            state.nextVideoState != null -> AutoplayNextButton(Style.Transparent, playerControlsController)
        }
    }
}

@Composable
fun MuteIconContent(muted: Boolean, onMuteClicked: () -> Unit) {
    val icon = if (muted) {
        DrawableIcon(R.drawable.ic_streamz_volume_mute, null)
    } else {
        DrawableIcon(R.drawable.ic_streamz_volume_on, null)
    }
    IconButton(
        iconRes = icon.resId,
        contentDescription = icon.contentDescription?.let { stringResource(it) },
        onClick = onMuteClicked,
        size = Size.Small,
        style = Style.Transparent,
    )
}

@Composable
fun LegalIconsRow(
    shims: List<LegalIcon>,
    @SuppressLint("ModifierParameter") modifier: Modifier,
) {
    // An empty list emits no Row at all, so its modifier padding takes no space.
    if (shims.isNotEmpty()) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // One image per entry, in list order; a repeated entry is drawn again. The images
            // carry no content description.
            for (icon in shims) {
                when (icon) {
                    LegalIcon.BE_NL_PP -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pp),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_PG6 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pg_6),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_PG9 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pg_9),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_PG10 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pg_10),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_PG12 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pg_12),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_PG14 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pg_14),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_PG16 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pg_16),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_PG18 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pg_18),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_DESCANXIETY -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_desc_anxiety),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_DESCDISCRI -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_desc_discri),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_DESCDRUGS -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_desc_drugs),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_DESCLANG -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_desc_lang),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_DESCSEX -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_desc_sex),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_DESCVIOL -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_desc_viol),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_FR_PP -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_fr_pp),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_FR_PG10 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_fr_pg_10),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_FR_PG12 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_fr_pg_12),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_FR_PG16 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_fr_pg_16),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_FR_PG18 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_fr_pg_18),
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun LiveBadge(text: String, indicatorColor: Color, modifier: Modifier) {
    // Order matters: clip before background, so the plain rectangle background is cut to the
    // rounded corners; padding after background, so the background also covers the padding.
    // mergeDescendants lets accessibility services read the dot and text as one item.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) { }
            .clip(RoundedCornerShape(lfvpStyleDictionary.badgeSmallBorderRadius.dp))
            .background(
                color = lfvpStyleDictionary.baseColorUiFade4.color,
                RectangleShape,
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The coloured dot, 8.dp wide, sits before the text with an 8.dp gap.
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(indicatorColor, shape = CircleShape)
                .semantics { }
        )

        Gap(8.dp)

        Text(
            text = text,
            color = lfvpStyleDictionary.baseColorTextDefault.color,
            style = lfvpStyleDictionary.baseTypographyTextBoldXSmall
        )
    }
}

@Composable
fun LiveIndicator(modifier: Modifier = Modifier) {
    LiveBadge(
        indicatorColor = lfvpStyleDictionary.baseColorPrimaryDefault.color,
        text = stringResource(R.string.player_live),
        modifier = modifier
    )
}

@Composable
fun MuteButton(
    isMuted: Boolean,
    onMuteClicked: () -> Unit,
) {
    // The icon cross-fades whenever isMuted flips, and the click handler is passed through
    // unchanged.
    Crossfade(
        targetState = isMuted,
        label = "Mute button icon transition",
    ) { muted ->
        MuteIconContent(muted, onMuteClicked)
    }
}

@Composable
fun SeekRippleEffect(direction: SeekRippleDirection, trigger: Int?) {
    // Progress of one ripple, from 0 to 1; it stays 0 while idle.
    val ripple = remember { androidx.compose.animation.core.Animatable(0f) }
    // Fades in and then out over the animation. Example: progress 0.5 gives sin(0.5π) = 1, full
    // opacity, while 0 and 1 both give 0.
    val rippleAlpha = sin(ripple.value * PI).toFloat()

    val alignment = if (direction == SeekRippleDirection.FORWARD) {
        Alignment.CenterEnd
    } else {
        Alignment.CenterStart
    }

    // Peak gradient alpha of 0.35 at mid-animation, so that combined with the draw alpha the
    // overlay never becomes opaque.
    val rippleRange = 0.35f * rippleAlpha

    // The outer stop is opaque only on the side the ripple belongs to, so BACKWARD fades towards
    // the centre from the left, and FORWARD does the same from the right; the middle band keeps
    // rippleRange.
    val colorStops = arrayOf(
        0f to lfvpStyleDictionary.baseColorFunctionalPressed.color
            .copy(alpha = if (direction == SeekRippleDirection.BACKWARD) rippleRange else 0f),
        0.15f to lfvpStyleDictionary.baseColorFunctionalPressed.color
            .copy(alpha = rippleRange),
        0.85f to lfvpStyleDictionary.baseColorFunctionalPressed.color
            .copy(alpha = rippleRange),
        1f to lfvpStyleDictionary.baseColorFunctionalPressed.color
            .copy(alpha = if (direction == SeekRippleDirection.FORWARD) rippleRange else 0f)
    )

    // Nothing is composed while idle, so the overlay does not take touches or draw anything
    // between ripples.
    if (ripple.value > 0f) {
        // The canvas is half the available width, aligned to the left or right edge according to
        // direction.
        BoxWithConstraints(Modifier.fillMaxSize()) {
            Canvas(
                Modifier
                    .align(alignment)
                    .fillMaxHeight()
                    .width(maxWidth / 2),
            ) {
                val width = this.size.width
                // The filled width grows with progress. Example: a 400px half at progress 0.25
                // fills 100px.
                val fillWidth = width * ripple.value

                drawRect(
                    brush = Brush.horizontalGradient(*colorStops),
                    topLeft = when (direction) {
                        SeekRippleDirection.BACKWARD -> Offset.Zero
                        // For FORWARD the rectangle is anchored to the right edge so it grows
                        // towards the centre; at 100px fill on 400px it starts at x = 300.
                        SeekRippleDirection.FORWARD -> Offset(width - fillWidth, 0f)
                    },
                    size = this.size.copy(width = fillWidth),
                    alpha = rippleAlpha,
                )
            }
        }
    }

    // Runs when entering composition and again each time trigger changes. A new key cancels any
    // running animation, which then resumes from its current value towards 1 over the 100 ms
    // linear tween.
    LaunchedEffect(trigger) {
        ripple.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                100,
                easing = LinearEasing
            )
        )
        // Snapping back to 0 ends the ripple and hides the overlay until the next trigger.
        ripple.snapTo(0f)
    }
}
