/*
 * Lists the kinds of entry the profile overview tab can show, as a sealed class, so exhaustive
 * when expressions cover each kind. The data objects carry nothing. The data classes carry the
 * values their entry displays.
 */
package be.pellatix.lfvp.profile.domain

import androidx.annotation.StringRes

/** One entry of the profile overview tab, in the order the provider lists them. */
sealed class ProfileOverviewItem {
    /**
     * currentProfile is kept apart from otherProfiles, together with the constraints the profile
     * actions need.
     */
    data class Profiles(
        val currentProfile: Profile,
        val otherProfiles: List<Profile>,
        val constraints: Constraints,
    ) : ProfileOverviewItem()

    data object ManageProfiles : ProfileOverviewItem()

    data class CurrentProfile(val email: String?) : ProfileOverviewItem()

    data class CurrentSubscription(val subscriptions: Subscriptions, val userProductCodes: String) : ProfileOverviewItem()

    data object Settings : ProfileOverviewItem()

    data object LogOff : ProfileOverviewItem()

    /**
     * uriStringLabel is a string resource id for the label shown with uri.
     */
    data class Url(@StringRes val uriStringLabel: Int, val uri: String) : ProfileOverviewItem()

    data object PrivacyWallSettings : ProfileOverviewItem()

    data class CurrentVersionNumber(
        val mode: Int?,
        val lfvpCommitNumber: String,
        val popcornCommitNumber: String,
    ) : ProfileOverviewItem()
}
