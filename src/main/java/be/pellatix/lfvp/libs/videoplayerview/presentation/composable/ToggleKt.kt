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
    val chapterDuration = end - start
    // Modifier.weight needs a value above zero, so a zero-length or zero-duration chapter is
    // floored at .0001 and still lays out; a 30s chapter in a 120s video gets weight 0.25.
    val chapterDurationRatio = chapterDuration.divByOrZero(duration).toFloat().coerceIn(minimumValue = .0001f, maximumValue = 1.0f)
    // Clamped so a position before the chapter gives 0 and one after it gives 1; start 30, end 90,
    // position 45 gives 15 / 60 = 0.25, leaving 0.75 unplayed.
    val progress = (position - start).divByOrZero(chapterDuration).toFloat().coerceIn(minimumValue = 0f, maximumValue = 1f)
    val remaining = 1f - progress

    val height by animateDpAsState(if (selected) 8.dp else 4.dp)

    val unplayedColor by animateColorAsState(
        targetValue = (if (selected) getLfvpStyleDictionary().baseColorUiAccent2 else getLfvpStyleDictionary().progressBarBackgroundColor).color,
        label = "Chapter background color animation"
    )
    // A radius equal to the height keeps the ends fully rounded as the height animates between 4dp
    // and 8dp.
    val shape = RoundedCornerShape(height)
    // Clipping the row rounds only the outer ends, since the inner segments are drawn as plain
    // rectangles.
    Row(modifier = modifier.weight(chapterDurationRatio).height(height).clip(shape = shape)) {
        // A weight of zero is not allowed, so an empty played or unplayed segment is left out
        // instead of drawn.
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
    LazyRowWithSelectedItem(
        items = chapters,
        { chapter -> chapter.key },
        scrollToKey = current?.key, // Scrolls to the key if it is present
        modifier = modifier,
        (-192).dp,
        null,
        Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        onSelect = { chapter -> onSelect(chapter) },
        null,
    ) { chapter ->
        ChapterItem(
            chapter = chapter,
            isCurrent = chapter == current,
            onSelect = onSelect,
            onPlay = onPlay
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
    val dialogTitle = stringResource(R.string.player_chapters)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(getLfvpStyleDictionary().baseColorUiFade1.color)
            .semantics { contentDescription = dialogTitle }
    ) {
        // Placed before the header and swimlane so it lies beneath them: touches on the backdrop
        // stop here, while the controls drawn later still get them.
        Box(
            modifier = Modifier.fillMaxSize().blockPointerInput() // Eat all click events
        )
        Box(
            modifier = Modifier.align(Alignment.TopStart).fillMaxWidth(1f).padding(horizontal = horizontalPadding, vertical = 16.dp)
        ) {
            val closeDescription = stringResource(R.string.player_close)
            IconButton(
                icon = getDesignSystemResProvider().dismissButton.resId,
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
        // Selecting a chapter does nothing in the popup; only play is forwarded.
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
