/*
 * Renders the settings screen in a mobile or a TV layout, chosen by the concrete type of the view
 * state. Both layouts put their content under a titled Toolbar and use one horizontal padding for
 * both the toolbar config and the content. The mobile toolbar also gets a dismiss action, while
 * the TV layout passes the back callback into its content instead. SettingsToggle draws one
 * full-width tappable row with a label, an optional description and a display-only switch.
 * SectionTitle draws an animated heading inside a lazy list item.
 */
package be.pellatix.lfvp.settings.presentation.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.Toolbar
import be.pellatix.lfvp.designsystem.ToolbarLayoutConfig
import be.pellatix.lfvp.designsystem.ToolbarScopeImpl
import be.pellatix.lfvp.designsystem.defaults
import be.pellatix.lfvp.designsystem.withTitle
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.indications.ScaleIndicationNodeFactory
import be.pellatix.lfvp.designsystem.indications.ScaleInteractionStates
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.settings.presentation.SettingsViewState.Mobile
import be.pellatix.lfvp.settings.presentation.SettingsViewState.Tv

/**
 * Entry point that dispatches on the view state; callers pass every callback, even those the
 * chosen layout does not use.
 */
@Composable
fun SettingsScreen(
    viewState: SettingsViewState,
    onBackButtonClicked: () -> Unit,
    onDownloadsCheckedChange: (Boolean) -> Unit,
    onTrailerSoundCheckedChange: (Boolean) -> Unit,
    onPushNotificationsCheckChanged: (Boolean) -> Unit,
    onPushCategoryCheckChanged: (String, String, Boolean) -> Unit,
    modifier: Modifier,
    onDevelopmentOptionsRequested: () -> Unit,
) {
    // The dark base UI color is provided once here, so both layouts inherit it.
    ProvideContrastingColor(lfvpStyleDictionary.baseColorUiDark1.color) {
        // The Tv branch receives only the back, trailer sound and development callbacks; the
        // download and push callbacks are never invoked on TV.
        when (viewState) {
            is SettingsViewState.Mobile -> MobileSettingsScreen(
                modifier,
                onBackButtonClicked,
                viewState,
                onPushNotificationsCheckChanged,
                onPushCategoryCheckChanged,
                onDownloadsCheckedChange,
                onTrailerSoundCheckedChange,
                onDevelopmentOptionsRequested,
            )
            is SettingsViewState.Tv -> TvSettingsScreen(
                modifier,
                onBackButtonClicked,
                viewState,
                onTrailerSoundCheckedChange,
                onDevelopmentOptionsRequested,
            )
        }
    }
}

/**
 * Mobile layout with a 16 dp inset and a dismiss action in the toolbar.
 */
@Composable
fun MobileSettingsScreen(
    modifier: Modifier,
    onBackButtonClicked: () -> Unit,
    viewState: SettingsViewState.Mobile,
    onPushNotificationsCheckChanged: (Boolean) -> Unit,
    onPushCategoryCheckChanged: (String, String, Boolean) -> Unit,
    onDownloadsCheckedChange: (Boolean) -> Unit,
    onTrailerSoundCheckedChange: (Boolean) -> Unit,
    onDevelopmentOptionsRequested: () -> Unit,
) {
    Box(modifier) {
        SettingsResourceProvider
        // One value sets the toolbar's content padding and is also passed to the content, so both
        // take their inset from the same number.
        val horizontalPadding = 16.dp
        val config = ToolbarLayoutConfig.defaults(contentPadding = horizontalPadding)
        val title = stringResource(R.string.settings)
        Toolbar(
            {
                // The cast smart-casts the receiver for the rest of this block so withTitle and
                // withDismiss resolve; if Toolbar hands over any other scope type, this throws
                // ClassCastException.
                this as ToolbarScopeImpl
                withTitle(title)
                withDismiss(onBackButtonClicked)
            },
            Modifier.testTag("settings_toolbar"),
            config = config,
        ) {
            // Arguments are positional, so they follow MobileSettingsContent's parameter order
            // rather than this function's; for example, the downloads callback comes after the
            // push notifications one here.
            MobileSettingsContent(
                horizontalPadding,
                modifier,
                viewState,
                onPushNotificationsCheckChanged,
                onDownloadsCheckedChange,
                onTrailerSoundCheckedChange,
                onPushCategoryCheckChanged,
                onDevelopmentOptionsRequested,
            )
        }
    }
}

