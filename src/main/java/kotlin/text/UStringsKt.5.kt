/*
 * Renders two parts of a video player overlay in Compose: a time readout and a top bar.
 * PositionAndDuration derives two visibility flags from PlayerState and shows the elapsed
 * position, the total duration, or both joined by a slash. TopBar draws a gradient scrim and, over
 * it, a custom layout that places its children by index: first at the start, last at the end, the
 * rest centred. Each slot of the top bar emits either its control or a Spacer, so the title keeps
 * its middle position even when a button is hidden. All data comes from PlayerState and
 * ControlConfig, and taps leave only through the onClose and onCast callbacks.
 */
package kotlin.text

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.GapSmall
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState

/**
 * Shows the readout only when the player reports a value. A live stream that is not in start-over
 * shows nothing, and neither does ad playback.
 */
@Composable
public fun PositionAndDuration(
    showPositionInsteadOfCurrentPosition: Boolean = false,
    secondToPositionInSeconds: Double,
    state: PlayerState,
    modifier: Modifier = Modifier,
) {
    // Both decide whether we need to show the position or duration.
    val shouldShowPosition = run {
        // A live stream outside start-over has no meaningful position to show, so it is excluded
        // here.
        val isLiveButNotInStartOver = state.isLiveStream && !state.isCurrentlyStartOver

        state.hasPosition && !isLiveButNotInStartOver && !state.isPlayingAds
    }
    val shouldShowDuration = run {
        // This repeats the live and ads rule from the position flag, so a change to one flag
        // usually needs the same change in the other.
        val isLiveButNotInStartOver = state.isLiveStream && !state.isCurrentlyStartOver

        state.hasDuration && !isLiveButNotInStartOver && !state.isPlayingAds
    }

    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .then(
                if (shouldShowPosition || shouldShowDuration) Modifier.widthIn(min = resolve({ GapSmall }, { GapSmall })) else Modifier,
            ),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (shouldShowPosition) {
            // When the flag is set, the caller's seconds value replaces the player's content
            // position. toLong truncates fractions, so 83.9 becomes 83 and is formatted as 01:23.
            val positionInSeconds = if (showPositionInsteadOfCurrentPosition) secondToPositionInSeconds else state.contentPosition
            Text(
                text = DateUtils.formatElapsedTime(positionInSeconds.toLong()),
                color = getDefaultTextColor(),
                style = LfvpStyleDictionary.baseTypographyTextRegularSmall,
            )
        }

        // The separator appears only when both values are visible, so a single value never shows a
        // dangling slash.
        if (shouldShowPosition && shouldShowDuration) {
            Text(
                text = "/",
                color = getDefaultTextColor(),
                style = LfvpStyleDictionary.baseTypographyTextRegularSmall,
            )
        }

        if (shouldShowDuration) {
            Text(text = DateUtils.formatElapsedTime(state.contentDuration.toLong()),
                color = getDefaultTextColor(),
                style = LfvpStyleDictionary.baseTypographyTextRegularSmall,
            )
        }
    }
}

@Composable
public fun TopBar(
    controlConfig: ControlConfig,
    state: PlayerState,
    horizontalPaddingValues: Dp,
    topPaddingValues: Dp,
    onClose: () -> Unit,
    onCast: () -> Unit,
) {
    with(controlConfig) {
        Box {
            // This 100dp scrim fades from the dark UI colour at the top to fully transparent, so
            // the controls stay readable over the video.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                LfvpStyleDictionary.baseColorUiDark1.color,
                                LfvpStyleDictionary.baseColorUiDark1.color.copy(alpha = 0f), // Transparent version of the same color
                            ),
                        ),
                    ),
            )
            Layout(
                modifier = Modifier.padding(
                    start = horizontalPaddingValues,
                    top = topPaddingValues,
                    end = horizontalPaddingValues,
                    bottom = 16.dp,
                ),
                content = {
                    if (buttonConfig.showCloseButton) {
                        // This is the first slot, which the layout pins to the start edge.
                        IconButton(
                            designSystemResProvider.dismissButton.cache.resId,
                            Style.Naked,
                            Size.Medium,
                            contentDescription = stringResource(id = R.string.player_close),
                            onClick = onClose,
                        )
                    } else {
                        // The placeholder keeps the title at a middle index, which is the branch
                        // the layout centres.
                        Spacer(Modifier)
                    }

                    if (showAssetInformation && state.title != null) {
                        Text(
                            text = state.title,
                            color = getDefaultTextColor(),
                            textAlign = TextAlign.Center,
                            style = LfvpStyleDictionary.baseTypographyTitleLevel11,
                        )
                    } else {
                        Spacer(Modifier)
                    }

                    if (buttonConfig.showCastButton && !state.isOfflineVideo) {
                        // The cast button is hidden for offline videos even when the config
                        // enables it.
                        IconButton(
                            R.drawable.ic_streamz_chromecast_off,
                            Style.Naked,
                            Size.Medium,
                            onClick = onCast,
                        )
                    } else {
                        Spacer(Modifier)
                    }
                },
            ) { measurables, constraints ->
                // Close button at the start, title in the middle, cast button at the end
                val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
                // Dropping the minimum width and height lets each child measure at its natural
                // size instead of being stretched to the parent's minimum.
                val placeables = measurables.map { it.measure(looseConstraints) }
                // The bar is as tall as its tallest child, and it falls back to 0 when there are
                // no children.
                val height = placeables.maxOfOrNull { it.height } ?: 0
                layout(constraints.maxWidth, height) {
                    placeables.forEachIndexed { index, placeable ->
                        val x = when (index) {
                            0 -> 0
                            // The last child is pinned to the end. With a maxWidth of 400 and a
                            // title 200 wide, the middle child lands at x=100. If there is only
                            // one child, it matches index 0 and sits at the start.
                            placeables.lastIndex -> constraints.maxWidth - placeable.width
                            else -> (constraints.maxWidth - placeable.width) / 2
                        }
                        // Each child is centred vertically, so a 24-high icon in a 48-high bar
                        // sits at y=12. placeRelative mirrors the x position in right-to-left
                        // layouts.
                        placeable.placeRelative(x, (height - placeable.height) / 2)
                    }
                }
            }
        }
    }
}
