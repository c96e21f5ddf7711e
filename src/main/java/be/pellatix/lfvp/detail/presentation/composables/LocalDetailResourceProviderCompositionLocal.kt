package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import be.pellatix.lfvp.detail.api.DetailResourceProvider

/**
 * Lets a subtree supply the detail resource provider and lets composables inside it read that
 * provider back. As a static local, changing the provided value recomposes the whole content.
 */
val LocalDetailResourceProviderCompositionLocal = staticCompositionLocalOf<DetailResourceProvider> {
    error("No DetailResourceProvider provided")
}

@Composable
fun ProvideDetailResourceProvider(detailResourceProvider: DetailResourceProvider, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalDetailResourceProviderCompositionLocal provides detailResourceProvider, content = content)
}

val detailResourceProvider: DetailResourceProvider
    @Composable get() = LocalDetailResourceProviderCompositionLocal.current
