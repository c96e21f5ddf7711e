/*
 * Maps the profile overview's domain items, one to one and in order, into the tab's list view
 * state, and opens the maths-code dialog on a state that is already built. The profiles item turns
 * each profile into a ProfileViewState that carries the shared constraints, a form type, colours
 * and a first letter. Its add buttons exist only when the creation constraints hold a button for
 * them. showMathCodeDialog works only on a loaded Items state and leaves Loading untouched.
 */
package be.pellatix.lfvp.profile.presentation.domain

import arrow.core.NonEmptyList
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.ProfileOverviewItem
import be.pellatix.lfvp.profile.domain.`ProfileType$Kid`
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.Constraints

/** Turns the overview's items into what the profile tab shows, and opens its dialogs. */
class ProfileOverviewViewStateMapper {

    /**
     * Every call builds a fresh Items state with neither dialog set, so a dialog only appears
     * through a later showMathCodeDialog.
     */
    fun map(items: NonEmptyList<ProfileOverviewItem>): ProfileOverviewListViewState.Items =
        ProfileOverviewListViewState.Items(items.map(::mapItem), wrongCodeDialogViewState = null, mathCodeDialog = null)

    private fun mapItem(item: ProfileOverviewItem): ProfileOverviewItemViewState = when (item) {
        is ProfileOverviewItem.Profiles -> {
            // creation may be null; then both add buttons below are null and the form type ends as
            // Unrestricted.
            val creation = item.constraints.creation
            // Only a kids profile may be added once the account has its maximum of grown-up profiles.
            val type = if (creation?.allowedType is `ProfileType$Kid`) ProfileFormType.Kid else ProfileFormType.Unrestricted
            ProfileOverviewItemViewState.Profiles(
                currentProfile = item.currentProfile.toViewState(item.constraints),
                otherProfiles = ArrayList(item.otherProfiles.map { it.toViewState(item.constraints) }),
                addProfile = creation?.primaryButton?.let {
                    ProfileOverviewItemViewState.Profiles.AddProfile(it.label, type, item.constraints)
                },
                addKidProfile = creation?.kidNudgeButton?.let {
                    // The kids nudge depends only on kidNudgeButton, so it can show alongside the
                    // primary add button, and it carries no form type.
                    ProfileOverviewItemViewState.Profiles.AddKidProfile(it.label, item.constraints)
                },
            )
        }
        ProfileOverviewItem.ManageProfiles -> ProfileOverviewItemViewState.ManageProfiles()
        is ProfileOverviewItem.CurrentProfile -> CurrentProfile.Static(item.email)
        is ProfileOverviewItem.CurrentSubscription -> ProfileOverviewItemViewState.CurrentSubscription(
            subscriptions = item.subscriptions,
            currentSubscriptionName = item.userProductCodes,
            endIcon = null,
        )
        ProfileOverviewItem.Settings -> ProfileOverviewItemViewState.Settings(endIcon = null)
        ProfileOverviewItem.LogOff -> ProfileOverviewItemViewState.LogOff()
        is ProfileOverviewItem.Url -> ProfileOverviewItemViewState.Url(item.uriStringLabel, item.uri)
        ProfileOverviewItem.PrivacyWallSettings -> ProfileOverviewItemViewState.PrivacyWallSettings()
        is ProfileOverviewItem.CurrentVersionNumber ->
            ProfileOverviewItemViewState.CurrentVersionNumber("${item.lfvpCommitNumber} (${item.popcornCommitNumber})")
    }

    /**
     * isMain is checked before isKid, so a profile flagged as both opens the Main form. When
     * firstLetterOrNull gives null, the first character of the name is used, and an empty name
     * gives an empty string.
     */
    private fun Profile.toViewState(constraints: Constraints) = ProfileViewState(
        profile = this,
        constraints = constraints,
        profileFormType = when {
            isMain -> ProfileFormType.Main
            isKid -> ProfileFormType.Kid
            else -> ProfileFormType.Unrestricted
        },
        color = ColorViewState(color.start, color.end),
        name = name,
        firstChar = name.firstLetterOrNull() ?: name.take(1),
        canEdit = canEdit,
    )

    fun showMathCodeDialog(profile: SelectedProfile, state: ProfileOverviewListViewState): ProfileOverviewListViewState =
        when (state) {
            is ProfileOverviewListViewState.Items ->
                state.copy(mathCodeDialog = ProfileOverviewListViewState.Items.MathCodeDialog(profile), wrongCodeDialogViewState = null)
            // Loading has no dialog slots, so the same state is returned.
            ProfileOverviewListViewState.Loading -> state
        }
}
