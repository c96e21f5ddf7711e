package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.garnolin.streamz.R
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.presentation.domain.CurrentProfile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewListViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import be.pellatix.lfvp.profile.presentation.domain.QuestionAnswer

/**
 * The profile overview tab: the profiles, then the account items in the order the provider gave
 * them, and the kids zone dialogs on top.
 */
@Composable
fun ProfileScreen(
    listState: ProfileOverviewListViewState,
    onProfileClicked: (Profile) -> Unit,
    onSettingsIconClicked: () -> Unit,
    onExternalLinkClicked: (String) -> Unit,
    onLoginClicked: () -> Unit,
    onSubscriptionManagementClicked: (Subscriptions) -> Unit,
    onManageProfilesClicked: () -> Unit,
    onPrivacyClicked: () -> Unit,
    onCreateProfileClicked: (ProfileFormType, Constraints) -> Unit,
    onCreateKidsProfileClicked: (Constraints) -> Unit,
    onEditProfileClicked: (ProfileViewState) -> Unit,
    onLogOffClicked: () -> Unit,
    onWrongCodeTryAgainClicked: (SelectedProfile) -> Unit,
    onWrongCodeCancelClicked: () -> Unit,
    onMathCodeSubmitted: (QuestionAnswer, String, String) -> Boolean,
    onCorrectMathCodeEntered: (ProfileOverviewListViewState.Items.MathCodeDialog) -> Unit,
    onWrongMathCodeEntered: (ProfileOverviewListViewState.Items.MathCodeDialog) -> Unit,
    onMathCodeDismissRequest: (ProfileOverviewListViewState.Items.MathCodeDialog) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (listState !is ProfileOverviewListViewState.Items) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator(color = Color.White) }
        return
    }
    // With remember rather than rememberSaveable, an open log-off dialog is not restored after the
    // activity is recreated.
    val showLogOffDialog = remember { mutableStateOf(false) }
    LazyColumn(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(listState.items.all) { item ->
            when (item) {
                is ProfileOverviewItemViewState.Profiles -> ProfilesItem(
                    item, onProfileClicked, onEditProfileClicked, onCreateProfileClicked, onCreateKidsProfileClicked,
                )
                is ProfileOverviewItemViewState.ManageProfiles -> ProfileRow(stringResource(item.title), onManageProfilesClicked)
                is CurrentProfile.Static -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.profile_account_title), color = Color.White, fontSize = 18.sp)
                    item.email?.let { Text(it, color = Color.White) }
                    Text(stringResource(R.string.profile_account_web_redrection_tv), color = Color.Gray, fontSize = 12.sp)
                }
                is ProfileOverviewItemViewState.CurrentSubscription -> ProfileRow(
                    stringResource(item.title) + if (item.currentSubscriptionName.isEmpty()) "" else ": " + item.currentSubscriptionName,
                ) { onSubscriptionManagementClicked(item.subscriptions) }
                is ProfileOverviewItemViewState.Settings -> ProfileRow(stringResource(item.title), onSettingsIconClicked)
                is ProfileOverviewItemViewState.LogOff -> ProfileRow(stringResource(item.title)) { showLogOffDialog.value = true }
                is ProfileOverviewItemViewState.LogIn -> LoginNudge(onClick = onLoginClicked)
                is ProfileOverviewItemViewState.PrivacyWallSettings -> ProfileLink(item.title, onClick = onPrivacyClicked)
                is ProfileOverviewItemViewState.Url -> ProfileLink(item.title) { onExternalLinkClicked(item.url) }
                is ProfileOverviewItemViewState.CurrentVersionNumber -> Text(item.text, color = Color.Gray, fontSize = 12.sp)
            }
        }
    }
    // Cancel clears the flag; confirming hands over to onLogOffClicked.
    if (showLogOffDialog.value) {
        AlertDialog(
            onDismissRequest = { showLogOffDialog.value = false },
            title = { Text(stringResource(R.string.signoff_popup)) },
            text = { Text(stringResource(R.string.logout_popup_confirmation)) },
            confirmButton = {
                TextButton(onClick = { showLogOffDialog.value = false; onLogOffClicked() }) { Text(stringResource(R.string.signoff)) }
            },
            dismissButton = { TextButton(onClick = { showLogOffDialog.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    listState.mathCodeDialog?.let { dialog ->
        MathCodeDialog(
            onMathCodeSubmitted = onMathCodeSubmitted,
            onCorrectMathCodeEntered = { onCorrectMathCodeEntered(dialog) },
            onWrongMathCodeEntered = { onWrongMathCodeEntered(dialog) },
            onDismissRequest = { onMathCodeDismissRequest(dialog) },
        )
    }
    listState.wrongCodeDialogViewState?.let { wrongCode ->
        AlertDialog(
            onDismissRequest = onWrongCodeCancelClicked,
            text = { Text(stringResource(R.string.kids_switch_wrong_answer)) },
            // Stay keeps the kids zone; try again asks a new maths code for the same profile.
            confirmButton = { TextButton(onClick = onWrongCodeCancelClicked) { Text(stringResource(R.string.kid_switch_adult_popup_stay)) } },
            dismissButton = {
                TextButton(onClick = { onWrongCodeTryAgainClicked(wrongCode.selectedProfile) }) { Text(stringResource(R.string.try_again)) }
            },
        )
    }
}

@Composable
private fun ProfilesItem(
    item: ProfileOverviewItemViewState.Profiles,
    onProfileClicked: (Profile) -> Unit,
    onEditProfileClicked: (ProfileViewState) -> Unit,
    onCreateProfileClicked: (ProfileFormType, Constraints) -> Unit,
    onCreateKidsProfileClicked: (Constraints) -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The current profile opens its form when it may be edited.
        ProfileAvatar(item.currentProfile, size = 96) {
            if (item.currentProfile.canEdit) onEditProfileClicked(item.currentProfile)
        }
        Spacer(Modifier.height(16.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            items(item.otherProfiles, key = { it.profile.id.id }) { other ->
                ProfileAvatar(other, size = 64) { onProfileClicked(other.profile) }
            }
        }
        item.addProfile?.let { add ->
            ProfileRow(add.title) { onCreateProfileClicked(add.type, add.constraints) }
        }
        item.addKidProfile?.let { add ->
            ProfileRow(add.label) { onCreateKidsProfileClicked(add.constraints) }
        }
    }
}

@Composable
private fun ProfileAvatar(state: ProfileViewState, size: Int, onClick: () -> Unit) {
    // parseColor throws on a colour string it cannot read, so both must be valid.
    val brush = remember(state.color) {
        Brush.horizontalGradient(
            listOf(Color(android.graphics.Color.parseColor(state.color.start)), Color(android.graphics.Color.parseColor(state.color.end))),
        )
    }
    Column(modifier = Modifier.clickable(onClick = onClick).padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.size(size.dp).clip(CircleShape).background(brush), contentAlignment = Alignment.Center) {
            Text(state.firstChar, color = Color.White, fontSize = (size / 2.4).sp)
        }
        Spacer(Modifier.height(8.dp))
        Text(state.name, color = Color.White)
    }
}

@Composable
private fun ProfileRow(text: String, onClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
        Text(text, color = Color.White, fontSize = 16.sp)
    }
}
