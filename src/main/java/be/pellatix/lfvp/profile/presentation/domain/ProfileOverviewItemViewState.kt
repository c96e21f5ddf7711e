/*
 * Defines the closed set of rows an overview screen can show, each carrying Android resource ids
 * for titles and icons, with defaults so callers supply only the data that varies. endIcon is a
 * nullable resource id, so a row may have no trailing icon. Profiles groups the current profile,
 * the other profiles and optional add entries.
 */
package be.pellatix.lfvp.profile.presentation.domain

import be.garnolin.streamz.R
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.Subscriptions

/**
 * Being sealed, a when over these rows can be exhaustive, so a new subtype must be handled
 * everywhere such a when is used.
 */
sealed interface ProfileOverviewItemViewState {

    data class Settings(
        val icon: Int = R.drawable.ic_streamz_settings,
        val title: Int = R.string.settings,
        val endIcon: Int?,
    ) : ProfileOverviewItemViewState

    data class ManageProfiles(
        val title: Int = R.string.profile_manage,
    ) : ProfileOverviewItemViewState

    data class PrivacyWallSettings(
        val title: Int = R.string.profile_button_cookies_settings,
    ) : ProfileOverviewItemViewState

    data class LogOff(
        val icon: Int = R.drawable.ic_streamz_logout,
        val title: Int = R.string.signoff,
    ) : ProfileOverviewItemViewState

    data class LogIn(
        val title: Int = R.string.login_here,
    ) : ProfileOverviewItemViewState

    /**
     * Unlike the fixed rows, title has no default, so each link supplies its own text resource
     * next to its target.
     */
    data class Url(
        val title: Int,
        val url: String,
    ) : ProfileOverviewItemViewState

    data class CurrentSubscription(
        val icon: Int = R.drawable.streamz_with_background,
        val subscriptions: Subscriptions,
        val title: Int = R.string.subscriptions,
        val currentSubscriptionName: String,
        val endIcon: Int?,
    ) : ProfileOverviewItemViewState

    data class CurrentVersionNumber(
        val text: String,
    ) : ProfileOverviewItemViewState

    data class Profiles(
        val currentProfile: ProfileViewState,
        val otherProfiles: ArrayList<ProfileViewState>,
        val addProfile: AddProfile? = null,
        val addKidProfile: AddKidProfile? = null,
    ) : ProfileOverviewItemViewState {

        data class AddProfile(
            val title: String,
            val type: ProfileFormType,
            val constraints: Constraints,
        )

        data class AddKidProfile(
            val label: String,
            val constraints: Constraints,
        )
    }

}
