package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Window size classes, with the usual breakpoints: width below 600dp is Compact, below 840dp
 * Medium, else Expanded.
 */
object SizeClass {
    enum class Width {
        Compact,
        Medium,
        Expanded;

        companion object {
            fun of(width: Dp): Width = when {
                width < 600.dp -> Compact
                width < 840.dp -> Medium
                else -> Expanded
            }
        }
    }
}

data class WindowInformation(
    val width: Dp,
    val height: Dp,
    val widthClass: SizeClass.Width,
)

val LocalWindowInformation =
    staticCompositionLocalOf<WindowInformation> { error("WindowInformation not present in LocalWindowInformation") }

/**
 * Provides the current window's size, read from the configuration so it follows rotation and
 * resizing.
 */
@Composable
fun LfvpWindowInformationProvider(content: @Composable () -> Unit) {
    val configuration = LocalConfiguration.current
    val width = configuration.screenWidthDp.dp
    val height = configuration.screenHeightDp.dp
    CompositionLocalProvider(
        LocalWindowInformation provides WindowInformation(width, height, SizeClass.Width.of(width)),
        content = content,
    )
}
