/*
 * Draws the video player's chapter UI and a few player overlays in Compose. The progress bar is
 * built from ChapterProgressBlock segments, each weighted by its chapter's share of the total
 * duration and split into a played and an unplayed part. ChaptersPopup shows a header above
 * ChapterSwimlane, which renders one Chapter card per item; each card draws its thumbnail through
 * ChapterImage and sizes its text area with measureTextHeight. CuePoints and IconButtonWithTooltip
 * use custom measure policies to position markers and a tooltip. ErrorView shows the error message
 * and, when retry is allowed, a retry button that requests focus.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Brush
import be.pellatix.lfvp.designsystem.LazyRowWithSelectedItem
import be.pellatix.lfvp.designsystem.blockPointerInput
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.getDesignSystemResProvider
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.libs.videoplayerview.viewstate.Chapter
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ChaptersViewState
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.IconButtonSize
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.ui.text.style.TextOverflow
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.Tile
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import be.pellatix.lfvp.designsystem.pxToDp
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.ContentScale
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.painterBrush

// Composables that draw a chapter progress bar, the horizontal chapter swimlane and the chapters popup.
@Composable
fun RowScope.ChapterProgressBlock(
    position: Double,
    start: Double,
    end: Double,
    duration: Double,
    selected: Boolean,
    backgroundColor: Brush.SolidColor,
    modifier: Modifier = Modifier
) {
    // The duration ratio becomes this block's Row weight. The lower bound keeps it above zero,
    // because Compose rejects non-positive weights. Example: start 60, end 120, duration 600 gives
    // 60 / 600 = 0.1, so this block takes a tenth of the bar.
    val chapterDuration = end - start
    val chapterDurationRatio = chapterDuration.divByOrZero(duration).toFloat().coerceIn(minimumValue = .0001f, maximumValue = 1.0f)
    // Playback progress within this chapter, clamped to 0..1. Example: position 90 in a 60..120
    // chapter gives (90 - 60) / 60 = 0.5. A position before the chapter clamps to 0, and a
    // position after it clamps to 1.
    val progress = (position - start).divByOrZero(chapterDuration).toFloat().coerceIn(minimumValue = 0f, maximumValue = 1f)
    // The unplayed share of the block. It and progress always add up to 1, so the two inner boxes
    // together fill the block.
    val remaining = 1f - progress

    // The selected chapter's segment grows from 4dp to 8dp, and the change is animated.
    val height by animateDpAsState(if (selected) 8.dp else 4.dp)

    val unplayedColor by animateColorAsState(
        targetValue = (if (selected) getLfvpStyleDictionary().baseColorUiAccent2 else getLfvpStyleDictionary().progressBarBackgroundColor).color,
        label = "Chapter background color animation"
    )
    // The corner radius follows the animated height, so the rounding grows together with the bar.
    val shape = RoundedCornerShape(height)
    // The weight modifier needs the RowScope receiver, so this block can only be placed directly
    // inside a Row. Sibling blocks share the width in proportion to their chapter lengths.
    Row(modifier = modifier.weight(chapterDurationRatio).height(height).clip(shape = shape)) {
        // Each inner box is emitted only when its weight is positive, because a zero weight is
        // invalid. At progress 0 only the unplayed box is drawn, and at progress 1 only the played
        // box.
        if (progress > 0) {
            Box(modifier = Modifier.weight(progress).fillMaxHeight().background(color = backgroundColor.color, shape = RectangleShape))
        }
        if (remaining > 0) {
            Box(modifier = Modifier.weight(remaining).fillMaxHeight().background(color = unplayedColor, shape = RectangleShape))
        }
    }
}

@Composable
fun ChapterSwimlane(
    current: Chapter?,
    chapters: List<Chapter>,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
    onSelect: (Chapter) -> Unit = {},
    onPlay: (Chapter) -> Unit = {},
) {
    // Items are keyed by chapter.key. When there is no current chapter, selectedKey is null and no
    // item is singled out. A card counts as current when it equals the current chapter by
    // equals().
    LazyRowWithSelectedItem(
        list = chapters,
        { chapter -> chapter.key },
        selectedKey = current?.key, // Scrolls to the key if it is present
        modifier = modifier,
        (-192).dp,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        onRowFocusChanged = {},
    ) { chapter ->
        Chapter(
            chapter = chapter,
            isCurrent = chapter == current,
            onFocused = { onSelect(chapter) },
            onClicked = { onPlay(chapter) }
        )
    }
}

@Composable
fun ChaptersPopup(
    state: ChaptersViewState,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
    onPlay: (Chapter) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // The title is resolved once and used both as the popup's accessibility description and as the
    // visible header text.
    val dialogTitle = stringResource(R.string.player_chapters)
    // Box draws its children in order, so the input blocker lies underneath, and the header and
    // swimlane placed after it stay on top and still receive touches.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(getLfvpStyleDictionary().baseColorUiFade1.color)
            .semantics { contentDescription = dialogTitle }
    ) {
        // Fills the whole popup so that touches on empty areas do not reach the player underneath.
        Box(
            modifier = Modifier.fillMaxSize().blockPointerInput() // Eat all click events
        )
        // The close button is aligned to the start and the title to the centre of the same Box, so
        // both share one header row.
        Box(
            modifier = Modifier.align(Alignment.TopStart).fillMaxWidth(1f).padding(horizontal = horizontalPadding, vertical = 16.dp)
        ) {
            val closeDescription = stringResource(R.string.player_close)
            IconButton(
                iconRes = getDesignSystemResProvider().dismissButton.icon.resId,
                contentDescription = closeDescription,
                size = Size.Medium,
                style = Style.Naked,
                modifier = Modifier.align(Alignment.CenterStart),
                onClick = onDismiss
            )
            Text(
                text = dialogTitle,
                color = LocalContentColor.current,
                style = getLfvpStyleDictionary().baseTypographyTitleLevel9,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        // onSelect is a no-op here, so focusing a card in the popup does nothing. Only a click is
        // reported, through onPlay.
        ChapterSwimlane(
            current = state.currentlyPlayingChapter,
            chapters = state.chapters,
            horizontalPadding = horizontalPadding,
            modifier = Modifier.fillMaxWidth(1f).align(Alignment.Center),
            onSelect = {},
            onPlay = onPlay
        )
    }
}

/**
 * Draws one marker per cue point on top of the seek bar, at a horizontal position proportional to
 * the cue point's time.
 */
