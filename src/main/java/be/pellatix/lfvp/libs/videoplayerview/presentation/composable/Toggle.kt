/*
 * Draws the video player's controls in Compose: the seek bar for content and ads, the seek handle
 * and thumbnail preview, the next-video card with its auto-play countdown, the subtitle, audio and
 * quality menus, and a themed switch. Progress flows from AdAwareProgressBar into
 * ContentProgressBar. That bar either handles touch drags itself or hands off to
 * TvContentProgressBar for remote keys, and both paths end in ContentProgressBarInnards, which
 * stacks the bar or chapter blocks, cue points, handle and thumbnails. Each menu button keeps its
 * own showMenu flag, sets it on click and clears it through a close callback that also reports the
 * dismissal. On phones the entries go into a DropdownMenu. On TV they become SelectableItem keys
 * in maps that translate a picked item back into a subtitle, track or resolution.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.viewstate.Chapter
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import be.pellatix.lfvp.designsystem.Brush.SolidColor
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.ProgressBar
import be.pellatix.lfvp.designsystem.ProgressCappingType
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.Dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.getDesignSystemResProvider
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import kotlin.math.roundToInt
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.PI
import kotlin.math.sin
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import be.pellatix.lfvp.designsystem.FocusLaunchedEffect
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.Button
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import kotlinx.coroutines.delay
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import be.pellatix.lfvp.designsystem.resolveVariant
import be.pellatix.lfvp.designsystem.toComposeBrush
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.indications.tintContentIndication
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.tv.material3.Switch
import androidx.tv.material3.SwitchDefaults
import be.pellatix.lfvp.designsystem.getColor
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import be.pellatix.lfvp.designsystem.pxToDp
import android.annotation.SuppressLint
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.State
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import be.pellatix.lfvp.libs.videoplayerview.viewstate.LegalIcon
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState.Resolution
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import net.pellatix.popcorn.player.Player.AdBreak

/**
 * Picks what to draw from the ad state. With no ad playing, it shows the seekable content bar with
 * chapters, cue points and the seek callbacks. During any ad break other than a pause midroll, it
 * shows a disabled bar with no callbacks. During a pause midroll, or when an ad plays with a null
 * adState, nothing is drawn. The callbacks are passed by position, so onSeekCanceled fills
 * ContentProgressBar's onClick parameter.
 */
@Composable
fun AdAwareProgressBar(
    currentContentDuration: Double,
    duration: Double,
    chapters: List<Chapter>?,
    cuePoints: List<Double>,
    currentChapter: Chapter?,
    adCuePoints: List<Double>,
    isAdPlaying: Boolean,
    isVod: Boolean,
    adState: PlayerState.AdState?,
    onSeekStarted: () -> Unit,
    onRequestSeekPercentage: (Double) -> Unit,
    onSeekFinished: (Float) -> Unit,
    onSeekCanceled: () -> Unit,
    modifier: Modifier,
) {
    val contentPosition = currentContentDuration
    val totalDuration = duration
    if (!isAdPlaying) {
        ContentProgressBar(
            contentPosition,
            totalDuration,
            isVod,
            modifier,
            onSeekStarted,
            onRequestSeekPercentage,
            { onSeekFinished(it.toFloat()) },
            onSeekCanceled,
            cuePoints = cuePoints,
            chapters = chapters ?: emptyList(),
            currentChapter = currentChapter,
        )
    } else if (adState != null && adState.currentAdBreakType != PlayerState.AdState.AdBreakType.PAUSE_MIDROLL) {
        // The bar is fed the remaining time, so it shrinks as the ad plays: for a 30 s break at
        // position 12, progress is 18 of 30, a fraction of 0.6.
        val adDuration = adState.currentAdBreakDuration
        val adPosition = adState.currentAdBreakPosition
        // During an ad break the bar counts down the remaining ad time
        ContentProgressBar(
            adDuration - adPosition,
            adDuration,
            false,
            modifier,
        )
    }
}

// Content progress bar: the progress track, chapter blocks, cue points,
// the progress handle and seek thumbnails.
@Composable
public fun ContentProgressBar(
	progress: Double,
	duration: Double,
	enabled: Boolean,
	modifier: Modifier,
	onSeekStart: () -> Unit = {},
	onSeek: (Double) -> Unit = {},
	onSeekEnd: (Double) -> Unit = {},
	onClick: () -> Unit = {},
	cuePoints: List<Double> = emptyList(),
	chapters: List<Chapter> = emptyList(),
	currentChapter: Chapter? = null,
	thumbnails: List<PlayerState.SeekThumbnail> = emptyList()
) {
	// One interaction source serves both the tap handler of a disabled touch bar and the TV bar,
	// so the focus state that TvContentProgressBar collects comes from this instance.
	val interactionSource = remember { MutableInteractionSource() }

	// Chooses between the enabled and disabled progress tokens from the style dictionary; the ad
	// countdown bar always gets the disabled one because it passes enabled = false.
	val progressColor = when {
		enabled -> lfvpStyleDictionary
			.progressBarProgressColor
		else -> lfvpStyleDictionary
			.progressBarDisabledProgressColor
	}

	// Animated, so switching between content and an ad break fades the bar colour instead of
	// jumping.
	val color by animateColorAsState(progressColor.color)

	// The first lambda is the touch layout; the tv lambda replaces drag gestures with focus and
	// remote keys.
	FormFactorAware(
		{
			// Drag state is remembered inside the touch lambda, so it survives recomposition but
			// starts again at false and 0 whenever that branch re-enters composition.
			var dragging by remember { mutableStateOf(false) }
			var dragProgress by remember { mutableFloatStateOf(0f) }

			Box(
				modifier = modifier
					.fillMaxWidth()
					.then(if (enabled) {
						// Keyed on the three callbacks, so the gesture detector restarts with
						// fresh lambdas whenever any of them is a new instance; otherwise a
						// running drag would keep calling the old ones. Each position is divided
						// by the bar width and clamped: a touch at 100 px on a 400 px bar gives
						// 0.25, and dragging past either edge stays at 0 or 1. A cancelled drag
						// still reports onSeekEnd with the last fraction, and consume() keeps
						// parents from also handling the drag.
						Modifier.pointerInput(onSeekStart, onSeek, onSeekEnd) {
							detectHorizontalDragGestures(
								onDragStart = { offset ->
									dragProgress = (offset.x / size.width).coerceIn(0f, 1f)
									dragging = true
									onSeekStart()
								},
								onDragEnd = {
									dragging = false
									onSeekEnd(dragProgress.toDouble())
								},
								onDragCancel = {
									dragging = false
									onSeekEnd(dragProgress.toDouble())
								},
								onHorizontalDrag = { change, _ ->
									change.consume()
									dragProgress = (change.position.x / size.width).coerceIn(0f, 1f)
									onSeek(dragProgress.toDouble())
								}
							)
						}
					}
					else {
						// A disabled bar takes no drags; a tap runs onClick with no ripple,
						// through the shared interaction source.
						Modifier.clickable(
							interactionSource = interactionSource,
							indication = null,
							onClick = onClick
						)
					})
			) {
				// The drag flag goes in twice: as scrubbing, so the fill and handle follow
				// dragProgress, and as dragging, so the handle grows while the finger is down.
				ContentProgressBarInnards(
					progress = progress,
					duration = duration,
					scrubbing = dragging,
					scrubProgress = dragProgress,
					cuePoints = cuePoints,
					chapters = chapters,
					currentChapter = currentChapter,
					enabled = enabled,
					dragging = dragging,
					thumbnails = thumbnails,
					color = color
				)
			}
		},
		tv = {
			// The bar takes the focus; left and right seek in steps, reported as fractions of the duration.
			TvContentProgressBar(
				onSeekStart = onSeekStart,
				onSeekProgress = { onSeek(it.divByOrZero(duration)) },
				onSeekTo = { onSeekEnd(it.divByOrZero(duration)) },
				onSeekEnd = onClick,
				interactionSource = interactionSource,
				modifier = modifier.fillMaxWidth(),
				isFocusable = enabled,
				durationInMillis = duration,
				progressPositionInMillis = progress,
				adMarkers = cuePoints,
				chapterModels = chapters,
				chapterSelection = currentChapter,
				includedAds = thumbnails,
				progressColor = color,
			)
		}
	)
}

