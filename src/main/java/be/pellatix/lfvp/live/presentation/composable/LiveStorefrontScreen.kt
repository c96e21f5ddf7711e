package be.pellatix.lfvp.live.presentation.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.live.presentation.viewstate.LiveStorefrontChannelViewState
import be.pellatix.lfvp.live.presentation.viewstate.LiveStorefrontViewState

/**
 * The live overview: on phones and tablets the player above the channel list, a channel plays
 * when selected; on TV the channel grid, a click opens the channel.
 */
@Composable
internal fun LiveStorefrontScreen(
    viewState: LiveStorefrontViewState,
    videoPlayerView: LfvpPopcornVideoPlayerView,
    onChannelSelected: (LinearChannel) -> Unit,
    onChannelClicked: (LinearChannel) -> Unit,
    modifier: Modifier,
) {
    Box(modifier) {
        FormFactorAware(
            compact = { MobileLiveStorefrontScreen(viewState, videoPlayerView, onChannelSelected, modifier) },
            tv = { TvLiveStorefrontScreen(modifier, viewState.channels, onChannelClicked) },
        )
    }
}

/**
 * The player fills the screen in fullscreen, otherwise it sits in 16:9 above the channel list.
 * While casting the receiver's name stands in its place.
 */
@Composable
internal fun MobileLiveStorefrontScreen(
    viewState: LiveStorefrontViewState,
    videoPlayerView: LfvpPopcornVideoPlayerView,
    onChannelSelected: (LinearChannel) -> Unit,
    modifier: Modifier,
) {
    Column(modifier) {
        val playerModifier = if (viewState.fullscreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth().aspectRatio(16f / 9f)
        viewState.castReceiverName?.let { Text(it, modifier = playerModifier) }
            ?: AndroidView(factory = { videoPlayerView }, modifier = playerModifier)
        AnimatedVisibility(viewState.channelPickerVisible && !viewState.fullscreen) {
            // Larger form factors keep room below the list.
            val listModifier = if (LocalFormFactor.current in arrayOf(FormFactor.Medium, FormFactor.Expanded)) {
                Modifier.fillMaxSize().padding(bottom = 72.dp)
            } else {
                Modifier.fillMaxSize()
            }
            LiveChannelList(viewState.channels, onChannelSelected, listModifier)
        }
    }
}

@Composable
internal fun TvLiveStorefrontScreen(
    modifier: Modifier,
    items: List<LiveStorefrontChannelViewState>,
    onItemSelected: (LinearChannel) -> Unit,
) {
    LazyVerticalGrid(columns = GridCells.Adaptive(240.dp), modifier = modifier) {
        items(items, key = { it.channelSeoKey }) { channel -> LiveChannelItem(channel, onItemSelected) }
    }
}

/** The channels in a list, with a white fade over the bottom 48 dp. */
@Composable
internal fun LiveChannelList(
    channels: List<LiveStorefrontChannelViewState>,
    onChannelSelected: (LinearChannel) -> Unit,
    modifier: Modifier,
) {
    LazyColumn(modifier.drawWithCache(LiveChannelListGradientCacheLambda(48f))) {
        items(channels, key = { it.channelSeoKey }) { channel -> LiveChannelItem(channel, onChannelSelected) }
    }
}

/** A channel: its name, the broadcast on air with its time span, and how far it has run. */
@Composable
private fun LiveChannelItem(
    channel: LiveStorefrontChannelViewState,
    onChannelSelected: (LinearChannel) -> Unit,
) {
    Column(Modifier.fillMaxWidth().clickable(onClick = LiveChannelListSelectLambda(onChannelSelected, channel, 0)).padding(16.dp)) {
        Text(channel.channelName)
        channel.broadcastTitle?.let { Text(it) }
        channel.broadcastTime?.let { Text(it) }
        LinearProgressIndicator(progress = { channel.progress }, modifier = Modifier.fillMaxWidth())
    }
}
