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
    // While an ad plays, nothing is drawn if adState is null or the break is a PAUSE_MIDROLL.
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
        // Example: a 30 s break at position 12 gives a bar at 18 of 30. Only four arguments are
        // passed here, so no chapters, cue points or seek callbacks reach this bar.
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
	// Shared by the touch clickable and the TV clickable. TV also reads focus from it.
	val interactionSource = remember { MutableInteractionSource() }

	val progressColor = when {
		enabled -> lfvpStyleDictionary
			.progressBarProgressColor
		else -> lfvpStyleDictionary
			.progressBarDisabledProgressColor
	}

	val color by animateColorAsState(progressColor.color)

	FormFactorAware(
		{
			var dragging by remember { mutableStateOf(false) }
			var dragProgress by remember { mutableFloatStateOf(0f) }

			Box(
				modifier = modifier
					.fillMaxWidth()
					.then(if (enabled) {
						// Drag-to-seek only exists while enabled. Changing any seek callback
						// restarts the gesture detector. A touch x of 100 on a 400-px-wide bar
						// gives 0.25, clamped to 0..1.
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
						// When disabled, a tap calls onClick with no ripple.
						Modifier.clickable(
							interactionSource = interactionSource,
							indication = null,
							onClick = onClick
						)
					})
			) {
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
			val focused by interactionSource.collectIsFocusedAsState()

			Box(
				modifier = modifier
					.fillMaxWidth()
					.clickable(
						interactionSource = interactionSource,
						indication = null,
						enabled = enabled,
						onClick = onClick
					)
			) {
				// TV has no drag, so scrubbing is always false and thumbnails never show. The
				// focus state takes the place of dragging for the handle.
				ContentProgressBarInnards(
					progress = progress,
					duration = duration,
					scrubbing = false,
					scrubProgress = 0f,
					cuePoints = cuePoints,
					chapters = chapters,
					currentChapter = currentChapter,
					enabled = enabled,
					dragging = focused,
					thumbnails = thumbnails,
					color = color
				)
			}
		}
	)
}

