package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FocusLaunchedEffect
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun MobileSubtitlesPopupMenu(
    expanded: Boolean,
    subTitles: Set<PlayerState.Subtitle>,
    currentSubtitle: PlayerState.Subtitle?,
    showAudioTracks: Boolean,
    audioTracks: Set<PlayerState.AudioTrack>,
    currentAudioTrack: PlayerState.AudioTrack?,
    onSubtitlesSelected: (PlayerState.Subtitle) -> Unit,
    onAudioTrackSelected: (PlayerState.AudioTrack) -> Unit,
    closePopupMenu: () -> Unit,
    onMoreSelected: (Boolean) -> Unit,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = closePopupMenu,
        modifier = Modifier
            .padding(horizontal = 16.dp),
    ) {
        PopupMenusContent(
            currentSubtitle = currentSubtitle,
            onSubtitlesSelected = onSubtitlesSelected,
            closePopupMenu = closePopupMenu,
            subTitles = subTitles,
            audioTracks = audioTracks,
            showAudioTracks = showAudioTracks,
            onMoreSelected = onMoreSelected,
            currentAudioTrack = currentAudioTrack,
            onAudioTrackSelected = onAudioTrackSelected,
        )
    }
}

@Composable
fun NextVideoOverview(
    nextVideoState: PlayerState.NextVideoState,
    shouldEnableAutoPlay: Boolean,
    onShown: () -> Unit,
    onRequestNextVideo: () -> Unit,
    onNextVideoClicked: () -> Unit,
    onNextVideoDismissed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusRequester = remember { FocusRequester() }
    // Seconds left before the next video is requested. It starts at 10 and is overwritten by the
    // countdown below, so a restarted lifecycle resumes from the last value written rather than
    // from 10.
    val initialTotalDuration = remember { mutableIntStateOf(10) }
    var targetVideoCountdown by remember { mutableFloatStateOf(0.0f) }
    // Progress for the countdown icon, going from 0 to 1 over 10000 ms, which matches the initial
    // 10 seconds. It only moves once the effect below sets the target to 1.
    val animatedCountdown: Float by animateFloatAsState(
        targetValue = targetVideoCountdown,
        animationSpec = tween(
            durationMillis = 10000,
            easing = LinearEasing,
        ),
    )

    Row(
        modifier = modifier
            .focusProperties { enter = { focusRequester } }
            .focusGroup(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The preview image is shown only in the pane layout. Portrait shows only the texts and
        // the button.
        FormFactorAware(
            portraitContent = {},
            paneContent = {
                val context = LocalContext.current
                Image(
                    modifier = Modifier
                        .sizeIn(maxHeight = 150.dp),
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(nextVideoState.imageUrl)
                            .crossfade(true)
                            .build(),
                    ),
                    contentScale = ContentScale.Crop,
                    contentDescription = "Landscape image of current video",
                )
            },
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 2.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null title or subtitle leaves its text out instead of rendering an empty line.
            nextVideoState.title?.let {
                Text(
                    text = it,
                    color = defaultTextColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = lfvpStyleDictionary.baseTypographyTitleLevel11,
                )
            }
            nextVideoState.subtitle?.let {
                Text(
                    text = it,
                    color = defaultTextColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
                )
            }
        }
        playerControlsResourceProvider
        val icon = DrawableIcon(
            resId = R.drawable.ic_streamz_next,
            descriptionResId = R.string.player_next_episode,
        )
        val buttonText = stringResource(id = R.string.player_next_episode)
        val buttonSecondText = stringResource(id = R.string.player_next_episode_in)
        val style = Style.Primary
        val size = Size.Medium
        if (shouldEnableAutoPlay) {
            Button(
                text = "$buttonText $buttonSecondText",
                size = size,
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .focusRequester(focusRequester),
                style = style,
                icon = {
                    // Icon showing the remaining auto play countdown
                    CountdownIcon(
                        icon = icon,
                        progress = animatedCountdown,
                        secondsLeft = initialTotalDuration.intValue,
                    )
                },
                onClick = onNextVideoClicked,
            )
            // Runs after every successful recomposition while autoplay is on. runCatching absorbs
            // the exception that requestFocus throws when the requester is not attached to a node
            // yet.
            SideEffect {
                runCatching { focusRequester.requestFocus() }
            }
        } else {
            Button(
                text = "$buttonText",
                size = size,
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .focusRequester(focusRequester),
                style = style,
                icon = { icon },
                onClick = onNextVideoClicked,
            )
        }
    }
    val coroutineScope = rememberCoroutineScope()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    FocusLaunchedEffect(focusRequester)
    // Keyed on shouldEnableAutoPlay, so toggling it disposes the previous run first. That also
    // invokes onNextVideoDismissed and resets the countdown.
    DisposableEffect(shouldEnableAutoPlay) {
        val job = coroutineScope.launch {
            when {
                shouldEnableAutoPlay -> {
                    targetVideoCountdown = 1.0f
                    // Counts down while started and requests the next video when it ends
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Each second the displayed value receives the count from before the
                        // decrement. With 10 the values written are 10, 9, …, 1 at seconds 1 to
                        // 10, and the loop ends with countdown at 0.
                        var countdown = initialTotalDuration.intValue
                        // The loop is a child of the lifecycle-bound scope, so it stops together
                        // with the delay below.
                        this.launch {
                            while (countdown >= 1) {
                                delay(1000)
                                initialTotalDuration.intValue = countdown
                                countdown -= 1
                            }
                        }
                        // Read when the block starts, before the loop writes anything. With 10
                        // left this waits 10000 ms, and with 4 left after a restart it waits 4000
                        // ms.
                        val delayTime = (initialTotalDuration.intValue * 1000).toLong()
                        delay(delayTime)
                        onRequestNextVideo.invoke()
                    }
                }

                else -> {
                    focusRequester.requestFocus()
                }
            }
        }
        onDispose {
            onNextVideoDismissed.invoke()
            // Setting the target back to 0 lets the progress animate back, so a later run starts
            // from empty.
            targetVideoCountdown = 0.0f
            job.cancel()
        }
    }
    // Keyed on Unit, so onShown fires once each time this overview enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        onShown()
    }
}
