package be.pellatix.lfvp.profile.presentation.composable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import be.pellatix.lfvp.designsystem.AvatarViewState
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LargeAddProfile
import be.pellatix.lfvp.designsystem.LargeAvatar
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.SmallAddProfile
import be.pellatix.lfvp.designsystem.SmallAvatar
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.presentation.domain.CurrentProfile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import androidx.compose.ui.unit.dp

/** The two sizes of the create-kid-profile shortcut: SMALL in the compact profiles row, LARGE elsewhere. */
enum class AddKidProfileSize { SMALL, LARGE }

/** A row button of the profile overview: its icon and its label. */
data class ProfileButtonViewState(@param:DrawableRes val icon: Int, @param:StringRes val text: Int)

internal fun ProfileViewState.toAvatarViewState() = AvatarViewState(
    name = name,
    color = AvatarViewState.Color(color.start, color.end),
    isSelected = false,
    mode = AvatarViewState.AvatarMode.WithFirstLetter(firstChar),
    contentDescription = name,
)

/** One item of the profile overview, drawn by the project's composable for its kind. */
@Composable
internal fun ProfileOverviewItem(
    state: ProfileOverviewItemViewState,
    onExternalLinkClicked: (String) -> Unit,
    onSettingsClicked: () -> Unit,
    onProfileClicked: (Profile) -> Unit,
    onManageProfilesClicked: () -> Unit,
    onSubscriptionManagementClicked: (Subscriptions) -> Unit,
    onLoginClicked: () -> Unit,
    onPrivacyClicked: () -> Unit,
    onCreateProfileClicked: (ProfileFormType, Constraints) -> Unit,
    onCreateKidsProfileClicked: (Constraints) -> Unit,
    onLogOffClick: () -> Unit,
    mainItemFocusRequester: FocusRequester?,
    spacing: Dp,
) {
    val modifier = Modifier.padding(vertical = spacing / 2)
        .then(if (mainItemFocusRequester != null) Modifier.focusRequester(mainItemFocusRequester) else Modifier)
    when (state) {
        is ProfileOverviewItemViewState.Profiles ->
            ProfileOverviewProfilesItem(modifier, state, onProfileClicked, onCreateKidsProfileClicked, onCreateProfileClicked)
        is ProfileOverviewItemViewState.ManageProfiles -> ManageProfiles(state, modifier, onManageProfilesClicked)
        is CurrentProfile.Static -> CurrentEmailInformation(CurrentEmailInformationViewState(email = state.email), modifier)
        is ProfileOverviewItemViewState.CurrentSubscription ->
            ProfileButton(ProfileButtonViewState(state.icon, state.title), modifier) { onSubscriptionManagementClicked(state.subscriptions) }
        is ProfileOverviewItemViewState.Settings -> ProfileButton(ProfileButtonViewState(state.icon, state.title), modifier, onSettingsClicked)
        is ProfileOverviewItemViewState.LogOff -> ProfileButton(ProfileButtonViewState(state.icon, state.title), modifier, onLogOffClick)
        is ProfileOverviewItemViewState.LogIn -> LoginNudge(modifier, onLoginClicked)
        is ProfileOverviewItemViewState.PrivacyWallSettings -> ProfileLink(state.title, modifier, onPrivacyClicked)
        is ProfileOverviewItemViewState.Url -> ProfileLink(state.title, modifier) { onExternalLinkClicked(state.url) }
        is ProfileOverviewItemViewState.CurrentVersionNumber -> CurrentVersionNumber(state, modifier)
    }
}

/**
 * The compact profiles row after the current profile: the other profiles, each an avatar with its
 * name, then the add-profile button and the create-kid-profile shortcut where the account may add them.
 */
internal fun LazyListScope.profilesItems(
    item: ProfileOverviewItemViewState.Profiles,
    modifier: Modifier,
    onProfileClicked: (Profile) -> Unit,
    onAddProfileClicked: (ProfileFormType, Constraints) -> Unit,
    onAddKidProfileClicked: (Constraints) -> Unit,
) {
    items(item.otherProfiles, key = { it.profile.id.id }) { other ->
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            SmallAvatar(other.toAvatarViewState(), Modifier) { onProfileClicked(other.profile) }
            Gap(8.dp)
            Text(other.name, style = lfvpStyleDictionary.baseTypographyContentLabel.copy(color = Color.White))
        }
    }
    item.addProfile?.let { add ->
        item("create-profile-button") { SmallAddProfile(add.title, Modifier) { onAddProfileClicked(add.type, add.constraints) } }
    }
    item.addKidProfile?.let { add ->
        item("create-kids-profile-button") {
            CreateKidProfileShortcut(add.label, AddKidProfileSize.SMALL) { onAddKidProfileClicked(add.constraints) }
        }
    }
}