/**
 * Stacks the bar layers in draw order inside the caller's Box: the plain bar or chapter row, then
 * cue points, the handle and the thumbnail preview, each later one drawn on top. BoxScope is
 * needed for the align calls. progress and duration share one unit: progress 30 with duration 120
 * gives a fraction of 0.25. While scrubbing, scrubProgress (already a 0–1 fraction) replaces that
 * fraction everywhere.
 */
@Composable
public fun BoxScope.ContentProgressBarInnards(
	progress: Double,
	duration: Double,
	scrubbing: Boolean,
	scrubProgress: Float,
	cuePoints: List<Double>,
	chapters: List<Chapter>,
	currentChapter: Chapter?,
	enabled: Boolean,
	dragging: Boolean,
	thumbnails: List<PlayerState.SeekThumbnail>,
	color: Color
) {

	// Zero when the duration is unknown
	val progressFraction = (if (duration == 0.0) 0.0 else progress / duration).toFloat()
	// Without chapters the bar is a single ProgressBar; with chapters it becomes a row of blocks
	// that each fill up to the current position.
	when {
		// color.value is Compose's packed colour; toLong() passes those bits on to the design
		// system's SolidColor.
		chapters.isEmpty() ->
			ProgressBar(
				progress = if (scrubbing) scrubProgress else progressFraction,
				modifier = Modifier
					.align(Alignment.Center)
					.fillMaxWidth(),
				foregroundBrush = SolidColor(color.value.toLong()),
				leadingCapping = ProgressCappingType.ALL,
				trailingCapping = ProgressCappingType.ALL
			)

		else ->
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.height(8.dp)
					.align(Alignment.Center),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically
			) {
				// While scrubbing, the chapter blocks follow the scrub position
				val position = if (scrubbing) scrubProgress * duration else progress

				// draw a block for the part before the first chapter
				chapters.firstOrNull()?.let { chapter ->
					if (chapter.startTimeSeconds > 0) {
						// The block runs from 0 to the first chapter's start.
						ChapterProgressBlock(
							position = position,
							start = 0.0,
							end = chapter.startTimeSeconds,
							duration = duration,
							selected = false,
							backgroundColor = SolidColor(color.value.toLong()),
							modifier = Modifier.padding(end = 1.dp)
						)
					}
				}
				// Each chapter runs from its start to the next chapter's start, or to the duration
				// for the last one. Chapters at 10 and 50 s with a 120 s duration give blocks 0–10
				// (the leading block), 10–50 and 50–120. Chapters that start after the duration
				// are skipped. Blocks are laid out in list order, so the spans only line up when
				// chapters are sorted by start time.
				chapters.forEachIndexed { index, chapter ->
					if (chapter.startTimeSeconds > duration) return@forEachIndexed

					// Looked up from the full list, so a chapter's end is the next entry's start
					// even when that entry is later skipped.
					val nextChapter = chapters.getOrNull(index + 1)
					// 1dp gaps separate a chapter from its neighbours
					var chapterModifier: Modifier = Modifier
					// A start gap is needed whenever something sits to the left: either an earlier
					// chapter or the leading block, which exists when the first chapter starts
					// after 0.
					if (index > 0 || chapter.startTimeSeconds > 0.0) {
						chapterModifier = Modifier.padding(start = 1.dp)
					}
					// The last chapter gets no end gap, so the row ends flush with the bar's right
					// edge.
					if (nextChapter != null) {
						chapterModifier = chapterModifier.padding(end = 1.dp)
					}

					// Only the block equal to currentChapter is drawn as selected; a null
					// currentChapter selects none.
					ChapterProgressBlock(
						position = position,
						start = chapter.startTimeSeconds,
						end = nextChapter?.startTimeSeconds ?: duration,
						duration = duration,
						selected = chapter == currentChapter,
						backgroundColor = SolidColor(color.value.toLong()),
						modifier = chapterModifier
					)
				}
			}
	}

	// Cue points are drawn over the bar only when there are any; they use the same duration to
	// place each marker.
	if (cuePoints.isNotEmpty()) CuePoints(
		cuepoints = cuePoints,
		duration = duration,
	)
	// A disabled bar hides the handle. Focus, dragging or pressing grows it through hasFocus,
	// depending on which caller passes dragging.
	ProgressHandle(
		visibility = enabled, progress = when {
			scrubbing -> scrubProgress
			else -> progressFraction
		}, hasFocus = dragging)
	// The preview is composed only when thumbnails are supplied; the mobile bar below always
	// passes none.
	if (thumbnails.isNotEmpty()) {
		SeekThumbnails(
			isScrubbing = scrubbing, position = if (scrubbing) scrubProgress else progressFraction, assets = thumbnails, duration = duration
		)
	}

}

/**
 * Animates the handle's size to 0 when hidden, to focusRadius when focused, and to radius
 * otherwise. With the defaults that is 16 dp, or 20 dp when focused. The value is used as both
 * width and height of the thumb image. Once the animated size reaches 0, the image leaves the
 * layout entirely.
 */
@Composable
fun ProgressHandle(
    visibility: Boolean,
    hasFocus: Boolean,
    progress: Float,
    radius: Dp = 16.dp,
    focusRadius: Dp = radius.times(1.25f),
) {
    val thumbScale by animateDpAsState(
        when {
            !visibility -> 0.dp
            hasFocus -> focusRadius
            else -> radius
        },
        label = "Seekbar thumb size animation"
    )

    // A custom layout takes the full height and all the width it is given, so the thumb can be
    // placed anywhere along the bar.
    Layout(
        content = {
            if (thumbScale > 0.dp) {
                Image(
                    painterResource(R.drawable.streamz_seekbar_thumb),
                    contentDescription = null,
                    modifier = Modifier.width(thumbScale).height(thumbScale),
                )
            }
        },
        modifier = Modifier.fillMaxHeight()
    ) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        // Children are measured with zero minimums, so the thumb keeps its animated size instead
        // of being stretched to the bar's minimum constraints.
        layout(constraints.maxWidth, constraints.maxHeight) {
            // Centre the thumb horizontally on the current progress position.
            placeables.forEach {
                // x centres the thumb on the progress point: width 300 px, progress 0.5 and a 48
                // px thumb give 150 − 24 = 126. At 0 or 1 half the thumb extends past the bar's
                // edge.
                it.place(
                    x = (constraints.maxWidth * progress - it.width / 2f).roundToInt(),
                    y = (constraints.maxHeight - it.height) / 2
                )
            }
        }
    }
}

/**
 * Shows a preview image above the bar while scrubbing, and loads images for the scrub position
 * without queueing a load for every position change.
 */