@Composable
public fun CuePoints(
    cuepoints: List<Double>,
    duration: Double,
    dotSize: Dp = 8.dp,
) {
    // The content emits one Image per cue point, in list order. The measure policy relies on that
    // order to pair each placeable with cuepoints[index].
    Layout(
        content = {
            cuepoints.forEach { _ ->
                playerControlsResourceProvider
                Image(
                    painter = painterResource(R.drawable.streamz_seekbar_cuepoint),
                    contentDescription = null,
                    modifier = Modifier.size(dotSize),
                )
            }
        },
        modifier = Modifier.fillMaxHeight(),
        measurePolicy = remember(cuepoints, duration) {
            // Each marker is placed at its relative position within the duration, centred vertically.
            MeasurePolicy { measurables, constraints ->
                val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
                // The layout takes the full available size, so marker positions are fractions of
                // the whole width.
                layout(constraints.maxWidth, constraints.maxHeight) {
                    placeables.forEachIndexed { index, placeable ->
                        val fraction = cuepoints[index] / duration
                        // placeRelative mirrors x in right-to-left layouts, so markers follow the
                        // layout direction.
                        placeable.placeRelative(
                            x = (fraction * constraints.maxWidth).toInt() - placeable.width / 2,
                            y = (constraints.maxHeight - placeable.height) / 2,
                        )
                    }
                }
            }
        },
    )
}

/**
 * A full-screen error overlay that shows state.message and, only when the state allows it, a retry
 * button.
 */
@Composable
public fun ErrorView(
    state: PlayerState.ErrorState,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val style = lfvpStyleDictionary.baseTypographyTextRegularMedium

    Box(modifier = modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background)) {
        Column(modifier = Modifier
            .padding(32.dp)
            .align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = state.message,
                modifier = Modifier
                    .background(
                        lfvpStyleDictionary.buttonTransparentNormalBackgroundColor.color.copy(alpha = .25f),
                        RoundedCornerShape(8.dp),
                    )
                    .padding(16.dp),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.onBackground,
                style = style,
            )

            // When canRetry is false, the view shows only the message and offers no focusable
            // control.
            if (state.canRetry) {
                Gap(16.dp)
                // The FocusRequester is remembered so the same instance is attached to the button
                // and used by the effect below.
                val focusRequester = remember { FocusRequester() }
                Button(
                    text = stringResource(R.string.try_again),
                    size = Size.Small,
                    style = Style.Secondary,
                    onClick = onRetry,
                    modifier = Modifier.focusRequester(focusRequester),
                )

                // Moves focus to the retry button as soon as it is shown.
                LaunchedEffect(Unit) {
                    // The effect sits inside the canRetry branch, so it runs again each time the
                    // button re-enters composition. It runs after composition is applied, so the
                    // focusRequester modifier is already attached.
                    focusRequester.requestFocus()
                }
            }
        }
    }
}

