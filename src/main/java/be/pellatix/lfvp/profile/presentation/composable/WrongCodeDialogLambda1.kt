/*
 * Fills a lazy list with one row per profile, followed by optional buttons for creating a kids
 * profile and a regular profile. Each button appears only when its AddProfile entry is non-null.
 * Each button tells onCreate which kind it is by passing true or false.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import be.pellatix.lfvp.profile.domain.LfvpProfile
import be.pellatix.lfvp.profile.domain.ProfilePinStatus
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState

class WrongCodeDialogLambda1(
    private val profileList: ArrayList<LfvpProfile>,
    private val profiles: ProfileOverviewItemViewState.Profiles,
    private val onLongPress: (profile: LfvpProfile) -> Unit,
    private val onProfileSelected: (profile: LfvpProfile, profilePinStatus: ProfilePinStatus, isProfileMenuEnabled: Boolean) -> Unit,
    private val onEdit: (kid: Boolean) -> Unit,
    private val onCreate: (addProfile: ProfileOverviewItemViewState.Profiles.AddProfile, kid: Boolean) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Rows are keyed by profile id, and keys in a lazy list must be unique, so duplicate ids
        // or an id equal to a button key would fail.
        lazyListScope.items(profileList, key = { profile -> profile.id }) { profile ->
            TvProfileItem(
                profile = profile,
                onLongPress = onLongPress,
                onProfileSelected = onProfileSelected,
            )
        }
        // Copying the value into a local lets the null check smart-cast it, and the click lambda
        // captures that non-null value.
        val addKidProfile = profiles.addKidProfile
        if (addKidProfile != null) {
            // The kids button is added before the regular one. With two profiles and both options
            // present, the list holds four items in this order: two profile rows, the kids button,
            // then the regular button.
            lazyListScope.item("create-kids-profile-button") {
                CreateProfileButton(
                    addProfile = addKidProfile,
                    onClick = { onCreate(addKidProfile, true) },
                    isKidsProfile = true,
                )
            }
        }
        // A null addProfile adds nothing, so the list can end with the profile rows alone.
        val addProfile = profiles.addProfile
        if (addProfile != null) {
            lazyListScope.item("create-profile-button") {
                CreateProfileButton(
                    addProfile = addProfile,
                    onClick = { onCreate(addProfile, false) },
                    isKidsProfile = false,
                )
            }
        }
    }
}