@Composable
fun SeekThumbnails(
    isScrubbing: Boolean,
    assets: List<PlayerState.SeekThumbnail>,
    position: Float,
    duration: Double,
) {
    val context = LocalContext.current
    // The slide offset is 250 dp in pixels, so the preview enters from, and leaves toward, 250 dp
    // below its resting place.
    val peakHeight = with(LocalDensity.current) {
        250.dp.toPx().toInt()
    }

    // The bitmap outlives a single scrub, so the next scrub first shows the last loaded image
    // until a new load completes.
    val thumbnail = remember { mutableStateOf<ImageBitmap?>(null) }
    AnimatedVisibility(
        visible = isScrubbing,
        enter = fadeIn() + slideInVertically { peakHeight },
        exit = fadeOut() + slideOutVertically { peakHeight },
    ) {
        SeekThumbnailPreview(
            position = position,
            thumbnail = thumbnail.value,
        )
    }

    if (isScrubbing) {
        // Rebuilt whenever position, assets, duration or context changes; the position actually
        // loaded comes in as the lambda's argument.
        val loadThumbnail: suspend CoroutineScope.(Float) -> Unit =
            remember(position, assets, duration, context) {
                { throttledPosition ->
                    thumbnail.value = loadSeekThumbnail(context, assets, throttledPosition, duration)
                }
            }

        // Throttled loading: while a load is running, new positions only update the latest
        // position, which is loaded once the running load has finished.
        val scope = rememberCoroutineScope()
        // Both holders sit inside the isScrubbing branch, so they are discarded when scrubbing
        // stops and start fresh on the next scrub.
        val throttleJob = remember { mutableStateOf<Job?>(null) }
        val latestPosition = remember { mutableStateOf(position) }

        // Trace: positions 0.2, 0.3 and 0.4 arrive while 0.2 is loading, so the latest position
        // ends up at 0.4. When 0.2 finishes, the loop sees 0.2 ≠ 0.4 and loads 0.4, then stops.
        // 0.3 is never loaded.
        LaunchedEffect(position) {
            latestPosition.value = position
            // `!= true` treats both "no job yet" (null) and a finished job as idle; while a job
            // runs, only latestPosition is updated.
            if (throttleJob.value?.isActive != true) {
                // Launched in the composition's scope rather than this effect's own scope, so the
                // next position change, which restarts this LaunchedEffect, does not cancel the
                // load in progress.
                throttleJob.value = scope.launch {
                    var handledPosition: Float
                    do {
                        handledPosition = latestPosition.value
                        loadThumbnail(this, handledPosition)
                    } while (handledPosition != latestPosition.value)
                }
            }
        }

        // Keyed on Unit inside the scrubbing branch, so it runs on dispose when scrubbing ends or
        // the composable leaves, and cancels any load still running.
        DisposableEffect(Unit) {
            onDispose {
                throttleJob.value?.cancel()
            }
        }
    }
}

/**
 * Shows the next video's image (wide layouts only), title, subtitle and a button to play it. With
 * auto-play, the button shows a ring that fills over 10 seconds and a seconds counter, and
 * onRequestNextVideo fires when the countdown ends. initialTotalDuration both seeds the countdown
 * and holds the seconds shown. targetVideoCountdown jumps from 0 to 1 and is animated linearly
 * over 10 000 ms into the ring's fill.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NextVideoOverview(
    nextVideoState: PlayerState.NextVideoState,
    shouldEnableAutoPlay: Boolean,
    onShown: () -> Unit,
    onRequestNextVideo: () -> Unit,
    onNextVideoClicked: () -> Unit,
    onNextVideoDismissed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusRequester = remember { FocusRequester() }
    val initialTotalDuration = remember { mutableIntStateOf(10) }
    var targetVideoCountdown by remember { mutableFloatStateOf(0.0f) }
    val animatedCountdown: Float by animateFloatAsState(
        targetValue = targetVideoCountdown,
        animationSpec = tween(
            durationMillis = 10000,
            easing = LinearEasing,
        ),
    )

    // The focus group's enter rule sends focus that moves into the row to the button holding
    // focusRequester.
    Row(
        modifier = modifier
            .focusProperties { enter = { focusRequester } }
            .focusGroup(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Compact layouts get no image; wide ones load the thumbnail URL with a crossfade, capped
        // at 150 dp high.
        FormFactorAware(
            compact = {},
            wide = {
                val context = LocalContext.current
                Image(
                    modifier = Modifier
                        .sizeIn(maxHeight = 150.dp),
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(nextVideoState.thumbnailImageUrl)
                            .crossfade(true)
                            .build(),
                    ),
                    contentScale = ContentScale.Crop,
                    contentDescription = "Landscape image of current video",
                )
            },
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 2.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Title and subtitle are each optional and limited to two lines with an ellipsis.
            nextVideoState.title?.let {
                Text(
                    text = it,
                    color = defaultTextColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = lfvpStyleDictionary.baseTypographyTitleLevel11,
                )
            }
            nextVideoState.subtitle?.let {
                Text(
                    text = it,
                    color = defaultTextColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
                )
            }
        }
        playerControlsResourceProvider
        // Both button variants use this next icon; with auto-play it sits in the countdown ring.
        val icon = DrawableIcon(
            resId = R.drawable.ic_streamz_next,
            contentDescription = R.string.player_next_episode,
        )
        val buttonText = stringResource(id = R.string.player_next_episode)
        val buttonSecondText = stringResource(id = R.string.player_next_episode_in)
        val style = Style.Primary
        val size = Size.Medium
        // Auto-play uses the "next episode in" string with the countdown icon; otherwise the
        // button shows the plain next-episode label.
        if (shouldEnableAutoPlay) {
            Button(
                text = buttonSecondText,
                size = size,
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .focusRequester(focusRequester),
                style = style,
                icon = {
                    // Icon showing the remaining auto play countdown
                    CountdownIcon(
                        icon = icon,
                        progress = animatedCountdown,
                        secondsLeft = initialTotalDuration.intValue,
                    )
                },
                onClick = onNextVideoClicked,
            )
            // Asks for focus after every composition of this branch; runCatching absorbs the
            // exception requestFocus throws when the requester is not attached to a node yet.
            SideEffect {
                runCatching { focusRequester.requestFocus() }
            }
        } else {
            Button(
                text = "$buttonText",
                size = size,
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .focusRequester(focusRequester),
                style = style,
                icon = { icon },
                onClick = onNextVideoClicked,
            )
        }
    }
    // The auto-play job runs in the composition's scope, so leaving the composition also ends it.
    val coroutineScope = rememberCoroutineScope()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    FocusLaunchedEffect(focusRequester)
    // Keyed on shouldEnableAutoPlay: each change first disposes the previous run, which calls
    // onNextVideoDismissed, resets the ring target to 0 and cancels the job, and then starts a new
    // run.
    DisposableEffect(shouldEnableAutoPlay) {
        val job = coroutineScope.launch {
            when {
                shouldEnableAutoPlay -> {
                    // Setting the target to 1 starts the 10 s linear fill of the ring.
                    targetVideoCountdown = 1.0f
                    // Counts down while started and requests the next video when it ends
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Trace from 10: after 1 s the count shown is written as 10 and the local
                        // drops to 9, after 2 s it is 9, and so on until 1 is written at 10 s and
                        // the loop ends.
                        var countdown = initialTotalDuration.intValue
                        this.launch {
                            while (countdown >= 1) {
                                delay(1000)
                                initialTotalDuration.intValue = countdown
                                countdown -= 1
                            }
                        }
                        // Read when the block starts: 10 × 1000 = 10 000 ms the first time. A
                        // restart after stopping with 6 stored waits 6000 ms.
                        val delayTime = (initialTotalDuration.intValue * 1000).toLong()
                        delay(delayTime)
                        onRequestNextVideo.invoke()
                    }
                }

                else -> {
                    // Without auto-play nothing counts down; focus just moves to the button.
                    focusRequester.requestFocus()
                }
            }
        }
        onDispose {
            onNextVideoDismissed.invoke()
            targetVideoCountdown = 0.0f
            job.cancel()
        }
    }
    // Keyed on Unit, so onShown runs once each time the card enters composition.
    LaunchedEffect(Unit) {
        onShown()
    }
}

/**
 * The default text colour token as a Compose colour, shared by the card's and menus' labels.
 */