/**
 * An icon button that shows a text label below itself while it has focus, without changing its own
 * size.
 */
@Suppress("LongMethod")
@Composable
public fun IconButtonWithTooltip(
    @DrawableRes icon: Int?,
    @StringRes text: Int?,
    style: IconButtonStyle,
    size: IconButtonSize,
    modifier: Modifier = Modifier,
    isChecked: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onFocusChanged: (FocusState) -> Unit = {},
    onClick: () -> Unit,
) {
    // The vertical gap between the bottom of the button and the top of the tooltip.
    val tooltipSpacing = 8.dp
    // focusGroup lets the button and its tooltip be treated as one unit for focus traversal.
    Box(modifier = modifier.focusGroup()) {
        // The content order matters: the IconButton must be the first measurable and the tooltip
        // the second. The same interactionSource is passed to the button, so its focus drives the
        // tooltip's visibility.
        Layout(
            content = {
                val focused by interactionSource.collectIsFocusedAsState()
                val contentDescription = if (text == null) null else stringResource(text)
                IconButton(
                    iconRes = icon ?: 0,
                    contentDescription = contentDescription,
                    onClick = onClick,
                    modifier = Modifier.onFocusChanged(onFocusChanged),
                    size = size,
                    style = style,
                    interactionSource = interactionSource,
                )
                AnimatedVisibility(
                    visible = focused,
                    enter = fadeIn(animationSpec = tween(durationMillis = 150)) +
                        slideInVertically(animationSpec = tween(durationMillis = 200)) { -it / 2 },
                    exit = fadeOut(animationSpec = tween(durationMillis = 150)) +
                        slideOutVertically(animationSpec = tween(durationMillis = 200)) { -it / 2 },
                ) {
                    // Without a text resource, the tooltip area stays empty even when focused.
                    text?.let { Text(text = stringResource(id = it)) }
                }
            },
            measurePolicy = remember {
                // The button defines the size; the tooltip is centred below it without taking up space.
                MeasurePolicy { measurables, constraints ->
                    val button = measurables.first().measure(constraints)
                    // When the tooltip is fully hidden, AnimatedVisibility can emit no layout, so
                    // there may be no second measurable, hence getOrNull. The tooltip is measured
                    // without minimums so it keeps its natural size.
                    val tooltip = measurables.getOrNull(1)?.measure(constraints.copy(minWidth = 0, minHeight = 0))
                    // Example: 8dp at density 2 gives 16px.
                    val spacingPx = tooltipSpacing.roundToPx()
                    // The reported size is the button's alone, so the tooltip draws outside these
                    // bounds and does not push sibling views.
                    layout(button.width, button.height) {
                        button.placeRelative(0, 0)
                        // Example: a 48px button with an 80px tooltip gives x = (48 - 80) / 2 =
                        // -16, centring the tooltip. y = 48 + 16 = 64, putting it below the
                        // button.
                        tooltip?.placeRelative(
                            x = (button.width - tooltip.width) / 2,
                            y = button.height + spacingPx,
                        )
                    }
                }
            },
        )
    }
}

/**
 * A chapter card: a clickable thumbnail tile above a fixed-height area holding the title and start
 * time. Focusing it calls onFocused, and clicking calls onClicked.
 */
