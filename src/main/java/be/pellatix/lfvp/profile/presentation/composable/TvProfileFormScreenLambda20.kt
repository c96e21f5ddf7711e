/*
 * Picks between the name and gender step composables based on classId, passing both the same five
 * arguments.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm

/**
 * Recomposes [NameStep] (classId 0) or [GenderStep] (any other classId).
 */
internal class TvProfileFormScreenLambda20(
    private val state: ProfileForm.State,
    private val onChange: Function1<Any?, Unit>,
    private val onDone: Function0<Unit>,
    private val modifier: Modifier,
    private val requester: FocusRequester,
    changed: Int,
    private val classId: Int
) {
    @Composable
    operator fun invoke() {
        // Only 0 selects NameStep; every other classId, not just 1, selects GenderStep. The
        // changed parameter is never used.
        when (classId) {
            0 -> NameStep(state, onChange, onDone, modifier, requester)
            else -> GenderStep(state, onChange, onDone, modifier, requester)
        }
    }
}
