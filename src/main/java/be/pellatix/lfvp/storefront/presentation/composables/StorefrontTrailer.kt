package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel

/**
 * The storefront's trailer player: a player view of [provider] that plays the trailer [model] asks
 * for (muted when trailer sound is off), with only its mute button, and reports to [controller],
 * whose stop listener clears the model's trailer.
 */
@Composable
internal fun StorefrontTrailer(
    model: StorefrontTrailerViewModel,
    provider: LfvpPopcornVideoPlayerViewProvider,
    modifier: Modifier,
    controller: StorefrontVideoPlayerController,
) {
    val state by model.viewState.collectAsState()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(model, controller) {
        val listener = PlaybackStoppedListener(model)
        controller.listeners += listener
        onDispose { controller.listeners -= listener }
    }
    AndroidView(
        factory = { context ->
            provider.createLfvpVideoPlayerView(context, lifecycle, null).apply {
                mediaSessionIntegrationEnabled = false
                setUiConfig(LfvpVideoPlayerView.UiConfig(false, false, false, false))
                setButtonConfig(LfvpVideoPlayerView.ButtonConfig(false, false, false, false, true))
                addListener(controller)
            }
        },
        modifier = modifier,
        onRelease = { it.cleanup() },
        update = { view ->
            // The same parameters keep the running trailer; none clears the player.
            val parameters = state.playerCallerParameters
            if (parameters != view.tag) {
                if (parameters == null) view.cleanup() else view.load(parameters)
                view.tag = parameters
            }
        },
    )
}
