package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LargeAvatar
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState

@Composable
fun BlockingLoadingIndicator(color: Color, modifier: Modifier = Modifier) {
    // Fills the screen, dims what lies below at 80% opacity and takes all clicks before the
    // caller's modifier is added, so anything the caller passes applies inside this blocking
    // layer.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable { /* Swallows clicks so the content underneath can't be reached */ }
            .background(color = color.copy(alpha = 0.8f), shape = RectangleShape)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun ColorStep(
    state: ProfileForm.State,
    onSelectColor: (colorId: Int) -> Unit,
    modifier: Modifier = Modifier,
    firstItemRequester: FocusRequester,
) {
    // The 320dp minimum width comes before the caller's modifier. Since columns is Int.MAX_VALUE,
    // the picker is never given a column count lower than the number of colours.
    AvatarColorPicker(
        state = AvatarColorPickerState(
            currentColorId = state.colorId,
            availableColors = state.availableColors,
        ),
        onSelectColor = onSelectColor,
        modifier = Modifier
            .widthIn(min = 320.dp)
            .then(modifier),
        firstItemRequester = firstItemRequester,
        columns = Int.MAX_VALUE,
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    )
}

@Composable
fun CompactProfilesItem(
    item: ProfileOverviewItemViewState.Profiles,
    onHeaderClicked: (profile: ProfileData) -> Unit,
    modifier: Modifier,
    onEditClicked: (profile: ProfileData, index: Int) -> Unit,
    onAddClicked: (item: ProfileOverviewItemViewState.Profiles) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The data-saver badge is left off the large header avatar. Clicking it reports the
        // current profile.
        LargeAvatar(
            state = item.currentProfile.toAvatarViewState(showDataSaverIcon = false),
            onClicked = { onHeaderClicked(item.currentProfile) }
        )
        Gap(16.dp)
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // Profile clicks in the row reuse onHeaderClicked, and the modifier given to this
            // Column is also passed to the row items.
            profilesItems(
                item = item,
                modifier = modifier,
                onProfileClicked = onHeaderClicked,
                onAddClicked = onAddClicked,
                onEditClicked = onEditClicked
            )
        }
    }
}
