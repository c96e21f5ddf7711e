/*
 * Creates the controls controller once per listener, composes the form-factor-aware controls with
 * it, and returns the same instance to the caller. The controller gets getters, not values, so the
 * state and config it reads follow recomposition without the controller being rebuilt.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState

/**
 * Remembers the controller of the player controls for this composition. It reads the latest
 * [state] and [config] whenever it needs them.
 */
@Composable
internal fun rememberPlayerControlsController(
    state: PlayerState,
    modifier: Modifier,
    selectAudioRequest: PlayerControlsListener,
    selectSubtitlesRequest: PlayerControlsListener,
    config: ControlConfig,
    uiPlugins: Set<PlayerControlsUiPluginFactory>,
): PlayerControlsController {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // rememberUpdatedState makes these getters return the latest arguments even though the
    // controller is created only once.
    val currentState by rememberUpdatedState(state)
    val currentConfig by rememberUpdatedState(config)
    // Keyed on the listener only: a new listener gives a new controller, while the scope and
    // context captured at creation stay the same for as long as that key does.
    val controller = remember(selectAudioRequest) {
        PlayerControlsController(coroutineScope, context, selectAudioRequest, { currentState }, { currentConfig })
    }
    FormFactorAwarePlayerControls(
        state = state,
        listener = selectAudioRequest,
        playerControlsController = controller,
        modifier = modifier,
        buttonConfig = uiPlugins.filterIsInstance<CustomButton>().toSet(),
        controlConfig = config,
    )
    return controller
}
