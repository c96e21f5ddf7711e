/*
 * Turns a (Profile) -> Unit callback into a no-argument handler that, when clicked, reports the
 * Profile held by the currentProfile entry of the captured Profiles state.
 */
package be.pellatix.lfvp.profile.presentation.composable

import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState.Profiles

class CurrentProfileClickLambda(
    val onProfileItemClicked: (Profile) -> Unit,
    val profiles: Profiles,
    val classId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                // Both branches resolve the same profile, so classId 0 and any other value behave
                // identically.
                val profile = profiles.currentProfile.profile
                onProfileItemClicked.invoke(profile)
            }
            else -> {
                val profile = profiles.currentProfile.profile
                onProfileItemClicked.invoke(profile)
            }
        }
        return Unit
    }
}