/**
 * progress, duration and chapter starts share one unit, since chapter starts in seconds are
 * compared with duration. Progress 30 of duration 120 gives a fraction of 0.25.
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
	when {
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
				// Chapters starting after the duration are skipped. Each block runs from its
				// chapter's start to the next chapter's start, or to the duration for the last
				// one. With starts 0, 120 and 300 and a duration of 600, that gives 0–120, 120–300
				// and 300–600.
				chapters.forEachIndexed { index, chapter ->
					if (chapter.startTimeSeconds > duration) return@forEachIndexed

					val nextChapter = chapters.getOrNull(index + 1)
					// 1dp gaps separate a chapter from its neighbours
					var chapterModifier: Modifier = Modifier
					// A start gap is added whenever a block sits to the left, either an earlier
					// chapter or the pre-chapter block.
					if (index > 0 || chapter.startTimeSeconds > 0.0) {
						chapterModifier = Modifier.padding(start = 1.dp)
					}
					// The last chapter gets no end gap, so it reaches the right edge.
					if (nextChapter != null) {
						chapterModifier = chapterModifier.padding(end = 1.dp)
					}

					// Highlights the block whose chapter equals currentChapter.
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

	if (cuePoints.isNotEmpty()) CuePoints(
		cuepoints = cuePoints,
		duration = duration,
	)
	ProgressHandle(
		visibility = enabled, progress = when {
			scrubbing -> scrubProgress
			else -> progressFraction
		}, hasFocus = dragging)
	// enabled follows scrubbing, so thumbnails appear only while dragging.
	if (thumbnails.isNotEmpty()) {
		SeekThumbnails(
			isScrubbing = scrubbing, position = if (scrubbing) scrubProgress else progressFraction, assets = thumbnails, duration = duration
		)
	}

}

@Composable
fun ProgressHandle(
    visibility: Boolean,
    hasFocus: Boolean,
    progress: Float,
    radius: Dp = 16.dp,
    focusRadius: Dp = radius.times(1.25f),
) {
    // Animates between sizes, so toggling visibility shrinks the thumb to 0.dp and grows it back
    // instead of popping. With the default 16.dp, focus grows it to 20.dp.
    val thumbScale by animateDpAsState(
        when {
            !visibility -> 0.dp
            hasFocus -> focusRadius
            else -> radius
        },
        label = "Seekbar thumb size animation"
    )

    // Fills the full height of the parent. Measuring with minimums of 0 keeps the thumb at its own
    // size instead of being stretched to that height.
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
        layout(constraints.maxWidth, constraints.maxHeight) {
            // Centre the thumb horizontally on the current progress position.
            placeables.forEach {
                // Only the centre stays inside the track. At progress 0 or 1, half the thumb hangs
                // outside the layout bounds. For example, with maxWidth 300px, progress 0.5 and a
                // 40px thumb, x = 150 - 20 = 130.
                it.place(
                    x = (constraints.maxWidth * progress - it.width / 2f).roundToInt(),
                    y = (constraints.maxHeight - it.height) / 2
                )
            }
        }
    }
}

@Composable
fun SeekThumbnails(
    isScrubbing: Boolean,
    assets: List<PlayerState.SeekThumbnail>,
    position: Float,
    duration: Double,
) {
    val context = LocalContext.current
    // The thumbnail slides in from 250 dp below and slides out the same way.
    val peakHeight = with(LocalDensity.current) {
        250.dp.toPx().toInt()
    }

    // This is kept outside the scrubbing branch, so the last image stays visible during the exit
    // animation.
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
        val loadThumbnail: suspend CoroutineScope.(Float) -> Unit =
            remember(position, assets, duration, context) {
                { throttledPosition ->
                    thumbnail.value = loadSeekThumbnail(context, assets, throttledPosition, duration)
                }
            }

        // Throttled loading: while a load is running, new positions only update the latest
        // position, which is loaded once the running load has finished.
        val scope = rememberCoroutineScope()
        val throttleJob = remember { mutableStateOf<Job?>(null) }
        // These states are remembered inside the scrubbing branch, so they reset each time
        // scrubbing starts.
        val latestPosition = remember { mutableStateOf(position) }

        LaunchedEffect(position) {
            // This is updated before the check so a running job picks it up on its next pass.
            latestPosition.value = position
            if (throttleJob.value?.isActive != true) {
                // The job uses the composable's scope, not this effect's, so a new position does
                // not cancel a running load. The job keeps the loadThumbnail captured at launch.
                throttleJob.value = scope.launch {
                    var handledPosition: Float
                    do {
                        handledPosition = latestPosition.value
                        loadThumbnail(this, handledPosition)
                    } while (handledPosition != latestPosition.value)
                }
            }
        }

        // This leaves composition when scrubbing stops and cancels any pending load then.
        DisposableEffect(Unit) {
            onDispose {
                throttleJob.value?.cancel()
            }
        }
    }
}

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
    // Seconds left before the next video is requested. It starts at 10 and is overwritten by the
    // countdown below, so a restarted lifecycle resumes from the last value written rather than
    // from 10.
    val initialTotalDuration = remember { mutableIntStateOf(10) }
    var targetVideoCountdown by remember { mutableFloatStateOf(0.0f) }
    // Progress for the countdown icon, going from 0 to 1 over 10000 ms, which matches the initial
    // 10 seconds. It only moves once the effect below sets the target to 1.
    val animatedCountdown: Float by animateFloatAsState(
        targetValue = targetVideoCountdown,
        animationSpec = tween(
            durationMillis = 10000,
            easing = LinearEasing,
        ),
    )

    Row(
        modifier = modifier
            .focusProperties { enter = { focusRequester } }
            .focusGroup(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The preview image is shown only in the pane layout. Portrait shows only the texts and
        // the button.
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
            // A null title or subtitle leaves its text out instead of rendering an empty line.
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
        getPlayerControlsResourceProvider()
        val icon = DrawableIcon(
            resId = R.drawable.ic_streamz_next,
            contentDescription = R.string.player_next_episode,
        )
        val buttonText = stringResource(id = R.string.player_next_episode)
        val buttonSecondText = stringResource(id = R.string.player_next_episode_in)
        val style = Style.Primary
        val size = Size.Medium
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
            // Runs after every successful recomposition while autoplay is on. runCatching absorbs
            // the exception that requestFocus throws when the requester is not attached to a node
            // yet.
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
    val coroutineScope = rememberCoroutineScope()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    FocusLaunchedEffect(focusRequester)
    // Keyed on shouldEnableAutoPlay, so toggling it disposes the previous run first. That also
    // invokes onNextVideoDismissed and resets the countdown.
    DisposableEffect(shouldEnableAutoPlay) {
        val job = coroutineScope.launch {
            when {
                shouldEnableAutoPlay -> {
                    targetVideoCountdown = 1.0f
                    // Counts down while started and requests the next video when it ends
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Each second the displayed value receives the count from before the
                        // decrement. With 10 the values written are 10, 9, …, 1 at seconds 1 to
                        // 10, and the loop ends with countdown at 0.
                        var countdown = initialTotalDuration.intValue
                        // The loop is a child of the lifecycle-bound scope, so it stops together
                        // with the delay below.
                        this.launch {
                            while (countdown >= 1) {
                                delay(1000)
                                initialTotalDuration.intValue = countdown
                                countdown -= 1
                            }
                        }
                        // Read when the block starts, before the loop writes anything. With 10
                        // left this waits 10000 ms, and with 4 left after a restart it waits 4000
                        // ms.
                        val delayTime = (initialTotalDuration.intValue * 1000).toLong()
                        delay(delayTime)
                        onRequestNextVideo.invoke()
                    }
                }

                else -> {
                    focusRequester.requestFocus()
                }
            }
        }
        onDispose {
            onNextVideoDismissed.invoke()
            // Setting the target back to 0 lets the progress animate back, so a later run starts
            // from empty.
            targetVideoCountdown = 0.0f
            job.cancel()
        }
    }
    // Keyed on Unit, so onShown fires once each time this overview enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        onShown()
    }
}

@Composable
fun defaultTextColor(): Color = lfvpStyleDictionary.baseColorTextDefault.color

/** The icon inside a ring that fills with [progress], and the seconds left beside it. */
@Composable
fun CountdownIcon(icon: DrawableIcon, progress: Float, secondsLeft: Int) {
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

@Composable
fun PopupMenuItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    description: String = text
) {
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
            // 40.dp matches the 32.dp icon plus the 8.dp gap, so the text lines up whether or not
            // the item is selected.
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
