package be.pellatix.lfvp.settings.presentation.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.SmallBox
import be.pellatix.lfvp.designsystem.Toolbar
import be.pellatix.lfvp.designsystem.ToolbarLayoutConfig
import be.pellatix.lfvp.designsystem.focusBorder
import be.pellatix.lfvp.designsystem.indications.ScaleInteractionStates
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.scaleIndication
import be.pellatix.lfvp.designsystem.testTag
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.settings.presentation.SettingsViewState.Mobile
import be.pellatix.lfvp.settings.presentation.SettingsViewState.Tv

@Composable
fun SettingsScreen(
    state: SettingsViewState,
    onBackClick: () -> Unit,
    onItemClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
    onToggle: (SettingsSwitchViewState) -> Unit,
    onSelectionChange: (String, String, Boolean) -> Unit,
    onLogoutClick: () -> Unit,
    modifier: Modifier,
) {
    ProvideContrastingColor(lfvpStyleDictionary.baseColorBackground) {
        when (state) {
            is Mobile -> MobileSettingsScreen(
                modifier,
                onBackClick,
                state,
                onToggle,
                onSelectionChange,
                onItemClick,
                onLinkClick,
                onLogoutClick,
            )
            is Tv -> TvSettingsScreen(modifier, onBackClick, state, onToggle, onLogoutClick)
        }
    }
}

@Composable
private fun MobileSettingsScreen(
    modifier: Modifier,
    onBackClick: () -> Unit,
    state: Mobile,
    onToggle: (SettingsSwitchViewState) -> Unit,
    onSelectionChange: (String, String, Boolean) -> Unit,
    onItemClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
    onLogoutClick: () -> Unit,
) {
    Box(modifier = modifier) {
        val titleRes = settingsResourceProvider.title
        val horizontalPadding = 16.dp
        val config = ToolbarLayoutConfig.defaults(horizontalPadding = horizontalPadding)
        Toolbar(
            {
                title(titleRes)
                navigationClick(onBackClick)
            },
            layoutConfig = config,
        ) {
            SettingsList(
                state = state,
                horizontalPadding = horizontalPadding,
                modifier = modifier,
                onLogoutClick = onLogoutClick,
                onToggle = onToggle,
                onItemClick = onItemClick,
                onLinkClick = onLinkClick,
                onSelectionChange = onSelectionChange,
            )
        }
    }
}

@Composable
private fun TvSettingsScreen(
    modifier: Modifier,
    onBackClick: () -> Unit,
    state: Tv,
    onToggle: (SettingsSwitchViewState) -> Unit,
    onLogoutClick: () -> Unit,
) {
    Box(modifier = modifier) {
        val titleRes = settingsResourceProvider.title
        // The same padding goes to the toolbar layout and the list, so both share one horizontal
        // inset: 232dp on TV against 16dp on mobile.
        val horizontalPadding = 232.dp
        val config = ToolbarLayoutConfig.defaults(horizontalPadding = horizontalPadding)
        Toolbar(
            { title(titleRes) },
            layoutConfig = config,
        ) {
            TvSettingsList(
                state = state,
                onBackClick = onBackClick,
                modifier = modifier,
                horizontalPadding = horizontalPadding,
                onToggle = onToggle,
                onLogoutClick = onLogoutClick,
            )
        }
    }
}

@Composable
fun LazyItemScope.SectionTitle(@StringRes titleRes: Int) {
    // Equal 14dp gaps above and below the title set each section apart in the list.
    Gap(14.dp)

    androidx.compose.material.Text(
        text = stringResource(id = titleRes),
        style = lfvpStyleDictionary.baseTypographyTitleLevel11,
        modifier = Modifier
            .animateItem(),
    )

    Gap(14.dp)
}

@Composable
fun SettingsToggle(
    state: SettingsSwitchViewState,
    onToggle: (SettingsSwitchViewState) -> Unit,
    modifier: Modifier
) {
    val styleDictionary = lfvpStyleDictionary
    // With a description, the label and caption stack up, so the content is pinned to the top
    // instead of centred.
    val alignment =
        if (state.description == null) Alignment.CenterVertically else Alignment.Top
    // One interaction source is shared by clickable, scaleIndication and focusBorder, so the scale
    // and the border follow the same press and focus events.
    val interactionSource = remember { MutableInteractionSource() }
    SmallBox(
        modifier = modifier
            .testTag("${state.label} toggle ${state.isChecked}")
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = true,
            ) { onToggle(state) }
            .let { clickableModifier ->
                // On TV the toggle scales up and gets a highlight border while focused.
                if (LocalFormFactor.current in arrayOf(FormFactor.Tv)) {
                    clickableModifier
                        .scaleIndication(interactionSource, ScaleInteractionStates(1f, 1.03f, 1f, 1f))
                        .focusBorder(
                            interactionSource,
                            Border(
                                styleDictionary.tileHighlightBorder,
                                styleDictionary.tileHighlightOffset.dp,
                                RoundedCornerShape(styleDictionary.tileHighlightBorderRadius.dp),
                            ),
                        )
                } else {
                    clickableModifier
                }
            }
            .fillMaxWidth(1f)
            .clearAndSetSemantics {
                contentDescription = state.label
                toggleableState = ToggleableState(state.isChecked)
            },
        alignment = alignment
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = styleDictionary.baseSpaceLevel7)
                .padding(vertical = styleDictionary.baseSpaceLevel6),
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = state.label,
                    style = styleDictionary.baseTypographyBodyLevel12,
                )
                state.description?.let { description ->
                    Text(
                        text = description,
                        style = styleDictionary.baseTypographyCaptionSmallCaptionSmall,
                    )
                }
            }
            Spacer(modifier = Modifier.width(styleDictionary.baseSpaceLevel4))
            // This switch is only for display. With no onCheckedChange it takes no input of its
            // own, so toggling only goes through the clickable box and onToggle.
            androidx.compose.material3.Switch(
                checked = state.isChecked,
                onCheckedChange = null, // Event is handled by the clickable box.
            )
        }
    }
}
