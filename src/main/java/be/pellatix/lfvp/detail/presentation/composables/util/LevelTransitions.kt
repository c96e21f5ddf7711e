/*
 * Builds enter and exit modifiers for detail content shown inside animated content. Text titles
 * and other content fade in and out. An art title instead joins a shared element transition keyed
 * "title", but only after it has been placed once.
 */
package be.pellatix.lfvp.detail.presentation.composables.util

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState

/**
 * Both directions give the same fade in and fade out, so direction does not change the result.
 */
fun AnimatedContentScope.slideTransition(modifier: Modifier, direction: Direction): Modifier =
    when (direction) {
        Direction.ENTER,
        Direction.EXIT,
        -> modifier.then(Modifier.animateEnterExit(fadeIn(), fadeOut()))
    }

@Composable
fun AnimatedContentScope.titleTransition(
    sharedTransitionScope: SharedTransitionScope,
    modifier: Modifier,
    title: DetailViewState.Content.Title,
    direction: Direction,
): Modifier {
    val transitionModifier = when (title) {
        is DetailViewState.Content.Title.Art -> {
            // Remembered across recompositions. It flips to true on the first placement, and that
            // change triggers the recomposition that adds the shared element.
            val isPlaced = remember { mutableStateOf(false) }
            val placedModifier = Modifier.onPlaced { isPlaced.value = true }
            // In the first composition the art title has only the placement hook and no animation
            // at all.
            if (isPlaced.value) {
                with(sharedTransitionScope) {
                    placedModifier.sharedElement(rememberSharedContentState("title"), this@titleTransition)
                }
            } else {
                placedModifier
            }
        }

        is DetailViewState.Content.Title.Text -> slideTransition(Modifier, direction)
    }
    // The transition is appended after the caller's modifier.
    return modifier.then(transitionModifier)
}
