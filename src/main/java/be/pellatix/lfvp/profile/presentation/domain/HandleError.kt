/*
 * ProfileForm event wrapping a ProfileError; data-class equality compares the wrapped error.
 */
package be.pellatix.lfvp.profile.presentation.domain

import be.pellatix.lfvp.profile.domain.ProfileError

data class HandleError(val profileErr: ProfileError) : ProfileForm.Event()
