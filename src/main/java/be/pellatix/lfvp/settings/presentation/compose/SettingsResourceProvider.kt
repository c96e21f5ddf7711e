/*
 * Supplies a SettingsComposableResourceProvider to settings composables through a composition
 * local. SettingsResourceProvider(content) installs a new instance around its content, the
 * property of the same name reads the nearest one, and the default applies when no provider sits
 * above.
 */
package be.pellatix.lfvp.settings.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static: composables that read it are not tracked individually, so supplying a new value
 * recomposes the whole provided content.
 */
val LocalSettingsComposableResourceProvider = staticCompositionLocalOf { settingsComposableResourceProvider() }

private fun settingsComposableResourceProvider() = SettingsComposableResourceProvider(
    `SettingsComposableResourceProvider$Notification`(),
    `SettingsComposableResourceProvider$Downloads`(),
    `SettingsComposableResourceProvider$Playback`(),
    `SettingsComposableResourceProvider$AboutApp`(),
)

@Composable
fun SettingsResourceProvider(content: @Composable () -> Unit) {
    // Content runs inside this provider, so SettingsResourceProvider read from content returns
    // this instance.
    CompositionLocalProvider(LocalSettingsComposableResourceProvider provides settingsComposableResourceProvider(), content = content)
}

/**
 * A read-only composable getter for the nearest provided instance, or the default one when none is
 * provided.
 */
val SettingsResourceProvider: SettingsComposableResourceProvider
    @Composable
    @ReadOnlyComposable
    get() = LocalSettingsComposableResourceProvider.current