@Composable
fun Chapter(
    chapter: Chapter,
    isCurrent: Boolean,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClicked: () -> Unit,
    onFocused: () -> Unit,
) {
    // The width is fixed at 155dp. Merged semantics make the whole card read out as the chapter
    // title.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
            .width(155.dp)
            .semantics(mergeDescendants = true) { contentDescription = chapter.title },
    ) {
        // Focus is read from the same interactionSource passed to the Tile and its clickable, so
        // focus gained through the tile is seen here.
        val isFocused by interactionSource.collectIsFocusedAsState()
        // A card is highlighted when it is the playing chapter or when it has focus.
        val isSelected = isCurrent || isFocused
        Tile(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onClicked,
            ),
            interactionSource = interactionSource,
            onFocused = onFocused,
        ) {
            ChapterImage(chapter, isSelected, isCurrent, isFocused)
        }
        // Reserve room for three title lines and one time line
        val textHeight = measureTextHeight(3, lfvpStyleDictionary.baseTypographyTextBoldSmall) +
            measureTextHeight(1, lfvpStyleDictionary.baseTypographyMetaDefault)
        // The extra 4dp matches the 4dp spacing between the title and the time. Cards therefore
        // keep equal heights whether a title uses one line or three.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier
                .fillMaxWidth()
                .height(textHeight + 4.dp)
                .let {
                    // Outside TV the text below the tile is clickable as well
                    if (LocalFormFactor.current !in arrayOf(FormFactor.Tv)) {
                        // No interaction source or indication is passed, so clicks on the text
                        // play the chapter without a ripple and without affecting the card's focus
                        // state.
                        it.clickable(
                            interactionSource = null,
                            indication = null,
                            onClick = onClicked
                        )
                    } else {
                        it
                    }
                }
        ) {
            // The title is drawn in the default text color when selected and in the subtle color
            // otherwise, and the change is animated.
            val titleColor by animateColorAsState(
                if (isSelected) {
                    lfvpStyleDictionary.baseColorTextDefault
                } else {
                    lfvpStyleDictionary.baseColorTextSubtle
                }.color
            )
            Text(
                text = chapter.title,
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = lfvpStyleDictionary.baseTypographyTextBoldSmall
            )
            // The time uses the opposite pairing to the title: subtle when selected, default
            // otherwise.
            val timeColor by animateColorAsState(
                if (isSelected) {
                    lfvpStyleDictionary.baseColorTextSubtle
                } else {
                    lfvpStyleDictionary.baseColorTextDefault
                }.color
            )
            // The time text is used exactly as the chapter formats it.
            val timeText = chapter.formattedStartTime
            Text(
                text = timeText,
                color = timeColor,
                style = lfvpStyleDictionary.baseTypographyMetaDefault,
            )
        }
    }
}

/**
 * The chapter's thumbnail inside its tile: dimmed unless selected, "now playing" on the current
 * chapter and a play button while focused.
 */
@Composable
fun BoxScope.ChapterImage(chapter: Chapter, isSelected: Boolean, isCurrent: Boolean, isFocused: Boolean) {
    // Dims the thumbnail unless this chapter is selected
    val dimColor by animateColorAsState(if (isSelected) Color.Transparent else Color.Black.copy(alpha = 0.3f))
    // Shared by image and placeholder so the tile stays 87dp tall either way
    val imageModifier = Modifier
        .fillMaxWidth()
        .height(87.dp)
        .background(lfvpStyleDictionary.baseColorUiDark4.color, RectangleShape)
        .drawWithContent {
            // The content is drawn first, then a full-size rectangle in dimColor on top. When
            // dimColor is transparent, the thumbnail shows undimmed.
            drawContent()
            drawRect(dimColor)
        }
    // When the chapter has no thumbnail URL, an empty Box with the same modifier keeps the dark
    // background, the size and the dimming.
    chapter.thumbnailImageUrl?.let { imageUrl ->
        RemoteImage(
            imageUrl,
            modifier = imageModifier,
            contentScale = ContentScale.Crop,
            placeholder = painterBrush(lfvpStyleDictionary.baseColorUiDark4),
        )
    } ?: Box(modifier = imageModifier)

    // The "now playing" badge fades in at the top-left corner only on the current chapter.
    AnimatedVisibility(visible = isCurrent, enter = fadeIn(), exit = fadeOut(), modifier = Modifier.align(Alignment.TopStart)) {
        // 4 is the outer padding, the corner radius and the inner horizontal padding.
        Text(
            text = stringResource(R.string.player_now_playing),
            modifier = Modifier
                .padding(4.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(lfvpStyleDictionary.baseColorUiDark2.color, RectangleShape)
                .padding(horizontal = 4.dp, vertical = 2.dp),
            color = lfvpStyleDictionary.baseColorTextDefault.color,
            style = lfvpStyleDictionary.baseTypographyMetaBold,
        )
    }

    // A play icon fades in at the centre while the tile has focus.
    AnimatedVisibility(visible = isFocused, enter = fadeIn(), exit = fadeOut(), modifier = Modifier.align(Alignment.Center)) {
        // The tile's clickable plays the chapter; the button only shows what a click does.
        IconButton(
            iconRes = getDesignSystemResProvider().playButton.icon.resId,
            contentDescription = null,
            onClick = {},
            size = Size.Small,
            style = Style.Secondary,
        )
    }
}

//region utils

@Composable
fun measureTextHeight(
    lines: Int,
    style: TextStyle
): Dp {
    // The height of a given number of lines is measured in the given style using one "W" per line.
    // Example: 3 lines measures the text "W\nW\nW". The pixel result is converted to Dp.
    val textMeasurer = rememberTextMeasurer()
    // The measurement is remembered, so text is laid out only once per call site rather than on
    // every recomposition.
    return pxToDp(remember {
        textMeasurer.measure(
            List(lines) { "W" }.joinToString("\n"),
            style
        ).size.height
    })
}

//endregion