@Composable
fun defaultTextColor(): Color = lfvpStyleDictionary.baseColorTextDefault.color

/** The icon inside a ring that fills with [progress], and the seconds left beside it. */
@Composable
fun CountdownIcon(icon: DrawableIcon, progress: Float, secondsLeft: Int) {
    // A 24 dp ring with a 2 dp stroke holds the 12 dp icon. The ring and the seconds text both
    // read LocalContentColor, so they take the content colour provided by the surrounding
    // composition.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.size(24.dp)) {
            CircularProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxSize(),
                color = LocalContentColor.current,
                strokeWidth = 2.dp,
            )
            Image(
                painter = painterResource(icon.resId),
                contentDescription = icon.contentDescription?.let { stringResource(it) },
                modifier = Modifier.size(12.dp),
            )
        }
        Text(text = secondsLeft.toString(), color = LocalContentColor.current)
    }
}

/**
 * A single phone menu row with a check mark when selected. The row can be clicked and is at least
 * 150 dp wide.
 */
@Composable
fun PopupMenuItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    description: String = text
) {
    // clearAndSetSemantics drops the children's semantics, so accessibility services read one node
    // with the description (the text by default) and its selected state.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clickable(onClick = onClick)
            .widthIn(min = 150.dp)
            .clearAndSetSemantics {
                contentDescription = description
                this.selected = selected
            }
    ) {
        // A selected row spends 32 dp on the check and 8 dp on a gap. An unselected row has a 40
        // dp gap, so labels line up in both cases.
        if (selected) {
            Image(
                painterResource(
                    getDesignSystemResProvider().checkIcon.resId
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp),
                colorFilter = ColorFilter.tint(
                    getLfvpStyleDictionary().baseColorSetInteractionNormal.color
                )
            )
            Gap(8.dp)
        } else {
            Gap(40.dp)
        }

        Text(
            text,
            modifier = Modifier.padding(vertical = 8.dp),
            color = getLfvpStyleDictionary().baseColorTextDefault.color,
            style = getLfvpStyleDictionary().baseTypographyTextRegularSmall
        )
    }
}

/** One row of a selection menu: a radio button or a switch. */
data class SelectableItem(
    val id: String,
    val label: String,
    val isSelected: Boolean,
    val type: Type,
    val contentDescription: String,
) {
    /**
     * Decides which composable SelectableItem renders: RadioSelectableItem or
     * SwitchSelectableItem.
     */
    enum class Type { RadioButton, Switch }
}

/** A titled group of [SelectableItem]s in a selection dialog. */
data class SelectableItemGroup(
    val title: String? = null,
    val items: List<SelectableItem>,
)

/**
 * The label shares the row's interaction source, so resolveVariant chooses between the normal and
 * interaction text colours from the same interactions the row receives.
 */
@Composable
fun SelectableItemText(item: SelectableItem, interactionSource: MutableInteractionSource, modifier: Modifier) {
    val textColor = interactionSource.resolveVariant(
        getLfvpStyleDictionary().buttonNakedOnDarkNormalTextColor.color,
        getLfvpStyleDictionary().baseColorSetInteractionOnNormal.color,
    )
    Text(item.label, modifier, color = textColor, style = getLfvpStyleDictionary().buttonSmallLabel)
}

/**
 * A switch row: a click on the row sends the inverse of isSelected, and the Toggle sends the value
 * it reports; both go to onCheckedChange with the item. Unlike the radio row, it adds to its
 * children's semantics with semantics rather than replacing them.
 */
