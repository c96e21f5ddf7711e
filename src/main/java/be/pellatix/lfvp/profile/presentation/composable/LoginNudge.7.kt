package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.room.concurrent.CloseBarrier
import arrow.core.NonEmptyList
import arrow.core.toNonEmptyListOrNull

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.DarkModalDialog
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.LogOffDialog
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.StyledButtonDefaults
import be.pellatix.lfvp.designsystem.StyledTypography
import be.pellatix.lfvp.designsystem.StyledVerticalSpacer
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState

@Composable
fun ProfileButton(
  state: ProfileButtonViewState,
  modifier: Modifier = Modifier,
  onAction: () -> Unit,
) {
  // Phone and tablet get the same state, modifier and callback; only the button styling differs.
  FormFactorAware(
    phone = {
      ProfileButtonPhone(
        state = state,
        modifier = modifier,
        onAction = onAction,
      )
    },
    tablet = {
      ProfileButtonTablet(
        state = state,
        modifier = modifier,
        onAction = onAction,
      )
    },
  )
}

@Composable
private fun ProfileButtonPhone(
  state: ProfileButtonViewState,
  onAction: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Phone uses the secondary small colors, while the tablet variant uses primary colors.
  Button(
    modifier = modifier,
    colors = StyledButtonDefaults.secondarySmallButtonColors(),
    onClick = onAction,
  ) {
    // The icon and label sit 2.dp apart and are centred as a group inside the button.
    Row(
      horizontalArrangement = Arrangement.spacedBy(
        space = 2.dp,
        alignment = Alignment.CenterHorizontally,
      ),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The icon is decorative, since the text next to it carries the meaning.
      Image(painter = painterResource(id = state.icon), contentDescription = null)
      Text(text = stringResource(id = state.text))
    }
  }
}

@Composable
private fun ProfileButtonTablet(
  state: ProfileButtonViewState,
  onAction: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Button(
    modifier = modifier,
    colors = StyledButtonDefaults.primaryButtonColors(),
    onClick = onAction,
  ) {
    Row(
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Image(painter = painterResource(id = state.icon), contentDescription = null)
      StyledVerticalSpacer(height = 8.dp)
      Text(text = stringResource(id = state.text), style = StyledTypography.BodyText)
    }
  }
}

@Composable
fun ProfileDeleteConfirmationDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit,
) {
    val resources = getProfileResourceProvider().profileDeleteConfirmationDialog
    val title = stringResource(R.string.profiles_form_delete_confirm_title)
    val text = stringResource(R.string.profiles_delete_confirm_msg)
    // The confirm label uses the adult-profile removal string whatever kind of profile is being
    // deleted.
    val confirmText = stringResource(R.string.profile_form_remove_adult_profile)
    val cancelText = stringResource(id = R.string.cancel)

    DarkModalDialog(
        onDismiss = onDismiss,
        modifier = modifier,
    ) {
        // The delete confirmation reuses the LogOffDialog layout with delete texts. Both cancel
        // and dismissing the modal call onDismiss; onConfirm is only forwarded, so closing after a
        // confirm is up to the caller.
        LogOffDialog(
            title = title,
            text = text,
            confirmButtonText = confirmText,
            onConfirm = onConfirm,
            cancelButtonText = cancelText,
            onCancel = onDismiss,
        )
    }
}

@Composable
fun ProfileFormScreen(
    // state props
    state: ProfileForm.State,
    // action props
    onAction: () -> Unit,
    onAction1: (ProfileForm.Action.SaveClick) -> Unit,
    onAction2: (String, Int, Int) -> Unit,
    onAction3: (ProfileForm.Action.KidsProfileToggle) -> Unit,
    onAction4: (ProfileForm.Action.AvatarClick) -> Unit,
    onAction5: (ProfileForm.Action.DeleteClick) -> Unit,
    onAction6: (ProfileForm.ChooseAvatar) -> Unit,
    onAction7: (ProfileForm.Action.AvatarSelectionDismiss) -> Unit,
    // modifier props
    modifier: Modifier = Modifier,

    ) {
    // Both layouts get every callback unchanged, so any action added here must be wired into both.
    FormFactorAware(
        phone = {
            ProfileFormScreenPhone(
                state = state,
                onAction = onAction,
                onAction1 = onAction1,
                onAction2 = onAction2,
                onAction3 = onAction3,
                onAction4 = onAction4,
                onAction5 = onAction5,
                onAction6 = onAction6,
                onAction7 = onAction7,
                modifier = modifier,
            )
        },
        tablet = {
            ProfileFormScreenTablet(
                state = state,
                onAction = onAction,
                onAction1 = onAction1,
                onAction2 = onAction2,
                onAction3 = onAction3,
                onAction4 = onAction4,
                onAction5 = onAction5,
                onAction6 = onAction6,
                onAction7 = onAction7,
                modifier = modifier,
            )
        }
    )
}

/**
 * text is a string resource ID, not literal text.
 */
@Composable
fun ProfileLink(
    text: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val styleDictionary: StyleDictionary = getLfvpStyleDictionary()
    // The link has no fixed color; it takes the color that ProvideContrastingColor supplies for
    // baseColorUiDark1.
    ProvideContrastingColor(
        color = styleDictionary.baseColorUiDark1,
        content = {
            Text(
                text = stringResource(id = text),
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.clickable(onClick = onClick),
            )
        },
    )
}

