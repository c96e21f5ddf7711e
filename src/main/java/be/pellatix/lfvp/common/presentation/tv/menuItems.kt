/*
 * Composes the rows of the TV side menu. The icon row and the avatar row pass their leading visual
 * into BaseMenuItem, which makes the whole row one clickable button and appends MenuItemLabel. One
 * MutableInteractionSource per row is shared by the click handling, the leading visual and the
 * label, so focus on the row drives tint, background, ring and text color together.
 */
package be.pellatix.lfvp.common.presentation.tv

import android.graphics.Color as AndroidColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border

import be.pellatix.lfvp.designsystem.ColoredCircle
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.indications.BorderInteractionStates
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.indications.backgroundIndication
import be.pellatix.lfvp.designsystem.indications.borderIndication
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolveColorVariant
import be.pellatix.lfvp.designsystem.resolveVariant

/**
 * One row of the TV side menu: the item's leading content, then its label, which shows only while
 * the menu is expanded. The row is a single button for accessibility.
 */
@Composable
fun BaseMenuItem(
    text: Text,
    isExpanded: Boolean,
    isSelected: Boolean,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
    content: @Composable (MutableInteractionSource) -> Unit,
) {
    // Read here because the semantics block below is not composable and cannot read
    // CompositionLocals.
    val context = LocalContext.current
    // Capped at 160dp, so the label ellipsizes in what is left after the leading content and the
    // 12dp gap; there is no indication here, since the leading content and label show focus
    // through the shared source.
    Row(
        modifier = modifier
            .widthIn(max = 160.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .semantics {
                // Resolved with the context because Text may be a string resource (StrRes) as well
                // as a literal (Str).
                contentDescription = text.resolve(context)
                selected = isSelected
                role = Role.Button
            },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading content gets the row's source, so it reacts to the row's focus without
        // needing focus of its own.
        content(interactionSource)
        MenuItemLabel(text, isExpanded, interactionSource, isSelected)
    }
}

/**
 * The icon sits in a 32dp circle (8dp padding around a 16dp icon); icon tint and background follow
 * the selected state and are replaced by the focus colors while focused.
 */
@Composable
fun IconAndLabelMenuItem(
    label: TvMenuView.MenuItem.IconAndLabel,
    modifier: Modifier,
    isExpanded: Boolean,
    isSelected: Boolean,
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit,
) {
    // Without a caller's source, one is remembered so it survives recomposition and the row keeps
    // its focus state.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    // The 4dp vertical padding is added to the caller's modifier for icon rows only; the avatar
    // row gets none.
    BaseMenuItem(Text.StrRes(label.label), isExpanded, isSelected, modifier.padding(vertical = 4.dp), source, onClick) {
        // Example: selected and unfocused gives the active icon color, unselected and unfocused
        // the inactive one, and focus gives the focus color in both cases.
        val iconColor: Color = source.resolveVariant(
            if (isSelected) lfvpStyleDictionary.tvSideNavigationItemActiveIconColor.color
            else lfvpStyleDictionary.tvSideNavigationItemInactiveIconColor.color,
            lfvpStyleDictionary.tvSideNavigationItemFocusIconColor.color,
        )
        // Only the resting background depends on selection; backgroundIndication swaps in the
        // focus background.
        val backgroundColor = if (isSelected) lfvpStyleDictionary.tvSideNavigationItemActiveBackgroundColor.color
        else lfvpStyleDictionary.tvSideNavigationItemInactiveBackgroundColor.color
        // Modifier order matters: clip comes first so the background is painted as a circle, and
        // the padding after the background fills the ring around the icon. SrcIn keeps the icon's
        // shape in iconColor, and the row's semantics carry the label.
        Image(
            painter = painterResource(label.icon),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .backgroundIndication(
                    source,
                    ColorInteractionState(
                        normal = backgroundColor,
                        focused = lfvpStyleDictionary.tvSideNavigationItemFocusBackgroundColor.color,
                    ),
                )
                .padding(8.dp)
                .size(16.dp),
            colorFilter = ColorFilter.tint(iconColor, BlendMode.SrcIn),
        )
    }
}

/**
 * Fades in; fades out while sliding 8dp to the left.
 */
@Composable
fun MenuItemLabel(
    text: Text,
    isVisible: Boolean,
    interactionSource: MutableInteractionSource,
    isSelected: Boolean,
) {
    // Computed in composition, where LocalDensity can be read; it is negative so the label slides
    // left, e.g. 8dp at density 2.0 gives -16px.
    val xOffset = -with(LocalDensity.current) { 8.dp.toPx() }.toInt()
    // Entering only fades, while leaving fades and slides; once the exit ends, AnimatedVisibility
    // drops the label from layout.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut() + slideOutHorizontally { xOffset },
    ) {
        // Its color follows the same source as the icon: selection chooses the resting color, and
        // the active one is the focus text token.
        Text(
            text = text,
            // The row already announces the label.
            modifier = Modifier.semantics { hideFromAccessibility() },
            color = interactionSource.resolveColorVariant(
                normal = if (isSelected) lfvpStyleDictionary.tvSideNavigationItemActiveTextColor.color
                else lfvpStyleDictionary.tvSideNavigationItemInactiveTextColor.color,
                active = lfvpStyleDictionary.tvSideNavigationItemFocusTextColor.color,
            ).value,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = lfvpStyleDictionary.tvNavigationItemText,
        )
    }
}

