package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

@Composable
fun AddProfile(
    label: String,
    size: AddProfileSize,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val backgroundColor = LfvpStyleDictionary.buttonTransparentNormalBackgroundColor.color
    // The same colour feeds the contrast provider and the content, so the content colour matches
    // the drawn background.
    ProvideContrastingColor(backgroundColor) {
        AddProfileContent(
            modifier = modifier,
            size = size,
            interactionSource = interactionSource,
            onClick = onClick,
            label = label,
            backgroundColor = backgroundColor
        )
    }
}

@Composable
fun Avatar(
    state: AvatarViewState,
    size: AvatarSize,
    baseModifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource,
    wrapped: Boolean,
    onClick: () -> Unit,
) {
    val colorBackground = state.color
    // Keyed on the colour pair so the gradient is rebuilt only when it changes. parseColor throws
    // IllegalArgumentException on a string it cannot parse, so both colours must be valid colour
    // strings.
    val brush = remember(colorBackground) {
        Brush.horizontalGradient(
            colors = listOf(
                Color(android.graphics.Color.parseColor(colorBackground.startColor)),
                Color(android.graphics.Color.parseColor(colorBackground.endColor))
            )
        )
    }
    interactionSource.collectIsFocusedAsState()
    ProvideContrastingColor(brush) {
        AvatarContent(
            avatarClickStatus = baseModifier,
            size = size,
            interactionSource= interactionSource,
            wrapped = wrapped,
            state = state,
            onClick = onClick,
            brush = brush,
        )
    }
}

@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    val resProvider = designSystemResProvider

    IconButton(
        icon = resProvider.backButton.icon.resId,
        style = Style.Transparent,
        size = Size.Small,
        modifier = modifier,
        contentDescription = stringResource(resProvider.backButton.contentDescription),
        onClick = onClick,
        interactionSource = interactionSource
    )
}

@Composable
fun Badge(
    label: Text.Str,
    style: BadgeStyle,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
) {
    val badgeSmallToken = LfvpStyleDictionary
    val indicatorHeight = badgeSmallToken.badgeSmallHeight.toFloat()
    val badgeColors = when (style) {
        BadgeStyle.Default -> badgeSmallToken.badgeDefaultBackgroundColor
        BadgeStyle.Highlight -> badgeSmallToken.badgeHighlightBackgroundColor
    }
    // Order matters: clip runs before background, so the fill takes the rounded corners even
    // though background itself uses RectangleShape; padding comes after background, so the padded
    // area is filled too.
    Row(
        modifier = modifier
            .sizeIn(minHeight = indicatorHeight.dp)
            .clip(RoundedCornerShape(badgeSmallToken.badgeSmallBorderRadius.toFloat().dp))
            .background(
                color = badgeColors.color,
                shape = RectangleShape
            )
            .padding(
                horizontal = badgeSmallToken.badgeSmallHorizontalPadding.toFloat().dp,
                vertical = badgeSmallToken.badgeSmallVerticalPadding.toFloat().dp
            ),
        horizontalArrangement = Arrangement.spacedBy(badgeSmallToken.badgeSmallGap.toFloat().dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an icon only the text is laid out, and spacedBy adds no gap, since gaps go only
        // between children.
        iconRes?.let {
            val iconColors = when (style) {
                BadgeStyle.Default -> badgeSmallToken.badgeDefaultIconColor
                BadgeStyle.Highlight -> badgeSmallToken.badgeHighlightIconColor
            }
            // Decorative icon; the label carries the meaning.
            Icon(
                modifier = Modifier.size(badgeSmallToken.badgeSmallIconSize.toFloat().dp),
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = iconColors.color

            )
        }
        val textColor = when (style) {
            BadgeStyle.Default -> badgeSmallToken.badgeDefaultTextColor
            BadgeStyle.Highlight -> badgeSmallToken.badgeHighlightTextColor
        }
        Text(
            text = label,
            style = badgeSmallToken.badgeSmallLabel.copy(
                color = textColor.color,
            ),
        )
    }
}

@Composable
fun Checkbox(
    checked: Boolean,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    onCheckedChange: (Boolean) -> Unit,
) {
    val tokenDictionary = LfvpStyleDictionary
    val checkedColor = tokenDictionary.selectableCheckedNormalIconColor.color
    val selectedColor = tokenDictionary.selectableCheckedNormalBackgroundColor.color
    val unselectedOutlineColor = tokenDictionary.selectableUncheckedNormalBorderColor.color

    // In material, checkedColor fills the box when checked and checkmarkColor tints the tick, so
    // the token background goes to the box and the token icon colour to the tick.
    val colors = CheckboxDefaults.colors(
        checkedColor = selectedColor,
        uncheckedColor = unselectedOutlineColor,
        checkmarkColor = checkedColor
    )

    // This resolves to the material Checkbox, not a recursive call, because this call passes
    // colors, which the enclosing function does not take.
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = colors,
        interactionSource = interactionSource,
    )
}
