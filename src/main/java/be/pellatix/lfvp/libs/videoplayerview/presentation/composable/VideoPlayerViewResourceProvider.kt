/*
 * Supplies icons and descriptions to the player controls through a static composition local. The
 * app wraps the controls in PlayerControlsResourceProvider, and composables inside it read
 * playerControlsResourceProvider. A read with no provider above it fails during composition.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/** The icons and descriptions the player controls take from the app. */
interface VideoPlayerViewResourceProvider {
    @get:DrawableRes
    val backToStartIcon: Int

    @get:DrawableRes
    val backToLiveIcon: Int

    /**
     * Null means the seek-to-start control is given no description. The seek-to-live description
     * below is nullable in the same way.
     */
    @get:StringRes
    val seekToStartDescription: Int?

    @get:StringRes
    val seekToLiveDescription: Int?

    @get:DrawableRes
    val settingsIcon: Int

    @get:StringRes
    val resolutionsButtonContentDescription: Int

    @get:DrawableRes
    val subtitlesIcon: Int

    @get:StringRes
    val subtitlesButtonContentDescription: Int
}

/**
 * Because the local is static, providing a different object recomposes the whole provided subtree
 * rather than only the composables that read it.
 */
private val LocalPlayerControlsResourceProvider = staticCompositionLocalOf<VideoPlayerViewResourceProvider> {
    error("No VideoPlayerViewResourceProvider provided")
}

/** Provides [resources] to the player controls composed in [content]. */
@Composable
fun PlayerControlsResourceProvider(
    resources: VideoPlayerViewResourceProvider,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalPlayerControlsResourceProvider provides resources, content = content)
}


val playerControlsResourceProvider: VideoPlayerViewResourceProvider
    /**
     * Resolves to the nearest enclosing provider, so it can only be read from composable code.
     */
    @Composable get() = LocalPlayerControlsResourceProvider.current
