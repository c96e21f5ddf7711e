/*
 * Data class carrying only the current profile's id, typed as Profile.Id.
 */
package be.pellatix.lfvp.profile.presentation.domain

import be.pellatix.lfvp.profile.domain.Profile

data class DeleteInfo(
    val currentProfileId: Profile.Id,
)