@Composable
fun ProfileOverviewItems(
    itemsViewState: NonEmptyList<ProfileOverviewItemViewState>,
    onAction: (String) -> Unit,
    onAction1: () -> Unit,
    onAction2: (ProfileOverviewItemViewState.MyProfile) -> Unit,
    onAction3: () -> Unit,
    onAction4: (ProfileOverviewItemViewState.Language) -> Unit,
    onAction5: () -> Unit,
    onAction6: () -> Unit,
    onAction7: (String, Int) -> Unit,
    onAction8: (ProfileOverviewItemViewState.SingleDeviceLoggedIn) -> Unit,
    onAction9: (String, Int, Boolean) -> Unit,
    onAction10: (String) -> Unit,
    onAction11: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The log-off dialog's visibility lives here, not in the caller: items only set it through
    // onLogOffClick. With remember rather than rememberSaveable, an open dialog is not restored
    // after the activity is recreated.
    val showLogOffDialog = remember { mutableStateOf(false) }
    // One requester for the whole list, handed to the first item only, so there is a single target
    // for initial focus.
    val focusRequester = remember { FocusRequester() }

    // The same value pads the list on all sides and is passed to each item as spacing, keeping
    // both in step.
    val contentPadding = 16.dp
    LazyColumn(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(contentPadding),
    ) {
        // Each item's position in this list decides focus: only index 0 gets the shared focus
        // requester, so reordering the items moves initial focus.
        itemsIndexed(items = itemsViewState.toNonEmptyListOrNull()?.all.orEmpty()) { index, itemViewState ->
            ProfileOverviewItem(
                state = itemViewState,
                onAction = onAction,
                onAction1 = onAction1,
                onAction2 = onAction2,
                onAction3 = onAction3,
                onAction4 = onAction4,
                onAction5 = onAction5,
                onAction6 = onAction6,
                onAction7 = onAction7,
                onAction8 = onAction8,
                onAction9 = onAction9,
                onAction10 = onAction10,
                onLogOffClick = { showLogOffDialog.value = true },
                mainItemFocusRequester = if (index == 0) focusRequester else null,
                spacing = contentPadding,
            )
        }
    }

    // Cancel clears the flag; confirming is handed to onAction11, and the flag is not reset here.
    if (showLogOffDialog.value) {
        LogOffDialog(
            onCancel = { showLogOffDialog.value = false },
            onConfirm = onAction11,
        )
    }
}

@Composable
fun ProfileOverviewProfilesItem(
    profiles: ProfileOverviewItemViewState.Profiles,
    onAction: (String) -> Unit,
    onAction1: (String, Int) -> Unit,
    modifier: Modifier,
    onAction2: (String, Int, Boolean) -> Unit,
    onAction3: (String) -> Unit,
) {
    // Only the tablet variant receives onAction2; the phone and landscape variants get the other
    // callbacks only.
    FormFactorAware(
        phone = {
            ProfilesOverviewItemPhone(
                profiles = profiles,
                onAction = onAction,
                modifier = modifier,
                onAction1 = onAction1,
                onAction3 = onAction3,
            )
        },
        {
            // This lambda is passed by position, so it binds to FormFactorAware's second
            // parameter; reordering that signature or these arguments changes which layout it
            // fills.
            ProfilesOverviewItemPhoneLandscape(
                profiles = profiles,
                onAction = onAction,
                modifier = modifier,
                onAction1 = onAction1,
                onAction3 = onAction3,
            )
        },
        tablet = {
            ProfilesOverviewItemTablet(
                profiles = profiles,
                onAction = onAction,
                onAction1 = onAction1,
                onAction3 = onAction3,
                modifier = modifier,
                onAction2 = onAction2,
            )
        },
    )
}

/**
 * Only the loading flag is the Crossfade key. Moving from one loaded state to another does not
 * fade and just updates in place. During a fade, both slots read the latest state, so the outgoing
 * slot may get a state that no longer matches its isLoading.
 */
@Composable
fun ProfileSwitcherScreen(
    state: ProfileSwitcherViewState,
    barrier: CloseBarrier,
    onAction: (String, Int, Boolean, Boolean) -> Unit,
    onAction1: (String, Int) -> Unit,
    onAction2: (String, Int, Boolean) -> Unit,
    onAction3: () -> Unit,
    onAction4: (String) -> Unit,
    onAction5: (String, Int, Boolean) -> Unit,
    onAction6: (String) -> Unit,
    onAction7: () -> Unit,
    onAction8: () -> Unit,
    onAction9: (String) -> Unit,
    modifier: Modifier,
) {
    // Cross-fades between the loading state and the loaded content
    Crossfade(
        targetState = state is ProfileSwitcherViewState.Loading,
        label = "",
    ) { isLoading ->
        ProfileSwitcherContent(
            isLoading = isLoading,
            modifier = modifier,
            state = state,
            barrier = barrier,
            onAction = onAction,
            onAction1 = onAction1,
            onAction2 = onAction2,
            onAction3 = onAction3,
            onAction4 = onAction4,
            onAction5 = onAction5,
            onAction6 = onAction6,
            onAction7 = onAction7,
            onAction8 = onAction8,
            onAction9 = onAction9,
        )
    }
}
