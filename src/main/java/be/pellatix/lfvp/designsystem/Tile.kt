/*
 * Turns the focus state of an interaction source into two effects: a callback each time focus is
 * gained, and a highlight border drawn by the border indication. Nothing here makes the box
 * focusable, so the highlight and the callback appear only once the caller attaches the same
 * source to a focusable element.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import be.pellatix.lfvp.designsystem.indications.BorderInteractionStates
import be.pellatix.lfvp.designsystem.indications.BorderInteractionStates.BorderState
import be.pellatix.lfvp.designsystem.indications.borderIndication

/**
 * A teaser's frame: [content] clipped to the tile's rounded shape on the tile background. While
 * [interactionSource] (shared with the caller's clickable) is focused, the highlight border is drawn
 * around it at the highlight offset and [onFocused] is called.
 */
@Composable
fun Tile(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onFocused: () -> Unit = {},
    content: @Composable BoxScope.() -> Unit,
) {
    val dictionary = lfvpStyleDictionary
    val focused by interactionSource.collectIsFocusedAsState()
    // Because the effect is keyed on focused, it restarts on every change. The check makes
    // onFocused run once per gain of focus, and never on loss.
    LaunchedEffect(focused) {
        if (focused) onFocused()
    }
    // The dictionary gives plain numbers, which are turned into dp here. The highlight has its own
    // corner radius, separate from the clip radius below.
    val highlight = Border(
        dictionary.tileHighlightBorder,
        dictionary.tileHighlightOffset.dp,
        RoundedCornerShape(dictionary.tileHighlightBorderRadius.dp),
    )
    // The indication is applied ahead of the clip, so the rounded clip does not limit the border
    // drawn at its offset. Of the four states, only the second holds the highlight; the others are
    // disabled.
    Box(
        modifier
            .borderIndication(
                interactionSource,
                LocalDensity.current,
                BorderInteractionStates(BorderState.Disabled, BorderState.Enabled(highlight), BorderState.Disabled, BorderState.Disabled),
            )
            .clip(RoundedCornerShape(dictionary.tileBorderRadius.dp))
            .background(dictionary.tileNormalBackgroundColor.color),
        content = content,
    )
}
