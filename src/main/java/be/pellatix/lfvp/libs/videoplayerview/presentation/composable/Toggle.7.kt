package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Switch
import androidx.tv.material3.SwitchDefaults
import be.pellatix.lfvp.designsystem.Brush
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolveVariant

@Composable
fun Toggle(checked: Boolean, modifier: Modifier, interactionSource: MutableInteractionSource, onCheckedChange: (Boolean) -> Unit) {
    // Both handle colors are chosen from interactionSource, with separate focus, hover and active
    // variants for each state.
    val switchCheckedNormalHandleColor: Brush =
        resolveVariant(interactionSource, lfvpStyleDictionary.toggleCheckedNormalHandleColor, lfvpStyleDictionary.toggleCheckedFocusHandleColor, lfvpStyleDictionary.toggleCheckedHoverHandleColor, lfvpStyleDictionary.toggleCheckedActiveHandleColor)
    val switchUncheckedNormalHandleColor: Brush =
        resolveVariant(interactionSource, lfvpStyleDictionary.toggleUncheckedNormalHandleColor, lfvpStyleDictionary.toggleUncheckedFocusHandleColor, lfvpStyleDictionary.toggleUncheckedHoverHandleColor, lfvpStyleDictionary.toggleUncheckedActiveHandleColor)

    val baseColorUiDark1 = getColor(lfvpStyleDictionary.baseColorUiDark1)
    val baseColorPrimaryDarker = getColor(lfvpStyleDictionary.baseColorPrimaryDarker)
    val baseColorUiFade4 = getColor(lfvpStyleDictionary.baseColorUiFade4)
    val switchCheckedTrackBrush = blendColors(baseColorUiDark1, baseColorPrimaryDarker)
    val switchUncheckedTrackBrush = blendColors(baseColorUiDark1, baseColorUiFade4)

    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        interactionSource = interactionSource,
        colors = SwitchDefaults.colors(
            checkedThumbColor = getColor(switchCheckedNormalHandleColor),
            checkedTrackColor = switchCheckedTrackBrush,
            uncheckedThumbColor = getColor(switchUncheckedNormalHandleColor),
            uncheckedTrackColor = switchUncheckedTrackBrush
        )
    )
}

@Composable
fun TogglePopupMenuItem(
    text: String,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row and the switch share one interaction source, so focusing or pressing the row also
    // drives the state that Toggle passes to resolveVariant for the handle color.
    val interactionSource = remember { MutableInteractionSource() }
    // This is only a lower bound: the row is never narrower than 150dp but can grow to fit longer
    // text.
    val threshold = 150.dp
    val thresholdModifier = modifier.widthIn(min = threshold)
    // Keyed on text and checked, so the semantics block is rebuilt whenever the label or the state
    // changes.
    val semantics: SemanticsPropertyReceiver.() -> Unit = remember(text, checked) {
        {
            contentDescription = text
            toggleableState = ToggleableState(checked)
        }
    }
    // clearAndSetSemantics drops the Text's and Switch's own semantics. Accessibility then sees
    // one toggleable node, labelled with text, instead of separate children.
    val semanticsModifier = thresholdModifier.clearAndSetSemantics(semantics)
    val indication = LocalIndication.current
    val clickableModifier = semanticsModifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        onClick = onClick,
    )
    Row(
        modifier = clickableModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp, end = 16.dp),
            color = contentColor(),
            style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
        )

        // The switch ignores the new value and runs the row's click handler.
        val onCheckedChange: (Boolean) -> Unit = remember(onClick) { { _: Boolean -> onClick() } }
        // A fresh Modifier is passed because the caller's modifier, width floor and semantics are
        // already on the Row. Reusing them would apply them twice.
        Toggle(checked = checked, modifier = Modifier, interactionSource = interactionSource, onCheckedChange = onCheckedChange)
    }
}

@Composable
fun Tooltip(tooltip: Int) {
    // tooltip is a string resource id, not literal text.
    val tooltipText = stringResource(tooltip)

    Text(tooltipText, color = contentColor(), style = lfvpStyleDictionary.baseTypographyMetaDefault)
}