/**
 * TV layout with a much wider 232 dp inset and no dismiss action.
 */
@Composable
fun TvSettingsScreen(
    modifier: Modifier,
    onBackButtonClicked: () -> Unit,
    viewState: SettingsViewState.Tv,
    onTrailerSoundCheckedChange: (Boolean) -> Unit,
    onDevelopmentOptionsRequested: () -> Unit,
) {
    Box(modifier) {
        SettingsResourceProvider
        val horizontalPadding = 232.dp
        val config = ToolbarLayoutConfig.defaults(contentPadding = horizontalPadding)
        val title = stringResource(R.string.settings)
        Toolbar(
            { (this as ToolbarScopeImpl).withTitle(title) },
            Modifier.testTag("settings_toolbar"),
            config = config,
        ) {
            // The back callback goes to the content, since this toolbar registers only a title.
            TvSettingsContent(
                viewState,
                onBackButtonClicked,
                modifier,
                horizontalPadding,
                onTrailerSoundCheckedChange,
                onDevelopmentOptionsRequested,
            )
        }
    }
}

/**
 * Declared on LazyItemScope so it can call animateItem; it can only be used inside a lazy list
 * item, where its placement animates as the items change.
 */
@Composable
fun LazyItemScope.SectionTitle(@StringRes titleRes: Int) {
    Text(
        text = stringResource(id = titleRes),
        style = lfvpStyleDictionary.baseTypographyTitleLevel11,
        modifier = Modifier
            .animateItem()
            .padding(vertical = 14.dp),
    )
}

/**
 * The whole row is the click target, and onToggle receives the state as it was drawn, not the
 * value after the toggle.
 */
@Composable
fun SettingsToggle(
    state: SettingsSwitchViewState,
    onToggle: (SettingsSwitchViewState) -> Unit,
    modifier: Modifier
) {
    // Below, alignment centers a label-only row vertically but top-aligns a row that also shows a
    // description.
    val styleDictionary = lfvpStyleDictionary
    val alignment =
        if (state.description == null) Alignment.CenterStart else Alignment.TopStart
    // One interaction source is shared by clickable and the indication, so the scale follows the
    // same press and focus events.
    val interactionSource = remember { MutableInteractionSource() }
    // The same color is handed to ProvideContrastingColor and to background(), so the contrast is
    // computed against the color actually drawn.
    val background = styleDictionary.boxLevel1BackgroundColor.color
    ProvideContrastingColor(background) {
        // The test tag contains the label and the checked state, for example "Downloads toggle
        // true", so it changes whenever the row is toggled.
        Box(
            modifier = modifier
                .testTag("${state.label} toggle ${state.isChecked}")
                .clickable(
                    interactionSource = interactionSource,
                    // On TV the toggle scales up while focused.
                    indication = if (LocalFormFactor.current == FormFactor.Tv) {
                        ScaleIndicationNodeFactory(ScaleInteractionStates(1f, 1.03f, 1f, 1f))
                    } else {
                        // Every other form factor uses the ambient indication.
                        LocalIndication.current
                    },
                    enabled = true,
                ) { onToggle(state) }
                .fillMaxWidth(1f)
                .background(background)
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the semantics of the inner texts and switch, so
                    // accessibility services see a single node with this label and toggle state.
                    contentDescription = state.label
                    toggleableState = ToggleableState(state.isChecked)
                },
            contentAlignment = alignment,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 lets the text column take all the space left over, which keeps the
                // switch at the end and makes long labels wrap instead of pushing it aside.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = state.label,
                        style = styleDictionary.baseTypographyTextBoldMedium,
                    )
                    // A null description draws no second line, which is also the case that centers
                    // the row.
                    state.description?.let { description ->
                        Text(
                            text = description,
                            color = styleDictionary.baseColorTextSubtle.color,
                            style = styleDictionary.baseTypographyTextRegularSmall,
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Only the checked thumb and track colors are overridden; every other color keeps
                // its SwitchDefaults value.
                androidx.compose.material3.Switch(
                    checked = state.isChecked,
                    onCheckedChange = null, // Event is handled by the clickable box.
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = styleDictionary.baseColorPrimaryDefault.color,
                        checkedTrackColor = styleDictionary.baseColorUiWhite.color,
                    ),
                )
            }
        }
    }
}
