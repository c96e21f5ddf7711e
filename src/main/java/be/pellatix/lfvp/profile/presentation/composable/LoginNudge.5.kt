package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FocusLaunchedEffect
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LargeAvatar
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.SmallBox
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.clickableDebounced
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun LargeEditableAvatar(
    state: LargeEditableAvatarViewState,
    onClick: () -> Unit,
    modifier: Modifier,
    requester: FocusRequester = remember { FocusRequester() },
    onEditClick: () -> Unit,
) {
    // Each child gets its own interaction source so the focus of each can be tracked separately.
    val avatarInteractionSource = remember { MutableInteractionSource() }
    val avatarIsFocused by avatarInteractionSource.collectIsFocusedAsState()
    val editButtonInteractionSource = remember { MutableInteractionSource() }
    val editButtonIsFocused by editButtonInteractionSource.collectIsFocusedAsState()
    // Counts the pair as focused while either the avatar or the pen has focus, so moving focus
    // between them keeps the pen shown. derivedStateOf only triggers recomposition when the
    // combined value flips.
    val groupIsFocused by remember {
        derivedStateOf {
            avatarIsFocused || editButtonIsFocused
        }
    }
    // focusRestorer sends focus back to the child that last held it when focus re-enters.
    // focusGroup makes the avatar and pen move as one focus unit.
    Column(
        modifier = modifier
            .focusRestorer()
            .focusGroup()
            .semantics {
                // Reports this column to accessibility services as a one-cell item at row 1,
                // column 0 of a collection.
                collectionItemInfo =
                    CollectionItemInfo(rowIndex = 1, rowSpan = 1, columnIndex = 0, columnSpan = 1)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LargeAvatar(
            state = state.avatarViewState,
            interactionSource = avatarInteractionSource,
            onClick = onClick,
            modifier = Modifier
                .focusRequester(requester)
        )

        Gap(height = 13.dp)

        if (state.canEdit) {
            val avatarResources = profileResourceProvider.avatar
            // The edit icon is only shown while the avatar group has focus.
            val isIconVisible = groupIsFocused
            IconButton(
                iconResId = R.drawable.ic_streamz_pen,
                style = Style.Transparent,
                size = Size.Small,
                isFocused = groupIsFocused,
                interactionSource = editButtonInteractionSource,
                onClick = onEditClick,
                modifier = Modifier
                    .semantics {
                        // The pen stays laid out and focusable while hidden, so the column does
                        // not change height when focus arrives. When it is not drawn, it is also
                        // removed from accessibility so screen readers do not announce an
                        // invisible button.
                        if (!isIconVisible) invisibleToUser()
                    }
                    .drawWithContent {
                        // Only drawing is skipped, so its size still counts in layout.
                        if (isIconVisible) drawContent()
                    }
            )
        }
    }
}

@Composable
fun LoginNudge(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Remembered so the same requester survives recomposition; a new instance would no longer be
    // attached to the Column.
    val loginNudgeFocusRequester = remember { FocusRequester() }
    Column(
        modifier = modifier.focusRequester(loginNudgeFocusRequester),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Button(
            text = stringResource(id = R.string.login_here),
            size = Size.Medium,
            style = Style.Primary,
            hasFullyRoundedCorners = true,
            onClick = onClick,
        )
    }

    // The requester is the one attached to the Column above, so both must keep using the same
    // instance.
    FocusLaunchedEffect(focusRequester = loginNudgeFocusRequester)
}

@Composable
fun ManageProfiles(
    state: ProfileOverviewItemViewState.ManageProfiles,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    ProvideContrastingColor(color = lfvpStyleDictionary.baseColorUiDark1) {
        ManageProfilesContent(state = state, onClick = onClick)
    }
}

@Composable
fun MediumProfilesItem(
    state: ProfileOverviewItemViewState.Profiles,
    onLongItemClick: (ProfileOverviewItemViewState) -> Unit,
    modifier: Modifier,
    onItemTrayToggle: (ProfileOverviewItemViewState, Boolean) -> Unit,
    onItemClick: (ProfileOverviewItemViewState) -> Unit,
) {
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = 64.dp,
                bottom = 16.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(
            16.dp,
            alignment = Alignment.CenterHorizontally
        ),
    ) {
        ProfileItem(
            state = state,
            onItemClick = onItemClick,
            onLongItemClick = onLongItemClick,
            onItemTrayToggle = onItemTrayToggle,
        )
    }
}

@Composable
fun MobileProfileButton(
    state: ProfileButtonViewState,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val styleDictionary = lfvpStyleDictionary
    val avatarSize = 24.dp
    SmallBox(
        modifier = modifier
            .clickableDebounced(onClick = onClick)
            .semantics(mergeDescendants = true) { }
            .sizeIn(maxWidth = 480.dp)
            .fillMaxWidth(),
    ) {
        ProfileButtonContent(
            avatarSize = avatarSize,
            state = state,
            styleDictionary = styleDictionary,
        )
    }
}

@Composable
fun MobileProfileFormScreen(
    state: ProfileForm.State,
    onNameChange: (String) -> Unit,
    onDobChange: (Int, Int, Int) -> Unit,
    onGenderSelectChange: (String) -> Unit,
    onPinChange: (String) -> Unit,
    onConfirmPinChange: (String) -> Unit,
    onKidsProfileChange: (Boolean) -> Unit,
    onFormSubmit: (ProfileForm.State) -> Unit,
    onBack: () -> Unit,
) {
    val styleDictionary = lfvpStyleDictionary
    val strings = profileResourceProvider.form
    // The same color is given to ProvideContrastingColor and the content, so text contrast matches
    // the painted background.
    val backgroundColor = styleDictionary.baseColorUiDark1.color
    ProvideContrastingColor(color = backgroundColor) {
        MobileProfileFormContent(
            backgroundColor = backgroundColor,
            state = state,
            strings = strings,
            styleDictionary = styleDictionary,
            onBack = onBack,
            onNameChange = onNameChange,
            onDobChange = onDobChange,
            onGenderSelectChange = onGenderSelectChange,
            onPinChange = onPinChange,
            onConfirmPinChange = onConfirmPinChange,
            onKidsProfileChange = onKidsProfileChange,
            onFormSubmit = onFormSubmit,
        )
    }
}
