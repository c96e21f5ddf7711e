package be.pellatix.lfvp.profile.presentation.domain

import arrow.core.toNonEmptyListOrNull
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.Profiles
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.ProfileSwitcherMode

/** Builds the switcher's state from the account's profiles, and moves it between select and edit. */
class ProfileSwitcherViewStateMakerImpl(
    private val isTv: Boolean,
    private val appModeProvider: ServerEnvRepo,
) {
    fun make(profiles: Profiles, mode: ProfileSwitcherMode, initialProfileFocusedId: String?): ProfileSwitcherViewState.Profiles =
        ProfileSwitcherViewState.Profiles(
            title = title(mode),
            manageProfilesButtonText = manageProfilesButtonText(mode),
            // Profiles never holds an empty list: the mapper raises NoProfiles first.
            profiles = @Suppress("UNCHECKED_CAST") (profiles.profiles as List<Profile>).toNonEmptyListOrNull()!!,
            initialProfileFocusedId = initialProfileFocusedId,
            // No add tile: new profiles are added from the profile overview.
            addProfile = null,
            kidProfile = null,
            mode = mode,
            shouldInterceptBackPress = mode == ProfileSwitcherMode.Edit,
            showManageProfilesButton = shouldShowManageProfiles(mode),
            showBackButton = shouldShowBack(mode),
            mathCodeDialog = null,
        )

    /** Only a list of profiles changes mode; Loading stays as it is. */
    fun switchMode(oldState: ProfileSwitcherViewState, newMode: ProfileSwitcherMode): ProfileSwitcherViewState = when (oldState) {
        ProfileSwitcherViewState.Loading -> oldState
        is ProfileSwitcherViewState.Profiles -> oldState.copy(
            title = title(newMode),
            manageProfilesButtonText = manageProfilesButtonText(newMode),
            mode = newMode,
            shouldInterceptBackPress = newMode == ProfileSwitcherMode.Edit,
            showManageProfilesButton = shouldShowManageProfiles(newMode),
            showBackButton = shouldShowBack(newMode),
        )
    }

    private fun title(mode: ProfileSwitcherMode) = when (mode) {
        ProfileSwitcherMode.Select -> R.string.profile_pick_another
        ProfileSwitcherMode.Edit -> R.string.profile_manage
    }

    private fun manageProfilesButtonText(mode: ProfileSwitcherMode) = when (mode) {
        ProfileSwitcherMode.Select -> R.string.profile_manage
        ProfileSwitcherMode.Edit -> R.string.ready
    }

    // Only in Select mode, outside the kids zone, and not on TV.
    private fun shouldShowManageProfiles(mode: ProfileSwitcherMode) =
        mode == ProfileSwitcherMode.Select && !appModeProvider.isKidsZone() && !isTv

    // Never on TV. Elsewhere it is shown in the kids zone or while editing profiles.
    private fun shouldShowBack(mode: ProfileSwitcherMode) =
        !isTv && (appModeProvider.isKidsZone() || mode == ProfileSwitcherMode.Edit)
}