@Composable
fun SwitchSelectableItem(
    item: SelectableItem,
    onCheckedChange: (SelectableItem, Boolean) -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
) {
    // A focused row takes the interaction colour; otherwise it uses the naked button background.
    val focused by interactionSource.collectIsFocusedAsState()
    val backgroundColor =
        if (focused) getLfvpStyleDictionary().baseColorSetInteractionNormal
        else getLfvpStyleDictionary().buttonNakedOnDarkNormalBackgroundColor
    Box(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null) { onCheckedChange(item, !item.isSelected) }
            .semantics {
                contentDescription = item.contentDescription
                toggleableState = ToggleableState(item.isSelected)
            }
            .background(
                backgroundColor.toComposeBrush(),
                shape = RoundedCornerShape(getLfvpStyleDictionary().buttonSmallBorderRadius.toFloat().dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The 42 dp end padding keeps the label clear of the switch, which sits at the end with 8
        // dp of padding.
        SelectableItemText(item, interactionSource, Modifier.align(Alignment.CenterStart).padding(start = 10.dp, end = 42.dp))
        Toggle(item.isSelected, Modifier.align(Alignment.CenterEnd).padding(end = 8.dp), interactionSource) { checked ->
            onCheckedChange(item, checked)
        }
    }
}

/** The phone's quality menu items: automatic first, then the heights from highest to lowest. */
@Composable
fun tvPopUp(
    currentResolution: PlayerState.Resolution?,
    onSelect: (PlayerState.Resolution?) -> Unit,
    onDismiss: () -> Unit,
    resolutions: Set<PlayerState.Resolution>,
) {
    // Prepending null puts "auto" first; heights then run downward, so {720, 1080, 480} give Auto,
    // 1080p, 720p, 480p. Every click reports the choice and then dismisses.
    val autoResolution = stringResource(R.string.player_resolutions_auto)
    (listOf(null) + resolutions.sortedByDescending { it.height }).forEach { resolution ->
        PopupMenuItem(
            text = resolution?.let { "${it.height}p" } ?: autoResolution,
            selected = resolution == currentResolution,
            onClick = {
                onSelect(resolution)
                onDismiss()
            },
        )
    }
}

/** The phone's subtitles menu items (off first), then the audio tracks. */
@Composable
fun PopupMenusContent(
    currentSubtitle: PlayerState.Subtitle?,
    onSubtitlesSelected: (PlayerState.Subtitle?) -> Unit,
    closePopupMenu: () -> Unit,
    subTitles: Set<PlayerState.Subtitle>,
    audioTracks: Set<PlayerState.AudioTrack>,
    showAudioTracks: Boolean,
    onMoreSelected: (Boolean) -> Unit,
    currentAudioTrack: PlayerState.AudioTrack?,
    onAudioTrackSelected: (PlayerState.AudioTrack) -> Unit,
) {
    // The subtitle section appears only when subtitles exist; null stands for "off" and comes
    // first, the rest follow the set's iteration order.
    if (subTitles.isNotEmpty()) {
        (listOf(null) + subTitles).forEach { subtitle ->
            PopupMenuItem(
                text = subtitle?.label ?: stringResource(R.string.player_subtitles_off),
                selected = subtitle == currentSubtitle,
                onClick = {
                    onSubtitlesSelected(subtitle)
                    closePopupMenu()
                },
            )
        }
    }
    // Audio tracks are listed only when the caller asks; SubtitlesButton asks only for more than
    // one track.
    if (showAudioTracks) {
        audioTracks.forEach { track ->
            PopupMenuItem(
                text = track.label,
                selected = track == currentAudioTrack,
                onClick = {
                    onAudioTrackSelected(track)
                    closePopupMenu()
                },
            )
        }
    }
}

/**
 * A button that opens the subtitle and audio menu: a dropdown on compact layouts, a selection
 * dialog on TV. showMenu is owned by this composable, and the menus only close it through
 * closeMenu.
 */
@Composable
fun SubtitlesButton(
    subtitles: Set<PlayerState.Subtitle>,
    subtitle: PlayerState.Subtitle?,
    subtitleTtsEnabled: Boolean,
    audioTracks: Set<PlayerState.AudioTrack>,
    audioTrack: PlayerState.AudioTrack?,
    onOpen: () -> Unit,
    onDismiss: () -> Unit,
    onSubtitleSelected: (PlayerState.Subtitle?) -> Unit,
    onAudioTrackSelected: (PlayerState.AudioTrack) -> Unit,
    onSubtitlesTtsEnabledChanged: (Boolean) -> Unit,
) {
    // TopStart alignment anchors the dropdown to the button's corner.
    Box(contentAlignment = Alignment.TopStart) {
        // Remembered here, so the menu's open state survives recomposition; it starts closed.
        val showMenu = remember { mutableStateOf(false) }
        // TV uses the transparent button style, other form factors the naked one. The click lambda
        // is remembered on onOpen, so it is rebuilt only when that callback changes.
        IconButtonWithTooltip(
            icon = playerControlsResourceProvider.subtitlesIcon,
            text = playerControlsResourceProvider.subtitlesButtonContentDescription,
            style = if (LocalFormFactor.current == FormFactor.Tv) Style.Transparent else Style.Naked,
            size = Size.Medium,
            onClick = remember(onOpen) {
                {
                    // onOpen is reported before the menu opens.
                    onOpen()
                    showMenu.value = true
                }
            },
        )
        // Every way of closing (selection, dismiss request, TV dialog finish) goes through here,
        // so onDismiss is reported along with the state reset.
        val closeMenu = {
            showMenu.value = false
            onDismiss()
        }
        // The TV dialog's audio callback can carry null, which is filtered out before the non-null
        // onAudioTrackSelected is called.
        FormFactorAware(
            compact = {
                MobileSubtitlesPopupMenu(
                    expanded = showMenu.value,
                    subTitles = subtitles,
                    currentSubtitle = subtitle,
                    showAudioTracks = audioTracks.size > 1,
                    audioTracks = audioTracks,
                    currentAudioTrack = audioTrack,
                    onSubtitlesSelected = onSubtitleSelected,
                    onAudioTrackSelected = onAudioTrackSelected,
                    closePopupMenu = closeMenu,
                    onMoreSelected = onSubtitlesTtsEnabledChanged,
                )
            },
            tv = {
                TvSubtitlesPopupMenu(
                    enabled = showMenu.value,
                    subtitle = subtitle,
                    subtitles = subtitles,
                    spokenSubtitlesEnabled = subtitleTtsEnabled,
                    audioTracks = audioTracks,
                    track = audioTrack,
                    onDismiss = closeMenu,
                    onSubtitleSelected = onSubtitleSelected,
                    onAudioTrackSelected = { track -> track?.let(onAudioTrackSelected) },
                    onSpokenSubtitlesChanged = onSubtitlesTtsEnabledChanged,
                )
            },
        )
    }
}

/**
 * A dropdown that stays open while expanded; tapping outside or pressing back calls
 * closePopupMenu.
 */
@Composable
fun MobileSubtitlesPopupMenu(
    expanded: Boolean,
    subTitles: Set<PlayerState.Subtitle>,
    currentSubtitle: PlayerState.Subtitle?,
    showAudioTracks: Boolean,
    audioTracks: Set<PlayerState.AudioTrack>,
    currentAudioTrack: PlayerState.AudioTrack?,
    onSubtitlesSelected: (PlayerState.Subtitle?) -> Unit,
    onAudioTrackSelected: (PlayerState.AudioTrack) -> Unit,
    closePopupMenu: () -> Unit,
    onMoreSelected: (Boolean) -> Unit,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = closePopupMenu,
        modifier = Modifier
            .padding(horizontal = 16.dp),
    ) {
        // The same entries as the quality menu pattern: each click selects and then closes through
        // closePopupMenu.
        PopupMenusContent(
            currentSubtitle = currentSubtitle,
            onSubtitlesSelected = onSubtitlesSelected,
            closePopupMenu = closePopupMenu,
            subTitles = subTitles,
            audioTracks = audioTracks,
            showAudioTracks = showAudioTracks,
            onMoreSelected = onMoreSelected,
            currentAudioTrack = currentAudioTrack,
            onAudioTrackSelected = onAudioTrackSelected,
        )
    }
}

/**
 * A radio row. Focus takes priority over selection for the background: focused gives the
 * interaction colour, then selected gives the transparent button colour, else the naked one.
 */
