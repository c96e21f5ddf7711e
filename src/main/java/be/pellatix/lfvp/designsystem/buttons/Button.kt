/*
 * Turns a button style, size and live interaction state into the colours, dimensions and shape of
 * the design system's text and icon buttons. Button and IconButton each read pressed, focused and
 * hovered flags from an interaction source, either the caller's or one they remember. They hand
 * these flags, with enabled, to buttonColors, which turns the style's brush tokens into Compose
 * colours. Each then sizes a clipped, rounded clickable container from the dictionary's small or
 * medium tokens. The clickable is given no indication, so the state colours are the only visual
 * feedback for press, focus and hover.
 */
package be.pellatix.lfvp.designsystem.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Brush
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary

/**
 * The colours a button takes in one interaction state.
 */
internal class ButtonColors(val background: Color, val content: Color)

/**
 * Picks the style's background and text tokens for the current state: disabled first, then
 * pressed (active), focused, hovered, else normal. A selected button is drawn as focused.
 */
internal fun StyleDictionary.buttonColors(
    style: Any,
    enabled: Boolean,
    pressed: Boolean,
    focused: Boolean,
    hovered: Boolean,
): ButtonColors {
    /**
     * Each pair holds a background token first and a text token second; the when takes the first
     * matching pair in priority order, and getColor turns both tokens into colours. Example: an
     * enabled button that is pressed and hovered at once gets the active pair, because pressed is
     * tested before focused and hovered. A disabled button gets the disabled pair whatever else is
     * set.
     */
    fun pick(
        disabled: Pair<Brush, Brush>,
        active: Pair<Brush, Brush>,
        focus: Pair<Brush, Brush>,
        hover: Pair<Brush, Brush>,
        normal: Pair<Brush, Brush>,
    ): ButtonColors {
        val (background, text) = when {
            !enabled -> disabled
            pressed -> active
            focused -> focus
            hovered -> hover
            else -> normal
        }
        return ButtonColors(be.pellatix.lfvp.designsystem.getColor(background), be.pellatix.lfvp.designsystem.getColor(text))
    }
    /**
     * style is typed Any, so each branch matches by equality against the Style objects; any value
     * not listed, Style.Primary included, takes the primary tokens in the else branch.
     */
    return when (style) {
        Style.Secondary -> pick(
            buttonSecondaryDisabledBackgroundColor to buttonSecondaryDisabledTextColor,
            buttonSecondaryActiveBackgroundColor to buttonSecondaryActiveTextColor,
            buttonSecondaryFocusBackgroundColor to buttonSecondaryFocusTextColor,
            buttonSecondaryHoverBackgroundColor to buttonSecondaryHoverTextColor,
            buttonSecondaryNormalBackgroundColor to buttonSecondaryNormalTextColor,
        )
        Style.Transparent -> pick(
            buttonTransparentDisabledBackgroundColor to buttonTransparentDisabledTextColor,
            buttonTransparentActiveBackgroundColor to buttonTransparentActiveTextColor,
            buttonTransparentFocusBackgroundColor to buttonTransparentFocusTextColor,
            buttonTransparentHoverBackgroundColor to buttonTransparentHoverTextColor,
            buttonTransparentNormalBackgroundColor to buttonTransparentNormalTextColor,
        )
        Style.Naked.OnLight -> pick(
            buttonNakedOnLightDisabledBackgroundColor to buttonNakedOnLightDisabledTextColor,
            buttonNakedOnLightActiveBackgroundColor to buttonNakedOnLightActiveTextColor,
            buttonNakedOnLightFocusBackgroundColor to buttonNakedOnLightFocusTextColor,
            buttonNakedOnLightHoverBackgroundColor to buttonNakedOnLightHoverTextColor,
            buttonNakedOnLightNormalBackgroundColor to buttonNakedOnLightNormalTextColor,
        )
        // The naked icon button sits on the dark surfaces, like Naked.OnDark.
        Style.Naked, Style.Naked.OnDark -> pick(
            buttonNakedOnDarkDisabledBackgroundColor to buttonNakedOnDarkDisabledTextColor,
            buttonNakedOnDarkActiveBackgroundColor to buttonNakedOnDarkActiveTextColor,
            buttonNakedOnDarkFocusBackgroundColor to buttonNakedOnDarkFocusTextColor,
            buttonNakedOnDarkHoverBackgroundColor to buttonNakedOnDarkHoverTextColor,
            buttonNakedOnDarkNormalBackgroundColor to buttonNakedOnDarkNormalTextColor,
        )
        else -> pick(
            buttonPrimaryDisabledBackgroundColor to buttonPrimaryDisabledTextColor,
            buttonPrimaryActiveBackgroundColor to buttonPrimaryActiveTextColor,
            buttonPrimaryFocusBackgroundColor to buttonPrimaryFocusTextColor,
            buttonPrimaryHoverBackgroundColor to buttonPrimaryHoverTextColor,
            buttonPrimaryNormalBackgroundColor to buttonPrimaryNormalTextColor,
        )
    }
}

/**
 * The design-system text button: a rounded box with the style's colours for its state, an
 * optional leading icon and a one-line label in the size's type.
 */
