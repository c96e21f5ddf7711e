package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.profile.presentation.domain.QuestionAnswer
import be.pellatix.lfvp.profile.presentation.domain.firstLetterOrNull

/**
 * "Who's watching": the account's profiles in a row, each an avatar in its colours with its name.
 * Only the loading flag is the Crossfade key, so a new list of profiles updates in place.
 */
@Composable
fun ProfileSwitcherScreen(
    uiState: ProfileSwitcherViewState,
    onProfileSelected: (Profile) -> Unit,
    onSwitchPlatformsClick: () -> Unit,
    onBackPressed: (Boolean) -> Unit,
    onMathCodeSubmitted: (QuestionAnswer, String, String) -> Boolean,
    onCorrectMathCodeEntered: (ProfileSwitcherViewState.Profiles.MathCodeDialog) -> Unit,
    onWrongMathCodeEntered: () -> Unit,
    onMathCodeDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Leaving the kids zone for a grown-up profile asks for the maths code first.
    (uiState as? ProfileSwitcherViewState.Profiles)?.mathCodeDialog?.let { dialog ->
        MathCodeDialog(
            onMathCodeSubmitted = onMathCodeSubmitted,
            onCorrectMathCodeEntered = { onCorrectMathCodeEntered(dialog) },
            onWrongMathCodeEntered = onWrongMathCodeEntered,
            onDismissRequest = onMathCodeDismissRequest,
        )
    }
    Crossfade(targetState = uiState is ProfileSwitcherViewState.Loading, label = "") { isLoading ->
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            if (isLoading || uiState !is ProfileSwitcherViewState.Profiles) {
                CircularProgressIndicator(color = Color.White)
            } else {
                ProfileSwitcherContent(uiState, onProfileSelected, onSwitchPlatformsClick, onBackPressed)
            }
        }
    }
}

@Composable
private fun ProfileSwitcherContent(
    state: ProfileSwitcherViewState.Profiles,
    onProfileSelected: (Profile) -> Unit,
    onSwitchPlatformsClick: () -> Unit,
    onBackPressed: (Boolean) -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        if (state.showBackButton) {
            TextButton(onClick = { onBackPressed(true) }) { Text("<", color = Color.White) }
        }
        Text(
            text = stringResource(state.title),
            color = Color.White,
            fontSize = 28.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(32.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            items(state.profiles.all, key = { it.id.id }) { profile ->
                ProfileSwitcherItem(profile, onClick = { onProfileSelected(profile) })
            }
        }
        if (state.showManageProfilesButton) {
            Spacer(Modifier.height(32.dp))
            TextButton(onClick = onSwitchPlatformsClick) {
                Text(stringResource(state.manageProfilesButtonText), color = Color.White)
            }
        }
    }
}

@Composable
private fun ProfileSwitcherItem(profile: Profile, onClick: () -> Unit) {
    // parseColor throws on a colour string it cannot read, so both must be valid.
    val brush = remember(profile.color) {
        Brush.horizontalGradient(
            listOf(
                Color(android.graphics.Color.parseColor(profile.color.start)),
                Color(android.graphics.Color.parseColor(profile.color.end)),
            )
        )
    }
    Column(
        modifier = Modifier.clickable(onClick = onClick).padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(96.dp).clip(CircleShape).background(brush),
            contentAlignment = Alignment.Center,
        ) {
            Text(profile.name.firstLetterOrNull() ?: profile.name.take(1), color = Color.White, fontSize = 40.sp)
        }
        Spacer(Modifier.height(12.dp))
        Text(profile.name, color = Color.White)
    }
}