@Composable
fun RadioSelectableItem(item: SelectableItem, onSelect: (SelectableItem) -> Unit, interactionSource: MutableInteractionSource, modifier: Modifier) {
    val focused by interactionSource.collectIsFocusedAsState()
    val backgroundColor =
        when {
            focused -> getLfvpStyleDictionary().baseColorSetInteractionNormal
            item.isSelected -> getLfvpStyleDictionary().buttonTransparentNormalBackgroundColor
            else -> getLfvpStyleDictionary().buttonNakedOnDarkNormalBackgroundColor
        }
    // clearAndSetSemantics makes the whole row one node that announces the label and whether it is
    // selected.
    Box(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null) { onSelect(item) }
            .clearAndSetSemantics {
                contentDescription = item.label
                selected = item.isSelected
            }
            .background(
                backgroundColor.toComposeBrush(),
                shape = RoundedCornerShape(
                    getLfvpStyleDictionary().buttonSmallBorderRadius.toFloat().dp
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The check takes 26 dp, 10 dp of which is start padding, leaving 16 dp for the icon. The
        // label's 36 dp start padding keeps text in the same place whether or not the check is
        // shown.
        if (item.isSelected) {
            Image(
                painterResource(
                    getDesignSystemResProvider().selectableItemCheckIcon.resId
                ),
                null,
                modifier = Modifier
                    .width(26.dp)
                    .height(16.dp)
                    .padding(start = 10.dp)
                    .align(Alignment.CenterStart)
                    .tintContentIndication(
                        interactionSource,
                        ColorInteractionState(
                            getLfvpStyleDictionary().buttonNakedOnDarkNormalTextColor.color,
                            getLfvpStyleDictionary().baseColorSetInteractionOnNormal.color
                        )
                    )
            )
        }
        // Shares the interaction source, so the label colour changes together with the check's
        // tint.
        SelectableItemText(
            item,
            interactionSource,
            Modifier
                .align(Alignment.CenterStart)
                .padding(start = 36.dp)
        )
    }
}

/**
 * A button that opens the quality menu, on the same pattern as SubtitlesButton: the local showMenu
 * flag is set on click, and each dismiss clears it and reports onDismiss.
 */
@Composable
fun ResolutionsButton(
    resolutions: Set<PlayerState.Resolution>,
    resolution: PlayerState.Resolution?,
    onOpen: () -> Unit,
    onDismiss: () -> Unit,
    onSelect: (PlayerState.Resolution?) -> Unit,
) {
    Box(contentAlignment = Alignment.TopStart) {
        val showMenu = remember { mutableStateOf(false) }
        // onOpen runs before the menu is shown; the lambda is remembered on onOpen.
        IconButtonWithTooltip(
            icon = playerControlsResourceProvider.settingsIcon,
            text = playerControlsResourceProvider.resolutionsButtonContentDescription,
            style = if (LocalFormFactor.current == FormFactor.Tv) Style.Transparent else Style.Naked,
            size = Size.Medium,
            onClick = remember(onOpen) {
                {
                    onOpen()
                    showMenu.value = true
                }
            },
        )
        // On TV, picking a resolution calls onSelect only; the dialog closes through its own
        // dismiss request.
        FormFactorAware(
            compact = {
                MobileResolutionsPopupMenu(
                    resolutions = resolutions,
                    resolution = resolution,
                    expanded = showMenu.value,
                    onSelect = onSelect,
                    onDismiss = { showMenu.value = false; onDismiss() },
                )
            },
            tv = {
                TvResolutionsPopupMenu(
                    currentResolution = resolution,
                    availableResolutions = resolutions,
                    onDismiss = { showMenu.value = false; onDismiss() },
                    onResolutionClick = onSelect,
                    isVisible = showMenu.value,
                )
            },
        )
    }
}

/**
 * Renders a single [SelectableItem] either as a radio button or as a switch, depending on its type.
 *
 * @param modifier The modifier to apply to this layout
 */
@Composable
fun SelectableItem(
    item: SelectableItem,
    onSelect: (item: SelectableItem) -> Unit,
    onSwitch: (item: SelectableItem, checked: Boolean) -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Every row is full width and 36 dp high, whichever type it renders as.
    val itemModifier = modifier
        .fillMaxWidth()
        .height(36.dp)
    // The type alone picks the row; radio rows get onSelect and switch rows get onSwitch.
    when (item.type) {
        SelectableItem.Type.Switch ->
            SwitchSelectableItem(item, onSwitch, itemModifier, interactionSource)
        SelectableItem.Type.RadioButton ->
            RadioSelectableItem(item, onSelect, interactionSource, itemModifier)
    }
}

/**
 * A TV Material switch themed from the style dictionary. Handle colours are resolved from the
 * interaction source across normal, focus, hover and pressed tokens. Track colours come from
 * blending the primary-darker or fade colour over the dark UI colour.
 */
@Composable
fun Toggle(checked: Boolean, modifier: Modifier, interactionSource: MutableInteractionSource, onCheckedChange: (Boolean) -> Unit) {
    val switchCheckedNormalHandleColor: be.pellatix.lfvp.designsystem.Brush =
        interactionSource.resolveVariant(lfvpStyleDictionary.toggleCheckedNormalHandleColor, lfvpStyleDictionary.toggleCheckedFocusHandleColor, hover = lfvpStyleDictionary.toggleCheckedHoverHandleColor, pressed = lfvpStyleDictionary.toggleCheckedActiveHandleColor)
    val switchUncheckedNormalHandleColor: be.pellatix.lfvp.designsystem.Brush =
        interactionSource.resolveVariant(lfvpStyleDictionary.toggleUncheckedNormalHandleColor, lfvpStyleDictionary.toggleUncheckedFocusHandleColor, hover = lfvpStyleDictionary.toggleUncheckedHoverHandleColor, pressed = lfvpStyleDictionary.toggleUncheckedActiveHandleColor)

    // The design-system brushes are turned into Compose colours so blendColors can work on their
    // channels.
    val baseColorUiDark1 = getColor(lfvpStyleDictionary.baseColorUiDark1)
    val baseColorPrimaryDarker = getColor(lfvpStyleDictionary.baseColorPrimaryDarker)
    val baseColorUiFade4 = getColor(lfvpStyleDictionary.baseColorUiFade4)
    // The checked and unchecked tracks differ only in the colour laid over the same dark base.
    val switchCheckedTrackBrush = blendColors(baseColorUiDark1, baseColorPrimaryDarker)
    val switchUncheckedTrackBrush = blendColors(baseColorUiDark1, baseColorUiFade4)

    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        interactionSource = interactionSource,
        colors = SwitchDefaults.colors(
            checkedThumbColor = getColor(switchCheckedNormalHandleColor),
            checkedTrackColor = switchCheckedTrackBrush,
            uncheckedThumbColor = getColor(switchUncheckedNormalHandleColor),
            uncheckedTrackColor = switchUncheckedTrackBrush
        )
    )
}

/**
 * A phone menu row with a label and a switch. Clicking the row or the switch runs onClick; the new
 * checked state comes from the caller.
 */
@Composable
fun TogglePopupMenuItem(
    text: String,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shared by the row's clickable and the switch, so pressing the row also drives the switch's
    // handle colours.
    val interactionSource = remember { MutableInteractionSource() }
    // Rows are at least 150 dp wide, matching PopupMenuItem.
    val threshold = 150.dp
    val thresholdModifier = modifier.widthIn(min = threshold)
    // Remembered on text and checked, so the semantics block changes only when what it announces
    // changes.
    val semantics: SemanticsPropertyReceiver.() -> Unit = remember(text, checked) {
        {
            contentDescription = text
            toggleableState = ToggleableState(checked)
        }
    }
    // Clearing the children's semantics hides the switch's own node; the row is announced as one
    // toggle with the label.
    val semanticsModifier = thresholdModifier.clearAndSetSemantics(semantics)
    // The row uses the indication provided by the composition, unlike the selection rows, which
    // pass none.
    val indication = LocalIndication.current
    val clickableModifier = semanticsModifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        onClick = onClick,
    )
    Row(
        modifier = clickableModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp, end = 16.dp),
            color = defaultTextColor(),
            style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
        )

        // The switch ignores the new value and runs the row's click handler.
        val onCheckedChange: (Boolean) -> Unit = remember(onClick) { { _: Boolean -> onClick() } }
        // An empty modifier lets the switch keep its own size right after the label.
        Toggle(checked = checked, modifier = Modifier, interactionSource = interactionSource, onCheckedChange = onCheckedChange)
    }
}

/**
 * Looks up the string resource and draws it in the meta typography with the default text colour.
 */
@Composable
fun Tooltip(tooltip: Int) {
    val tooltipText = stringResource(tooltip)

    Text(tooltipText, color = defaultTextColor(), style = lfvpStyleDictionary.baseTypographyMetaDefault)
}

/**
 * Builds the TV subtitle dialog from up to three groups: subtitles with an "off" entry, audio
 * tracks when there is more than one, and a spoken-subtitles switch when any subtitles exist. Maps
 * from SelectableItem to player value turn a picked row back into a subtitle or track.
 */
