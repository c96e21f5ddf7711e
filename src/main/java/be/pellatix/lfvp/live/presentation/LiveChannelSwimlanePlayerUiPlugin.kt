/*
 * Draws the live channel picker over the player. It holds a channel list that callers replace from
 * outside and a remembered collapsed toggle. While expanded, the swimlane shows the channels and
 * collapses to a title when focus leaves it. Clicking the title expands it again. Clicks on a
 * channel go to the callback the plugin was built with.
 */
package be.pellatix.lfvp.live.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.live.presentation.composable.ChannelPickerSwimlane
import be.pellatix.lfvp.live.presentation.viewstate.LiveStorefrontChannelViewState

/**
 * Built with the channel click handler. The channel list is set from outside after construction.
 */
class LiveChannelSwimlanePlayerUiPlugin(
    private val onChannelClicked: (LiveStorefrontChannelViewState) -> Unit,
) {
    /**
     * With neverEqualPolicy, every assignment invalidates readers, even when the new list equals
     * the old one.
     */
    var channels: List<LiveStorefrontChannelViewState> by mutableStateOf(emptyList(), neverEqualPolicy())
    /**
     * A value in dp, shared by the title's start padding and the swimlane, so both line up.
     */
    private val horizontalPadding = 94

    @Composable
    fun Render() {
        // The toggle and focus requester are remembered, so they survive recomposition. The
        // toggle starts as false: the channels show until focus leaves them, then only the title.
        var toggled by remember { mutableStateOf(false, neverEqualPolicy()) }
        // Handed to the swimlane only; nothing in this class requests focus with it.
        val focusRequester = remember { FocusRequester() }
        // The content switches on the toggle value.
        AnimatedContent(toggled, transitionSpec = { fadeIn() togetherWith fadeOut() }) { collapsed ->
            if (collapsed) {
                // Clicking the collapsed title sets the toggle back to false, so the swimlane
                // returns.
                Text(
                    text = stringResource(R.string.player_live_channels),
                    modifier = Modifier.clickable { toggled = false }.padding(start = horizontalPadding.dp),
                    style = lfvpStyleDictionary.baseTypographyTitleLevel11,
                )
            } else {
                // Losing focus sets the toggle to true, which fades in the title in place of the
                // channels.
                ChannelPickerSwimlane(
                    channels = channels,
                    horizontalPadding = horizontalPadding.dp,
                    onFocusLost = { toggled = true },
                    onChannelClick = onChannelClicked,
                    focusRequester = focusRequester,
                )
            }
        }
    }
}
