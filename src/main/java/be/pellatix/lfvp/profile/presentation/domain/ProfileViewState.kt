/*
 * Groups a profile with its constraints, form type, color, name, first character and edit flag
 * into one immutable value.
 */
package be.pellatix.lfvp.profile.presentation.domain

import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType

data class ProfileViewState(
    val profile: Profile, val constraints: Constraints, val profileFormType: ProfileFormType,
    val color: ColorViewState, val name: String, val firstChar: String, val canEdit: Boolean
)