@Composable
fun TvSubtitlesPopupMenu(
    enabled: Boolean,
    subtitle: PlayerState.Subtitle?,
    subtitles: Set<PlayerState.Subtitle>,
    spokenSubtitlesEnabled: Boolean,
    audioTracks: Set<PlayerState.AudioTrack>,
    track: PlayerState.AudioTrack?,
    onDismiss: () -> Unit,
    onSubtitleSelected: (PlayerState.Subtitle?) -> Unit,
    onAudioTrackSelected: (PlayerState.AudioTrack?) -> Unit,
    onSpokenSubtitlesChanged: (Boolean) -> Unit
) {
    // Returning early when closed skips the dialog and everything remembered below, so the item
    // maps are rebuilt each time the menu opens.
    if (!enabled) return
    val subtitleOffLabel = stringResource(R.string.player_subtitles_off)
    val subtitleOff = stringResource(R.string.player_subtitles_off)
    val subtitleTitle = stringResource(R.string.player_subtitles)
    val audioHeading = stringResource(R.string.player_audio)
    val spokenSubtitle = stringResource(R.string.player_subtitles_spoken)
    // Remembered on the current subtitle and the set, because isSelected is built into each key
    // and must change when the selection does.
    val subtitleItems: Map<SelectableItem, PlayerState.Subtitle?> = remember(
        subtitle,
        subtitles
    ) {
        // "off" maps to null; every other key gets a "subtitle_" prefix on its id. The prefixes
        // keep subtitle and audio keys unequal even when their labels match.
        mapOf(SelectableItem(
            id = "subtitle_off",
            label = subtitleOffLabel,
            isSelected = subtitle == null,
            type = SelectableItem.Type.RadioButton,
            contentDescription = subtitleOff
        ) to null) +
                subtitles.associateBy {
                    SelectableItem(
                        id = "subtitle_${it.id}",
                        label = it.label,
                        isSelected = it == subtitle,
                        type = SelectableItem.Type.RadioButton,
                        contentDescription = it.label
                    )
                }
    }
    // Null when there are 0 or 1 tracks, which removes both the group and the audio branch of the
    // selection handler.
    val audioTrackItems: Map<SelectableItem, PlayerState.AudioTrack?>? = remember(
        audioTracks,
        track,
    ) {
        if (audioTracks.size > 1)
            audioTracks.associateBy {
                SelectableItem(
                    id = "audio_track_${it.id}",
                    label = it.label,
                    isSelected = it == track,
                    type = SelectableItem.Type.RadioButton,
                    contentDescription = it.label
                )
            }
        else null
    }
    // A single switch in a group without a title; it exists only when there are subtitles to
    // speak.
    val spokenSubtitlesItems = remember(subtitles, spokenSubtitlesEnabled) {
        if (subtitles.isEmpty())
            null
        else
            SelectableItemGroup(
                items = listOf(
                    SelectableItem(
                        id = "subtitle_tts",
                        label = spokenSubtitle,
                        isSelected = spokenSubtitlesEnabled,
                        type = SelectableItem.Type.Switch,
                        contentDescription = spokenSubtitle
                    )
                )
            )
    }
    // Order is subtitles, audio, spoken subtitles; filterNotNull drops the groups that were not
    // built.
    val groups = remember(subtitleItems, audioTrackItems, spokenSubtitlesItems) {
        arrayOf(
            SelectableItemGroup(
                title = subtitleTitle,
                items = subtitleItems.keys.toList()
            ),
            audioTrackItems?.let { tracks ->
                SelectableItemGroup(
                    title = audioHeading,
                    items = tracks.keys.toList()
                )
            },
            spokenSubtitlesItems
        ).filterNotNull()
    }
    // The "off" entry maps to a null subtitle, so lookups check the keys rather than the values
    val onItemSelected: (SelectableItem) -> Unit = { item ->
        when {
            // The audio map is checked first; a match with neither map still dismisses the dialog.
            audioTrackItems != null && audioTrackItems.containsKey(item) ->
                onAudioTrackSelected(audioTrackItems[item])
            // A key found in the subtitle map passes its value on, which is null for "off".
            subtitleItems.containsKey(item) ->
                onSubtitleSelected(subtitleItems[item])
        }
        onDismiss()
    }
    // Switch changes go through onItemCheckedChanged and leave the dialog open; radio picks close
    // it through onItemSelected.
    TvSelectionDialog(
        items = groups,
        onFinished = { onDismiss() },
        onItemSelection = onItemSelected,
        onItemCheckedChanged = { _, checked -> onSpokenSubtitlesChanged(checked) },
    )
}

//region Colors

fun blendColors(
    background: Color,
    foreground: Color,
): Color {
    // Source-over compositing. With opaque black behind and red at alpha 0.5 in front: alpha is
    // 0.5 + 1 × 0.5 = 1, red is (1 × 0.5 + 0) / 1 = 0.5, so the result is (0.5, 0, 0, 1).
    val blendedAlpha =
        foreground.alpha + (background.alpha * (1 - foreground.alpha))
    // Each channel is weighted by its layer's coverage and then divided by the combined alpha.
    val blendedRed =
        (foreground.red * foreground.alpha + background.red * background.alpha * (1 - foreground.alpha)) / blendedAlpha
    val blendedGreen =
        (foreground.green * foreground.alpha + background.green * background.alpha * (1 - foreground.alpha)) / blendedAlpha
    val blendedBlue =
        (foreground.blue * foreground.alpha + background.blue * background.alpha * (1 - foreground.alpha)) / blendedAlpha

    // The result is always tagged sRGB, whatever colour space the inputs use.
    return Color(blendedRed, blendedGreen, blendedBlue, blendedAlpha, ColorSpaces.Srgb)
}

//endregion

@Composable
fun MobileResolutionsPopupMenu(
    expanded: Boolean,
    resolutions: Set<PlayerState.Resolution>,
    resolution: PlayerState.Resolution?,
    onSelect: (PlayerState.Resolution?) -> Unit,
    onDismiss: () -> Unit
) {
    // The phone quality menu reuses tvPopUp's entries, so selecting one also dismisses the
    // dropdown.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // onDismiss is passed on, so every pick also closes the dropdown.
        tvPopUp(
            currentResolution = resolution,
            onSelect = onSelect,
            onDismiss = onDismiss,
            resolutions = resolutions
        )
    }
}

/**
 * The TV quality dialog: one titled group with "auto" first and then one entry per resolution by
 * height, highest first. Picking an entry only reports it; closing is left to the dialog's dismiss
 * request.
 */
@Composable
internal fun TvResolutionsPopupMenu(
  isVisible: Boolean,
  currentResolution: Resolution?,
  availableResolutions: Set<Resolution>,
  onDismiss: () -> Unit,
  onResolutionClick: (Resolution?) -> Unit,
) {
  // Nothing is composed or remembered while hidden.
  if (isVisible) {
    val autoResolution = stringResource(id = R.string.player_resolutions_auto)

    // Remembered on the current resolution and the set, since isSelected is part of each key.
    val items: Map<SelectableItem, Resolution?> = remember(
      currentResolution,
      availableResolutions,
    ) {
      // 1st one: auto resolution item
      val autoResolutionItem =
        SelectableItem(
          "auto",
          autoResolution,
          currentResolution == null,
          SelectableItem.Type.RadioButton,
          autoResolution,
        ) to null

      // 2nd-n: resolutions
      val resolutionItems = availableResolutions
        .sortedByDescending {
          // Sorting before associate matters because the resulting map keeps insertion order, and
          // that order becomes the list order in the dialog.
          it.height
        }.associate {
          // Resolutions with equal heights share the same label but keep separate keys through
          // their toString ids.
          val label = "${it.height}p"
          SelectableItem(
            it.toString(),
            label,
            it == currentResolution,
            SelectableItem.Type.RadioButton,
            label,
          ) to it
        }

      // The left-hand map comes first, so "auto" stays the first key.
      mapOf(autoResolutionItem) + resolutionItems
    }

    // Switch changes are ignored here because every entry is a radio row.
    TvSelectionDialog(
      items = listOf(
        SelectableItemGroup(
          stringResource(id = R.string.player_resolutions),
          items.keys.toList(),
        ),
      ),
      onFinished = { onDismiss() },
      onItemSelection = { selectedItem: SelectableItem ->
        onResolutionClick(items[selectedItem])
      },
      onItemCheckedChanged = { _, _ -> },
    )
  }
}