@Composable
fun Button(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = Size.Medium,
    style: ButtonStyle = Style.Primary,
    enabled: Boolean = true,
    isSelected: Boolean = false,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource? = null,
    fillMaxWidth: Boolean = false,
    shouldTakeMinimumWidth: Boolean = false,
    icon: (@Composable (Modifier) -> Unit)? = null,
    endIcon: (@Composable (Modifier) -> Unit)? = null,
) {
    val dictionary = getLfvpStyleDictionary()
    // A caller's source lets the caller observe or drive the same interactions; otherwise a
    // remembered source keeps one instance across recompositions, so the collected states below
    // are not reset each time.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    // Each collect turns the source's interactions into Compose state, so a press, focus or hover
    // change recomposes the button with new colours.
    val pressed by source.collectIsPressedAsState()
    val focused by source.collectIsFocusedAsState()
    val hovered by source.collectIsHoveredAsState()
    // isSelected is folded into the focused flag, so a selected button shows the focus colours
    // unless it is disabled or pressed, which rank above focus in buttonColors.
    val colors = dictionary.buttonColors(style, enabled, pressed, focused || isSelected, hovered)
    // The only other ButtonSize is Medium, so anything but Size.Small takes the medium tokens for
    // every dimension below.
    val small = size == Size.Small
    val height = if (small) dictionary.buttonSmallHeight else dictionary.buttonMediumHeight
    val radius = if (small) dictionary.buttonSmallBorderRadius else dictionary.buttonMediumBorderRadius
    val padding = if (small) dictionary.buttonSmallHorizontalPadding else dictionary.buttonMediumHorizontalPadding
    val gap = if (small) dictionary.buttonSmallGap else dictionary.buttonMediumGap
    val iconSize = if (small) dictionary.buttonSmallIconSize else dictionary.buttonMediumIconSize
    val label = if (small) dictionary.buttonSmallLabel else dictionary.buttonMediumLabel
    val shape = RoundedCornerShape(radius.dp)
    // Modifier order matters here. The caller's modifier comes first, the clip and background
    // follow the size so they cover the whole box, and the clickable covers that same box. The
    // horizontal padding comes last, so it only insets the icons and label. Unless
    // shouldTakeMinimumWidth is set, widthIn keeps the button at least as wide as it is high: with
    // a height token of 40, a one-letter label still gives a 40-wide button.
    Row(
        modifier = modifier
            .then(if (fillMaxWidth) Modifier.fillMaxWidth() else Modifier)
            .then(if (shouldTakeMinimumWidth) Modifier else Modifier.widthIn(min = height.dp))
            .height(height.dp)
            .clip(shape)
            .background(colors.background, shape)
            .clickable(
                interactionSource = source,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .semantics {
                // selected is written whether it is true or false, so the selected state is
                // reported for unselected buttons as well.
                selected = isSelected
                // The description is set only when one is given; otherwise the button keeps what
                // its child content supplies.
                if (contentDescription != null) this.contentDescription = contentDescription
            }
            .padding(horizontal = padding.dp),
        horizontalArrangement = Arrangement.spacedBy(gap.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is handed a modifier sized to the size's icon token; it only takes that size if
        // the icon lambda applies the modifier.
        if (icon != null) {
            icon(Modifier.size(iconSize.dp))
        }
        // One line with an ellipsis keeps the fixed height: a long label is cut instead of
        // wrapping.
        Text(
            text = text,
            style = label,
            color = colors.content,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (endIcon != null) {
            endIcon(Modifier.size(iconSize.dp))
        }
    }
}

/**
 * The design-system icon button: a square of the size's height with the icon centred, in the
 * style's colours for its state.
 */
@Composable
fun IconButton(
    iconRes: Int,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: IconButtonSize = Size.Medium,
    style: IconButtonStyle = Style.Primary,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
) {
    val dictionary = getLfvpStyleDictionary()
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    val focused by source.collectIsFocusedAsState()
    val hovered by source.collectIsHoveredAsState()
    // IconButton has no selected state, so only real focus brings the focus colours.
    val colors = dictionary.buttonColors(style, enabled, pressed, focused, hovered)
    // Small uses the icon button's own width token and Medium the text button's medium height.
    // Large is that height scaled by four thirds, so a medium height of 48 gives a 64-wide square.
    val side = when (size) {
        Size.Small -> dictionary.iconButtonSmallWidth
        Size.Medium -> dictionary.buttonMediumHeight
        // No own token: a third larger than medium.
        Size.Large -> dictionary.buttonMediumHeight * 4 / 3
    }
    // Large shares the medium icon size, so it only enlarges the square around the icon.
    val iconSize = if (size == Size.Small) dictionary.buttonSmallIconSize else dictionary.buttonMediumIconSize
    val shape = RoundedCornerShape(dictionary.iconButtonBorderRadius.dp)
    // size sets width and height to the same side, making the button a square before the clip
    // rounds its corners.
    Box(
        modifier = modifier
            .size(side.dp)
            .clip(shape)
            .background(colors.background, shape)
            .clickable(
                interactionSource = source,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is tinted with the state's content colour, so it changes with press, focus and
        // hover just like the background.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize.dp),
            tint = colors.content,
        )
    }
}
