/*
 * Renders the player controls in Compose for each PlayerState, inside a resource provider, and
 * routes audio and subtitle selection requests to the listener view. Content keeps the remembered
 * controller in a public field so other code can reach it. controlConfig and uiPlugins are Compose
 * state, so changing them recomposes Content. controlConfig is also read outside composition when
 * a key event arrives.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation

import android.view.KeyEvent
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsResourceProvider
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsUiPluginFactory
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.rememberPlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import be.pellatix.streamz.features.videoplayer.StreamzVideoPlayerViewResourceProvider

/**
 * Requests focus on key events while it isn't focused and the playback controls are shown,
 * so the custom player controls keep the focus.
 */
internal class LfvpVideoPlayerControlView(
    context: ContextThemeWrapper,
    private val listener: LfvpPopcornVideoPlayerView
) : LfvpStateComposeView<PlayerState>(context) {

    private val resourceProvider = StreamzVideoPlayerViewResourceProvider

    /**
     * Compose state, so assigning a new config recomposes the controls; dispatchKeyEvent reads its
     * current value directly.
     */
    var controlConfig: ControlConfig by mutableStateOf(ControlConfig())

    /**
     * Null until Content has composed once; after that it is reassigned on every recomposition of
     * the provider block.
     */
    var controller: PlayerControlsController? = null

    /**
     * Starts as an empty set and is read through value inside Content, so replacing the set
     * recomposes the controls with the new plugins.
     */
    private val uiPlugins = mutableStateOf(emptySet<PlayerControlsUiPluginFactory>())

    init {
        isFocusable = false
        initialFocus = true
    }

    @Composable
    override fun Content(
        state: PlayerState,
        modifier: Modifier
    ) {
        PlayerControlsResourceProvider(
            resources = resourceProvider
        ) {
            // The same listener handles both the audio and the subtitle selection requests.
            controller = rememberPlayerControlsController(
                state = state,
                modifier = modifier,
                selectAudioRequest = listener,
                selectSubtitlesRequest = listener,

                config = controlConfig,

                uiPlugins = uiPlugins.value
            )
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Focus is requested before the super call, so when the request succeeds this same key
        // event is dispatched with the view already focused.
        if (!hasFocus() && controlConfig.buttonConfig.showPlaybackControls) requestFocus()
        return super.dispatchKeyEvent(event)
    }
}
