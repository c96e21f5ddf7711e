/*
 * Converts a per-item (Profile) -> Unit callback into a parameterless click handler bound to one
 * ProfileViewState. Invoking it passes that state's profile to the callback and returns Unit.
 */
package be.pellatix.lfvp.profile.presentation.composable

import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState

class ProfileItemClickLambda(
    val onProfileItemClicked: (Profile) -> Unit,
    val profileViewState: ProfileViewState,
    val classId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // classId does not change the outcome: 0, 1 and every other value run the same forwarding
        // code.
        when (classId) {
            0 -> {
                val profile = profileViewState.profile
                onProfileItemClicked.invoke(profile)
                return Unit
            }
            1 -> {
                val profile = profileViewState.profile
                onProfileItemClicked.invoke(profile)
                return Unit
            }
            else -> {
                val profile = profileViewState.profile
                onProfileItemClicked.invoke(profile)
                return Unit
            }
        }
    }
}
