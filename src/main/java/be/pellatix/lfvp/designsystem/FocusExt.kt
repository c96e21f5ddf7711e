/*
 * Provides two composable focus helpers. One turns the Focus and Unfocus interactions of an
 * InteractionSource into a Boolean State, and the other requests focus on a FocusRequester after
 * composition and again whenever its keys change.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

@Composable
fun InteractionSource.collectIsFocusedAsState(): State<Boolean> {
    val isFocused = remember { mutableStateOf(false) }
    // Keyed on the source, so a new InteractionSource restarts collection, while the remembered
    // state keeps its last value across that restart.
    LaunchedEffect(this) {
        interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> isFocused.value = true
                is FocusInteraction.Unfocus -> isFocused.value = false
                else -> {}
            }
        }
    }
    return isFocused
}

/**
 * Moves focus to [focusRequester] once the content has been composed, and again whenever one of
 * [keys] changes.
 */
@Composable
fun FocusLaunchedEffect(focusRequester: FocusRequester, vararg keys: Any?) {
    LaunchedEffect(focusRequester, *keys) {
        focusRequester.requestFocus()
    }
}
