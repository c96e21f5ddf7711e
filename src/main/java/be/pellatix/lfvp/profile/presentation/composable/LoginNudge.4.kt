package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.testTag
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.LocalWindowInformation
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm

@Composable
fun GenderSelector(
    state: GenderSelectorViewState,
    onSelected: (GenderSelectorViewState.GenderViewState) -> Unit,
    modifier: Modifier,
    requester: FocusRequester = remember { FocusRequester() },
) {
    val columns = state.genders
    val windowInformation = LocalWindowInformation.current
    // Wider than 320 lays the genders out side by side in equal shares; 320 or below stacks them
    // full width.
    if (windowInformation.width.value > 320 ) {
        Row(
            modifier = modifier
                .semantics (mergeDescendants = false) {},
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Test tags carry the item's index, so tags follow the order of `state.genders`.
            columns.forEachIndexed { index, state ->
                GenderSelectionItem(
                    state = state,
                    onSelected = onSelected,
                    modifier = Modifier
                        .weight(1f)
                        // Only the first item receives the initial focus
                        .then(if (index == 0) Modifier.focusRequester(requester = requester) else Modifier)
                        .testTag("profile_form_gender_$index")
                )
            }
        }
    } else {

        Column(
            modifier = modifier
                .semantics (mergeDescendants = false) {},
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            columns.forEachIndexed { index, state ->
                GenderSelectionItem(
                    state = state,
                    onSelected = onSelected,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .testTag("profile_form_gender_$index")
                )
            }
        }
    }
}

@Composable
fun GenderStep(state: ProfileForm.State, onSelected: (Gender) -> Unit, onClose: () -> Unit, modifier: Modifier = Modifier, requester: FocusRequester) {
    val genderDict: Map<Gender, Int> = state.labels.genderDict
    // Each map value is a string resource id, resolved to its label here.
    val list = genderDict.map {
        UpDownSelectorItem(
            item = it.key,
            text = stringResource(it.value)
        )
    }
    // Width is capped at 320.dp and fills the space up to that cap.
    TvUpDownSelector(items = list,  modifier = modifier
        .widthIn(max= 320.dp).fillMaxWidth(1f)
        .focusRequester(requester = requester),
        onSelected = { onSelected(it) },
        selected = state.gender,
        onClose = onClose
    )
}


@Composable
fun KidChangeSwitch(
    checked: Boolean,
    enabled: Boolean,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onCheckedChange: (Boolean) -> Unit,
) {
    val profileResourceProvider = getProfileResourceProvider().kidChangeSwitch
    val switchLabel = stringResource(R.string.profiles_form_child)
    val switchModifier = modifier
        .clearAndSetSemantics {
            contentDescription = switchLabel
            toggleableState = ToggleableState(checked)
            onClick {
                // Passes the inverse of the current state, as a tap would; returning true reports
                // the action as handled.
                onCheckedChange(!checked)
                true
            }
        }
    // Both form factors get the same semantics modifier and interaction source.
    FormFactorAware(
        compact = {
            kidChangeSwitchCompact(
                modifier = switchModifier,
                checked = checked,
                enabled = enabled,
                onCheckedChange = onCheckedChange,
                interactionSource = interactionSource,
            )
        },
        tv = {
            kidChangeSwitchTv(
                modifier = switchModifier,
                checked = checked,
                enabled = enabled,
                onCheckedChange = onCheckedChange,
                interactionSource = interactionSource,
            )
        }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun KidsChangeCheckbox(
    checked: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource,
    size: Dp,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Turning off minimum touch-target enforcement and the ripple lets the checkbox take exactly
    // `size` with no extra padding or press effect.
    CompositionLocalProvider (
        LocalMinimumInteractiveComponentEnforcement provides false,
        LocalRippleConfiguration provides null,
    ) {
        kidsChangeCheckboxContent(
            enabled = enabled,
            checked = checked,
            interactionSource = interactionSource,
            onCheckedChange = onCheckedChange,
            size = size,
        )
    }
}
