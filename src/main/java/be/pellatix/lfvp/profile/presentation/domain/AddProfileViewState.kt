/*
 * Immutable bundle of a title, a ProfileFormType and Constraints; data-class equality compares all
 * three.
 */
package be.pellatix.lfvp.profile.presentation.domain

import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.ProfileFormType

data class AddProfileViewState(
    val title: String,
    val profileFormType: ProfileFormType,
    val constraints: Constraints,
)
