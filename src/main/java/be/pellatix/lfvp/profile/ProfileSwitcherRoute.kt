/*
 * Serializable navigation route for the profile switcher, which opens in Select mode with no
 * deeplink when no arguments are given.
 */
package be.pellatix.lfvp.profile

import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.ProfileSwitcherMode

import kotlinx.serialization.Serializable

@Serializable
data class ProfileSwitcherRoute(
    val mode: ProfileSwitcherMode = ProfileSwitcherMode.Select,
    val deeplink: String? = null
)
