/*
 * Finds the profile whose id matches the stored selected id; a failing id lookup passes its error
 * on, and no match gives NoSelectedProfile.
 */
package be.pellatix.lfvp.profile.domain

import arrow.core.Either
import arrow.core.raise.either

public class GetCurrentProfileFromOverviewInteractor(
    private val repository: LocalSelectedProfileRepository,
) {

    public fun getCurrentProfile(profiles: ProfileOverview): Either<ProfileError, Profile> = either {
        val selectedProfileId = getSelectedProfileId(
            repository = repository,
        ).bind()
        // The first match wins.
        val selectedProfile = profiles.profiles.firstOrNull { profile ->
            profile.id == selectedProfileId
        } ?: raise(ProfileError.NoSelectedProfile)
        selectedProfile
    }
}