/**
 * A 24dp gradient circle with the profile's first letter; a focus ring is drawn around it.
 */
@Composable
fun ProfileAvatarMenuItem(
    avatar: TvMenuView.MenuItem.ProfileAvatar,
    modifier: Modifier,
    isExpanded: Boolean,
    isSelected: Boolean,
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit,
) {
    val source = interactionSource ?: remember { MutableInteractionSource() }
    // The profile name is a plain string here, not a resource, and it is what the row announces.
    BaseMenuItem(Text.Str(avatar.name), isExpanded, isSelected, modifier, source, onClick) {
        // parseColor throws IllegalArgumentException for a color string it cannot parse.
        val brush = Brush.horizontalGradient(
            listOf(
                Color(AndroidColor.parseColor(avatar.colorStart)),
                Color(AndroidColor.parseColor(avatar.colorEnd)),
            )
        )
        // The padding below adds this inset to the border width around the 24dp circle, which
        // reserves room for the ring.
        val focusBorderInset = 2.dp
        val border = Border(lfvpStyleDictionary.baseUiFocusBorder, focusBorderInset, CircleShape)
        val density = LocalDensity.current
        // Only the focused state draws the ring.
        ColoredCircle(
            brush,
            onClick,
            Modifier
                .padding(lfvpStyleDictionary.baseUiFocusBorder.width + focusBorderInset)
                .borderIndication(
                    source,
                    density,
                    BorderInteractionStates(
                        BorderInteractionStates.BorderState.Disabled,
                        BorderInteractionStates.BorderState.Enabled(border),
                        BorderInteractionStates.BorderState.Disabled,
                        BorderInteractionStates.BorderState.Disabled,
                    ),
                )
                .size(24.dp)
                .semantics { hideFromAccessibility() },
            source,
        ) {
            // Only the first letter is drawn inside; the circle is hidden from accessibility,
            // leaving the row's name to be announced.
            ProfileAvatarContent(avatar)
        }
    }
}

/**
 * Draws avatar.firstLetter as given, in the bold meta style; the letter is not taken from the name
 * here.
 */
@Composable
fun ProfileAvatarContent(avatar: TvMenuView.MenuItem.ProfileAvatar) {
    Text(text = Text.Str(avatar.firstLetter), style = lfvpStyleDictionary.baseTypographyMetaBold)
}
