package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider

val LocalDesignSystemResProvider =
    staticCompositionLocalOf<DesignSystemResProvider> { error("DesignSystemResProvider not present in LocalDesignSystemResProvider") }

/**
 * The brand's icons and labels for the design-system components.
 */
val designSystemResProvider: DesignSystemResProvider
    @Composable
    @ReadOnlyComposable
    get() = LocalDesignSystemResProvider.current

/** The same provider, for the callers that read it through a call. */
@JvmName("designSystemResProvider")
@Composable
@ReadOnlyComposable
fun getDesignSystemResProvider(): DesignSystemResProvider = LocalDesignSystemResProvider.current

@Composable
fun LfvpLocalLfvpResProvider(resProvider: DesignSystemResProvider, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalDesignSystemResProvider provides resProvider, content = content)
}
