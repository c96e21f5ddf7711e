/*
 * Shows either the caller's content or, while loading, a centered spinner that fades in only after
 * a delay, crossfading between the two states. A keyed effect turns the loading flag into a
 * delayed visibility flag, which the loading branch reads. One focus requester is attached to
 * whichever branch box is shown and is passed, with the loading flag, to a focus effect at the
 * end.
 */
package be.pellatix.lfvp.uicomponents.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import be.pellatix.lfvp.designsystem.FocusLaunchedEffect
import be.pellatix.lfvp.designsystem.RedCircularProgressIndicator
import kotlinx.coroutines.delay

@Composable
fun DelayedLoadingSpinnerBox(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    delay: Long = 1000L,
    content: @Composable BoxScope.() -> Unit = { RedCircularProgressIndicator() },
) {

    // Stays false until the effect below has waited out the delay for the current loading run, and
    // is cleared at once when loading ends.
    var delayedLoading by remember {
        mutableStateOf(false)
    }

    val focusRequester = remember { FocusRequester() }

    // The spinner only appears once loading has lasted longer than the given delay.
    LaunchedEffect(isLoading) {
        // The effect is keyed on isLoading, so a change cancels a pending wait: if loading stops
        // at 600 ms with a 1000 ms delay, the spinner never shows.
        if (!isLoading) {
            delayedLoading = false
        } else {
            delay(delay)
            delayedLoading = true
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Crossfade(
            targetState = isLoading,
        ) {
            // While loading, this box is itself focusable; otherwise it acts as a focus group over
            // the content.
            Box(
                modifier = Modifier
                    .then(if (isLoading) Modifier else Modifier.focusGroup())
                    .focusable(enabled = isLoading)
                    .focusRequester(focusRequester)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // `it` is the crossfade's own state, so the outgoing branch keeps rendering its
                // old choice while it fades.
                if (it) {
                    AnimatedVisibility(
                        visible = delayedLoading,
                        modifier = Modifier.align(Alignment.Center),
                        content = { RedCircularProgressIndicator() },
                    )
                } else {
                    content()
                }
            }
        }
    }

    // Takes the same requester the branch box carries, together with the current loading flag.
    FocusLaunchedEffect(focusRequester, isLoading)
}