@Composable
internal fun ManageProfilesContent(state: ProfileOverviewItemViewState.ManageProfiles, modifier: Modifier, onClick: () -> Unit) {
    Button(text = stringResource(state.title), onClick = onClick, modifier = modifier, style = Style.Secondary)
}

/** The account's e-mail address under its title, and where on the web the account is managed. */
@Composable
internal fun CurrentEmailInformationContent(state: CurrentEmailInformationViewState, dictionary: StyleDictionary) {
    // In the colour that contrasts with the overview's background (ProvideContrastingColor).
    val color = LocalContentColor.current
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(state.title), style = dictionary.baseTypographyTextBoldMedium.copy(color = color))
        state.email?.let { Text(it, style = dictionary.baseTypographyTextRegularSmall.copy(color = color)) }
        Gap(8.dp)
        Text(stringResource(state.webInstructions), style = dictionary.baseTypographyTextRegularSmall.copy(color = color), textAlign = TextAlign.Center)
    }
}

/** The app's version line at the end of the overview. */
@Composable
fun CurrentVersionNumber(
    version: ProfileOverviewItemViewState.CurrentVersionNumber,
    modifier: Modifier,
) {
    val dictionary = lfvpStyleDictionary
    ProvideContrastingColor(dictionary.baseColorUiDark1.color) {
        Text(version.text, modifier = modifier, style = dictionary.baseTypographyTextRegularSmall.copy(color = LocalContentColor.current))
    }
}

/** One profile of a row: its avatar (a tap opens the profile) and its name under it. */
@Composable
private fun ProfileAvatarWithName(profile: ProfileViewState, modifier: Modifier, onProfileClicked: (Profile) -> Unit) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        LargeAvatar(profile.toAvatarViewState()) { onProfileClicked(profile.profile) }
        Gap(8.dp)
        Text(profile.name, style = lfvpStyleDictionary.baseTypographyContentLabel.copy(color = Color.White))
    }
}

/** The medium profiles row: every profile, then the add-profile button and the large create-kid-profile shortcut. */
internal fun LazyListScope.ProfileItem(
    state: ProfileOverviewItemViewState.Profiles,
    onProfileItemClicked: (Profile) -> Unit,
    onAddProfileClicked: (ProfileFormType, Constraints) -> Unit,
    onAddKidProfileClicked: (Constraints) -> Unit,
) {
    items(listOf(state.currentProfile) + state.otherProfiles, key = { it.profile.id.id }) {
        ProfileAvatarWithName(it, Modifier, onProfileItemClicked)
    }
    state.addProfile?.let { add ->
        item("create-profile-button") { LargeAddProfile(add.title) { onAddProfileClicked(add.type, add.constraints) } }
    }
    state.addKidProfile?.let { add ->
        item("create-kids-profile-button") { CreateKidProfileShortcut(add.label, AddKidProfileSize.LARGE) { onAddKidProfileClicked(add.constraints) } }
    }
}

/**
 * The TV profiles row: every profile (the selected one takes the row's focus requester), then the
 * create-kid-profile and add-profile buttons.
 */
internal fun LazyListScope.tvProfileItems(
    profiles: List<ProfileViewState>,
    item: ProfileOverviewItemViewState.Profiles,
    onProfileClicked: (Profile) -> Unit,
    selectedProfileKey: MutableState<String?>,
    focusRequester: FocusRequester,
    onAddKidProfileClicked: (Constraints) -> Unit,
    onAddProfileClicked: (ProfileFormType, Constraints) -> Unit,
) {
    items(profiles, key = { it.profile.id.id }) {
        ProfileAvatarWithName(it, TvProfilesItemFocusModifier(selectedProfileKey, focusRequester, it.profile.id.id), onProfileClicked)
    }
    item.addKidProfile?.let { add ->
        item("create-kids-profile-button") { CreateKidProfileShortcut(add.label, AddKidProfileSize.LARGE) { onAddKidProfileClicked(add.constraints) } }
    }
    item.addProfile?.let { add ->
        item("create-profile-button") { LargeAddProfile(add.title) { onAddProfileClicked(add.type, add.constraints) } }
    }
}
