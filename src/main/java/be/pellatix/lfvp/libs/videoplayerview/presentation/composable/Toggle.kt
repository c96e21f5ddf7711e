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
