/*
 * Models the profile switcher screen as either loading or a populated profile list with its
 * display options; each state says whether back presses are intercepted, Loading never, Profiles
 * as passed in.
 */
package be.pellatix.lfvp.profile.presentation.domain

import androidx.annotation.StringRes
import arrow.core.NonEmptyList
import be.garnolin.streamz.R
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.SelectedProfile

sealed class ProfileSwitcherViewState {
    internal abstract val shouldInterceptBackPress: Boolean

    object Loading : ProfileSwitcherViewState() {
        override val shouldInterceptBackPress: Boolean
            get() = false
    }

    /**
     * NonEmptyList means the profiles list can never be empty; title and button text are string
     * resource ids, the latter defaulting to R.string.profile_manage.
     */
    data class Profiles(
        @StringRes val title: Int,
        @StringRes val manageProfilesButtonText: Int = R.string.profile_manage,
        val profiles: NonEmptyList<Profile>,
        val initialProfileFocusedId: String?,
        val addProfile: AddProfileViewState?,
        val kidProfile: AddKidProfileViewState?,
        val mode: ProfileSwitcherMode,
        override val shouldInterceptBackPress: Boolean,
        val showManageProfilesButton: Boolean,
        val showBackButton: Boolean,
        val mathCodeDialog: MathCodeDialog?
    ) : ProfileSwitcherViewState() {
        data class MathCodeDialog(val selectedProfile: SelectedProfile)

        enum class ProfileSwitcherMode {
            Edit, Select
        }
    }
}
