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
            onSeekFinished,
            onSeekCanceled,
            chapters ?: emptyList(),
            cuePoints,
            currentChapter,
            adCuePoints,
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

@Composable
fun Chapter(
    chapter: Chapter,
    isCurrent: Boolean,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClicked: () -> Unit,
    onFocused: () -> Unit,
) {
    // Merged semantics make accessibility services read the chapter as one node described by its
    // title.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
            .width(155.dp)
            .semantics(mergeDescendants = true) { contentDescription = chapter.title },
    ) {
        val isFocused by interactionSource.collectIsFocusedAsState()
        // A chapter counts as selected when it is current or focused, which drives the image and
        // text colors.
        val isSelected = isCurrent || isFocused
        // The clickable and the Tile share interactionSource, so the focus collected above follows
        // the tile.
        Tile(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onClicked,
            ),
            interactionSource = interactionSource,
            onHovered = onFocused,
        ) {
            ChapterImage(chapter, isSelected, isCurrent, isFocused)
        }
        // Reserve room for three title lines and one time line
        val textHeight = measureTextHeight(3, lfvpStyleDictionary.baseTypographyTextBoldSmall) +
            measureTextHeight(1, lfvpStyleDictionary.baseTypographyMetaDefault)
        // The fixed height of three title lines, one time line and the 4.dp gap keeps every
        // chapter the same height, whatever the title length.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier
                .fillMaxWidth()
                .height(textHeight + 4.dp)
                .let {
                    // Outside TV the text below the tile is clickable as well
                    if (LocalFormFactor.current !in arrayOf(FormFactor.Tv)) {
                        // With a null interactionSource and indication, text clicks show no ripple
                        // and do not change the tile's focus state.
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
            // The time colors are the reverse of the title's: subtle when selected, default
            // otherwise.
            val timeColor by animateColorAsState(
                if (isSelected) {
                    lfvpStyleDictionary.baseColorTextSubtle
                } else {
                    lfvpStyleDictionary.baseColorTextDefault
                }.color
            )
            val timeText = chapter.formattedStartTime
            Text(
                text = timeText,
                color = timeColor,
                style = lfvpStyleDictionary.baseTypographyMetaDefault,
            )
        }
    }
}