/**
 * A full-width dialog of grouped selection rows. A dismiss request, such as back, calls
 * onFinished. Each group is an optional title header followed by one row per item.
 */
@Composable
internal fun TvSelectionDialog(
  items: List<SelectableItemGroup>,
  onFinished: () -> Unit,
  onItemSelection: (SelectableItem) -> Unit,
  onItemCheckedChanged: (SelectableItem, Boolean) -> Unit,
  modifier: Modifier = Modifier,
) {
  // usePlatformDefaultWidth = false lets the dialog take a custom width instead of the platform's
  // default.
  Dialog(
    onDismissRequest = onFinished,
    properties = DialogProperties(
      usePlatformDefaultWidth = false,
      decorFitsSystemWindows = false,
    ),
  ) {
    LazyColumn(
      horizontalAlignment = Alignment.Start,
    ) {
      // items.forEach walks the parameter, while items(group.items) inside the lazy list resolves
      // to the LazyListScope builder.
      items.forEach { group ->
        group.title?.let { title ->
          item {
            Text(text = title)
          }
        }

        // Each row remembers its own interaction source within its lazy item, so focus and press
        // state stay per row.
        items(group.items) { selectableItem ->
          SelectableItem(
            selectableItem,
            onItemSelection,
            onItemCheckedChanged,
            Modifier.fillMaxWidth(),
            remember { MutableInteractionSource() },
          )
        }
      }
    }
  }
}

/**
 * The TV seek bar takes focus and turns left and right key presses into seeks through a controller
 * that keeps the seeking state and seek fraction. The innards are drawn from the controller's
 * state while seeking and from the playback position otherwise.
 */
@Composable
internal fun TvContentProgressBar(
  onSeekStart: () -> Unit,
  onSeekProgress: (Double) -> Unit,
  onSeekTo: (Double) -> Unit,
  onSeekEnd: () -> Unit,
  interactionSource: MutableInteractionSource,
  modifier: Modifier,
  isFocusable: Boolean,
  durationInMillis: Double,
  progressPositionInMillis: Double,
  adMarkers: List<Double>,
  chapterModels: List<Chapter>,
  chapterSelection: Chapter?,
  includedAds: List<PlayerState.SeekThumbnail>,
  progressColor: Color,
) {
  // Built once for this composition; it calls the latest seek callbacks, so a seek reads the
  // duration the bar has now, not the one of the first composition.
  val seekProgress by rememberUpdatedState(onSeekProgress)
  // onSeekStart and onSeekEnd go into the controller as they were at first composition; only these
  // two seek callbacks are read through the updated state.
  val seekTo by rememberUpdatedState(onSeekTo)
  // Remembered without keys, so one controller serves the bar for as long as it stays in
  // composition.
  val controller = remember {
    TvContentProgressBarController(
      onSeekStarted = onSeekStart,
      onSeekEnded = { seekTo(it) },
      onSeekPositionChanged = { seekProgress(it) },
      onClick = onSeekEnd,
    )
  }
  // Focus comes from the interaction source shared with ContentProgressBar.
  val isFocused by interactionSource.collectIsFocusedAsState()

  // The empty clickable makes the bar focusable and gives the interaction source its focus events;
  // only a focusable bar reacts to keys.
  val focusModifier = if (isFocusable) {
    // A preview handler sees keys before any child. Left and right defer to the controller, whose
    // Boolean result decides whether the key is consumed; every other key returns false and passes
    // on.
    modifier
      .clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = {},
      )
      .onPreviewKeyEvent { keyEvent ->
        when (keyEvent.key) {
          // Current duration and position go with every key press, so each seek step works from
          // the latest playback values.
          Key.DirectionLeft -> {
            controller.progressBarSeekBack(
              durationInMillis = durationInMillis,
              progressPositionInMillis = progressPositionInMillis,
              keyEvent = keyEvent,
            )
          }

          // Same inputs as seeking back, in the other direction.
          Key.DirectionRight -> {
            controller.progressBarSeekForward(
              durationInMillis = durationInMillis,
              progressPositionInMillis = progressPositionInMillis,
              keyEvent = keyEvent,
            )
          }

          else -> false
        }
      }
  } else {
    // A non-focusable bar gets no key handling and no clickable.
    modifier
  }

  Box(
    contentAlignment = Alignment.TopStart,
    modifier = focusModifier,
  ) {
    // Arguments are positional: the controller's seeking flag fills both scrubbing and dragging,
    // and the handle shows only while the bar is focusable and focused.
    ContentProgressBarInnards(
      progressPositionInMillis,
      durationInMillis,
      controller.isSeeking.value,
      controller.seekProgress.floatValue,
      adMarkers,
      chapterModels,
      chapterSelection,
      isFocusable && isFocused,
      controller.isSeeking.value,
      includedAds,
      progressColor,
    )
  }

  // Restarts on each focus change and passes the position at that moment to the controller.
  LaunchedEffect(isFocused) {
    controller.onFocusChanged(isFocused, progressPositionInMillis)
  }

  // Keyed on Unit, so the controller is torn down only when the bar leaves composition.
  DisposableEffect(Unit) {
    onDispose {
      controller.onDestroy()
    }
  }
}

/**
 * A touch seek bar driven by a controller that handles pointer input and keeps the seeking state.
 * Cue points come from the ad breaks, while chapters and thumbnails are not drawn.
 */
@Composable
fun MobileContentProgressBar(
    onSeekStart: () -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekEnd: (Float) -> Unit,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    seekable: Boolean,
    duration: Double,
    position: Double,
    ranges: List<TimeRange>,
    markers: List<Marker>,
    chapter: Chapter?,
    adBreaks: List<AdBreak>,
    color: Color
) {
    // Remembered without keys, so the seek callbacks stay the ones from first composition.
    val controller =
        remember { MobileContentProgressBarController(onSeekStarted = onSeekStart, onSeekEnded = onSeekEnd, onSeekPositionChanged = onSeekChange) }
    // Runs after every successful composition, keeping the duration and position the controller
    // reads during a drag current.
    SideEffect { controller.shown = duration to position }

    // Pressing grows the handle even before a drag begins.
    val isPressed: State<Boolean> = interactionSource.collectIsPressedAsState()

    // The clickable supplies press interactions for the handle and taps for onClick; seeking by
    // drag is added only when the bar is seekable.
    Box(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .then(
            if (seekable)
                Modifier
                    .pointerInput(
                        Unit,
                        remember(controller, duration, position) {
                            // The handler is remembered with controller, duration and position as
                            // keys. A new handler is built only when one of them changes, but the
                            // running gesture detector keeps the one it started with, so a drag
                            // reads the current duration and position from the controller (set above).
                            PointerInputEventHandler {
                                // The handler runs inside the controller's scope, so onPointer is
                                // resolved on the controller.
                                with(controller) { onPointer(duration, position) }
                            }
                        }
                    )
            else
                Modifier
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The handle grows while pressed or seeking; ad cue positions come from each break's
        // cuePoint, on the same scale as duration.
        ContentProgressBarInnards(
            progress = position,
            duration = duration,
            scrubbing = controller.isSeeking.value,
            scrubProgress = controller.seekProgress.floatValue,
            cuePoints = adBreaks.map { it.cuePoint },
            chapters = emptyList(),
            currentChapter = chapter,
            enabled = seekable,
            dragging = isPressed.value || controller.isSeeking.value,
            thumbnails = emptyList(),
            color = color
        )
    }
}
