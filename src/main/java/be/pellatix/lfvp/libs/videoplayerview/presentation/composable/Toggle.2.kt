package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Brush.SolidColor
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.ProgressBar
import be.pellatix.lfvp.designsystem.ProgressCappingType
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.viewstate.Chapter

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
	cuePoints: List<MarkerPoint> = emptyList(),
	chapters: List<Chapter> = emptyList(),
	currentChapter: Chapter? = null,
	thumbnails: List<ThumbnailImage> = emptyList()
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
	cuePoints: List<MarkerPoint>,
	chapters: List<Chapter>,
	currentChapter: Chapter?,
	enabled: Boolean,
	dragging: Boolean,
	thumbnails: List<ThumbnailImage>,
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
				foregroundBrush = SolidColor(color),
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
						// The block's start (0) goes in endProgress and its end in chapterStart,
						// matching how the loop below passes them.
						ChapterProgressBlock(
							startProgress = position,
							endProgress = 0.0,
							chapterStart = chapter.startTimeSeconds,
							duration = duration,
							selected = false,
							color = SolidColor(color),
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
						startProgress = position,
						endProgress = chapter.startTimeSeconds,
						chapterStart = nextChapter?.startTimeSeconds ?: duration,
						duration = duration,
						selected = chapter == currentChapter,
						color = SolidColor(color),
						modifier = chapterModifier
					)
				}
			}
	}

	if (cuePoints.isNotEmpty()) CuePoints(
		cuePoints = cuePoints,
		duration = duration,
		height = 0.dp
	)
	ProgressHandle(
		enabled = enabled, progress = when {
			scrubbing -> scrubProgress
			else -> progressFraction
		}, dragging = dragging, width = 0.dp, height = 0.dp)
	// enabled follows scrubbing, so thumbnails appear only while dragging.
	if (thumbnails.isNotEmpty()) {
		SeekThumbnails(
			enabled = scrubbing, progress = if (scrubbing) scrubProgress else progressFraction, thumbnails = thumbnails, duration = duration
		)
	}

}
