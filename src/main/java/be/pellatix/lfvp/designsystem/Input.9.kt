package be.pellatix.lfvp.designsystem

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

@Composable
fun SmallSelectableBox(
    selected: Boolean,
    modifier: Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    onSelectionChanged: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    val dict = getLfvpStyleDictionary()
    val baseColor = getColor(dict.selectableBoxCheckedNormalBackgroundColor)
    // Content colours are chosen to contrast with the checked background colour, whether or not
    // the box is selected.
    ProvideContrastingColor(baseColor) {
        // Toggleable comes before background, border and padding, so the whole padded box is the
        // touch target. Indication is null because the selection state is drawn by the background
        // and border instead.
        Row(
            modifier
                .toggleable(
                    value = selected,
                    enabled = enabled,
                    interactionSource = interactionSource,
                    indication = null,
                    role = Role.Checkbox,
                    onValueChange = onSelectionChanged
                )
                .selectableBackground(baseColor, selected, enabled, dict.smallSelectableBoxActiveCornerRadius)
                .border(
                    width = if (selected) dict.smallSelectableBoxActiveSelectedBorderWidth else dict.smallSelectableBoxActiveNormalBorderWidth,
                    brush = SolidColor(
                        when {
                            // Selected boxes get the selected border width and the hover colour;
                            // unselected ones get the normal width and the read-border colour.
                            selected -> getColor(dict.controlsDefaultColorActiveHover)
                            else -> getColor(dict.selectableBoxReadDefaultBorderColor)
                        }
                    ),
                    shape = RoundedCornerShape(dict.smallSelectableBoxActiveCornerRadius)
                )
                .width(dict.smallSelectableBoxDefaultWidth)
                .defaultMinSize(minHeight = ButtonDefaults.MinHeight)
                .padding(
                    horizontal = dict.smallSelectableBoxDefaultPaddingHorizontal,
                    vertical = dict.smallSelectableBoxDefaultPaddingVertical
                ),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically,
            content = { content() }
        )
    }
}
@Composable
fun QRCode(
    qrCode: String,
    modifier: Modifier
) {
    // qrCodeContent is called inside BoxWithConstraints, so it can size itself to the incoming
    // constraints.
    BoxWithConstraints(modifier) {
        qrCodeContent(qrCode)
    }
}
@Composable
fun SmallAddProfile(
    label: String,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // Arguments are positional: AddProfile takes the interaction source before the modifier.
    AddProfile(
        label,
        AddProfileSize.SMALL,
        interactionSource,
        modifier,
        onClick,
    )
}
@Composable
fun SmallAvatar(
    state: AvatarViewState,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Arguments are positional: Avatar takes the modifier before the interaction source, the
    // reverse of AddProfile.
    Avatar(
        state,
        AvatarSize.Small,
        modifier,
        interactionSource,
        enabled,
        onClick,
    )
}
@Composable
fun SmallBox(
    modifier: Modifier = Modifier,
    verticalArrangement: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable () -> Unit
) {
    val dict = getLfvpStyleDictionary()
    val baseColor = getColor(dict.boxLevel1BackgroundColor)
    ProvideContrastingColor(baseColor) {
        Content(dict, baseColor, modifier, verticalArrangement, content)
    }
}
@Composable
private fun Content(
    tokens: StyleDictionary,
    baseColor: Color,
    modifier: Modifier,
    verticalArrangement: Alignment.Vertical,
    content: @Composable () -> Unit
) {
    // wrapContentHeight follows defaultMinSize, so content shorter than the minimum height is
    // placed by verticalArrangement within that height. Padding is applied inside both.
    Box(
        modifier
            .normalBackground(baseColor)
            .defaultMinSize(minHeight = tokens.smallBoxDefaultHeight)
            .wrapContentHeight(verticalArrangement)
            .padding(
                horizontal = tokens.smallBoxDefaultPaddingHorizontal,
                vertical = tokens.smallBoxDefaultPaddingVertical
            ),
        content = { content() }
    )
}
