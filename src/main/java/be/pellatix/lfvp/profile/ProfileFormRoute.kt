/*
 * Serializable navigation route whose only payload is the profile form arguments.
 */
package be.pellatix.lfvp.profile

import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments

import kotlinx.serialization.Serializable

@Serializable
data class ProfileFormRoute(
    val args: ProfileFormFragmentArguments
)
