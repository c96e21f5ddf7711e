package be.pellatix.lfvp.libs.videoplayerview.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

/**
 * When this leaves the composition while [isFocused] says it holds the focus, [moveFocus] hands the
 * focus over, so it is not lost with the disposed node.
 */
@Composable
fun MoveFocusOnDisposeWhileFocused(isFocused: () -> Boolean, moveFocus: () -> Unit) {
    val currentIsFocused by rememberUpdatedState(isFocused)
    val currentMoveFocus by rememberUpdatedState(moveFocus)
    DisposableEffect(Unit) {
        onDispose {
            if (currentIsFocused()) currentMoveFocus()
        }
    }
}
