package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.rememberIsTouchExplorationEnabled
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState

fun tvProfileDatePickerLambda11(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

fun tvProfileDatePickerLambda14(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

@Composable
fun TvProfileFormScreen(
    state: ProfileForm.State,
    onNicknameChanged: (String) -> Unit,
    onBirthDateChanged: (Int, Int, Int) -> Unit,
    onGenderSelected: (Gender) -> Unit,
    onCurrentProfileLanguageChanged: (Language) -> Unit,
    onBackPressed: (() -> Unit) -> Unit,
    onSave: (() -> Unit) -> Unit,
    onCancel: (() -> Unit) -> Unit,
    onDismiss: () -> Unit,
) {
    val styleDictionary = lfvpStyleDictionary

    val backgroundColor = styleDictionary.baseColorUiDark1.color

    // Saved so an open picker stays open across configuration changes.
    val showDatePicker = rememberSaveable { mutableStateOf(false) }

    val nicknameFocusRequester = remember { FocusRequester() }

    ProvideContrastingColor(backgroundColor) {
        TvProfileFormScreenContent(backgroundColor = backgroundColor, state = state,
            showDatePicker = showDatePicker, onDismiss = onDismiss,
            styleDictionary = styleDictionary, onNicknameChanged = onNicknameChanged,
            onBirthDateChanged = onBirthDateChanged, onGenderSelected = onGenderSelected,
            onCurrentProfileLanguageChanged = onCurrentProfileLanguageChanged,
            onBackPressed = onBackPressed, nicknameFocusRequester = nicknameFocusRequester,
            onSave = onSave, onCancel = onCancel)
    }
}

@Composable
fun TvProfilesItem(
    item: ProfileOverviewItemViewState.Profiles,
    onProfileClicked: (ProfileOverviewItemViewState.Profiles.ProfileViewState) -> Unit,
    onSelect: (ProfileOverviewItemViewState.Profiles.ProfileViewState, Boolean) -> Unit,
    onEditPinClicked: (ProfileOverviewItemViewState.Profiles.ProfileViewState) -> Unit,
    modifier: Modifier,
    onLogout: (String, Boolean, () -> Unit) -> Unit
) {
    // The current profile is always first, so it is the default selection.
    val profiles = listOf(item.currentProfile) + item.otherProfiles

    val focusRequester = remember { FocusRequester() }

    // The selected key is saved, so it survives configuration changes.
    val selectedProfileKey = rememberSaveable("selected_profile_item") {
        mutableStateOf<String?>(profiles.firstOrNull()?.id)
    }

    LazyRow(modifier = modifier.fillMaxWidth().focusProperties {
        // Entering the row moves focus to the selected profile
        enter = { focusRequester }
    }.padding(top = 60.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(
            16.dp,
            Alignment.CenterHorizontally
        )
    ) {
        tvProfileItems(
            profiles = profiles,
            item = item,
            onProfileClicked = onProfileClicked,
            onLogout = onLogout,
            selectedProfileKey = selectedProfileKey,
            focusRequester = focusRequester,
            onEditPinClicked = onEditPinClicked,
            onSelect = onSelect
        )
    }

    // Runs once after the row is first composed, giving the selected profile initial focus.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

@Composable
fun TvProfilesItemFocusModifier(
    selectedProfileKey: MutableState<String?>,
    focusRequester: FocusRequester,
    profile: String?
): Modifier {
    // Only the selected profile carries the requester, and any item that gains focus records
    // itself as selected, so re-entering the row lands on the last focused profile.
    return if (profile == selectedProfileKey.value) {
        Modifier.focusRequester(focusRequester)
    } else {
        Modifier
    }.onFocusEvent { if (it.isFocused) selectedProfileKey.value = profile }
}

@Composable
fun TvUpDownSelector(
    items: List<UpDownSelectorItem>,
    selectedId: Any?,
    onSelected: (Any?) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
    useContentScale: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val index = items.indexOfFirst { it.id == selectedId }

    // While the fallback below is pending, index 0 is shown and used as the base for up/down
    // moves, so a missing id behaves like the first item.
    val index2 = index.coerceAtLeast(0)

    // The selected id is not in the list: fall back to the first item
    if (index == -1) {
        // Keyed on Unit, this runs once while the id stays missing; with an empty list nothing is
        // selected.
        LaunchedEffect(Unit) {
            items.firstOrNull()?.let { onSelected(it.id) }
        }
    }

    val isTouchExplorationEnabled = rememberIsTouchExplorationEnabled()
    // With touch exploration on, the click and key handlers are left off and changes arrive
    // through onIndexChanged instead.
    val composed = if (!isTouchExplorationEnabled.value) {

        val clickable = modifier.clickable(interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )

        // Moving up from the first item or down from the last finds no item, so the key press is
        // consumed but nothing changes.
        val onKeyUp: () -> Unit = { items.getOrNull(index2 - 1)?.let { onSelected(it.id) } }
        val onKeyDown: () -> Unit = { items.getOrNull(index2 + 1)?.let { onSelected(it.id) } }

        clickable.composed {
            onKeyEvent { event ->
                when {
                    // Only key-down acts, so one press moves one step; returning true keeps
                    // Up/Down from moving focus out of the selector.
                    event.type != KeyEventType.KeyDown -> false
                    event.key == Key.DirectionUp -> {
                        onKeyUp()
                        true
                    }
                    event.key == Key.DirectionDown -> {
                        onKeyDown()
                        true
                    }
                    else -> false
                }
            }
        }
    } else {
        modifier
    }

    // Each change reported by the selector both selects the id and triggers the click action.
    val onIndexChanged: (Any?) -> Unit = { id ->
        onSelected(id)
        onClick()
    }

    UpDownSelector(
        index2,
        items,
        onIndexChanged,
        composed,
        useContentScale,
        interactionSource
    )
}
