/*
 * Renders the channel picker as a titled horizontal row of channel items, scrolled to the selected
 * one. Focus is pulled into the row once a selection exists. Each item reports clicks to the
 * caller. On an up-arrow key-down, an item reports that focus is leaving and then lets the event
 * continue.
 */
package be.pellatix.lfvp.live.presentation.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.LazyRowWithSelectedItem
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.live.presentation.composable.LiveCompositionLocalKt.LocalLiveResourceProvider
import be.pellatix.lfvp.live.presentation.viewstate.LiveStorefrontChannelViewState

/**
 * The caller owns the focus requester, which is attached to the whole row. onFocusLost is fired by
 * the items, not by the row's own focus callback, which is left empty.
 */
@Composable
internal fun ChannelPickerSwimlane(
    channels: List<LiveStorefrontChannelViewState>,
    horizontalPadding: Dp,
    onFocusLost: () -> Unit,
    onChannelClick: (LiveStorefrontChannelViewState) -> Unit,
    focusRequester: FocusRequester,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        LocalLiveResourceProvider.current
        Text(
            text = stringResource(R.string.player_live_channels),
            modifier = Modifier.padding(start = horizontalPadding),
            color = LocalContentColor.current,
            style = lfvpStyleDictionary.baseTypographyTitleLevel11,
        )
        // Focus is requested only once, when a channel is first selected.
        val shouldRequestFocus = remember { mutableStateOf(true) }
        // The first channel marked selected gives the key. With none the key is null, the row has
        // no selected item and no focus is requested.
        val selectedKey = channels.firstOrNull { it.selected }?.channelSeoKey
        // Items are identified by their seo key, the same value used for selectedKey.
        LazyRowWithSelectedItem(
            channels,
            { channel: LiveStorefrontChannelViewState -> channel.channelSeoKey },
            selectedKey,
            Modifier.focusRequester(focusRequester),
            horizontalPadding * -2,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            onRowFocusChanged = {},
        ) { channel ->
            ChannelPickerItem(
                channel = channel,
                onClick = { onChannelClick(channel) },
                onFocusLost = onFocusLost,
            )
        }
        // Once the selected channel is in the row, its focus request runs (branch 0: once).
        LaunchedEffect(selectedKey) {
            // The effect restarts whenever the selected key changes, and a null key skips it. The
            // flag remembered across recompositions is handed in together with the requester.
            if (selectedKey != null) ChannelPickerSwimlaneFocusLambda(focusRequester, shouldRequestFocus, 0).invoke()
        }
    }
}

/**
 * A channel of the picker: its name, the broadcast on air and how far it has run. Leaving the row
 * upwards reports the lost focus.
 */
@Composable
internal fun ChannelPickerItem(
    channel: LiveStorefrontChannelViewState,
    onClick: () -> Unit,
    onFocusLost: () -> Unit,
) {
    Column(
        Modifier
            .width(240.dp)
            .onPreviewKeyEvent {
                // Only a key-down of the up arrow counts; key-up and other keys pass untouched.
                if (it.key == Key.DirectionUp && it.type == KeyEventType.KeyDown) onFocusLost()
                // Returning false leaves the event unhandled, so the up move still proceeds after
                // onFocusLost has run.
                false
            }
            .clickable(onClick = onClick),
    ) {
        Text(channel.channelName, color = LocalContentColor.current)
        // Without a broadcast on air, the title line is left out.
        channel.broadcastTitle?.let { Text(it, color = LocalContentColor.current) }
        // The progress arrives already clamped to 0..1 and is 0 when nothing is on air.
        LinearProgressIndicator(progress = channel.progress)
    }
}
