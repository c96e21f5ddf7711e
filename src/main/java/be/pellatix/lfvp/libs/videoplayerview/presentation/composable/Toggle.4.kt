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
