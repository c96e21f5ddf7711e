/*
 * Adds one to a shared MutableIntState on each call; in the profile form, this counter drives a
 * focus request on the Next button.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.MutableIntState

/**
 * Increments the given counter by one.
 */
internal class TvProfileFormScreenLambda8(
    private val state: MutableIntState,
    private val classId: Int
) : Function0<Unit> {
    override operator fun invoke() {
        // Both branches perform the same increment, so classId only tells instances apart.
        when (classId) {
            0 -> state.intValue = state.intValue + 1
            else -> state.intValue = state.intValue + 1
        }
    }
}
