/*
 * Wraps the design system's generic Button and IconButton in ready-made dismiss, dropdown, edit
 * and my-list buttons, fixing their size and style and taking icons and texts from the resource
 * provider. EditButton lets FormFactorAware choose a compact or a wide variant, and each variant
 * uses the horizontal flag to choose between a labelled button and an icon-only one. MyListButton
 * picks its icon and spoken text from isInList, replaces the accessibility tree of its contents
 * with that single text, and feeds one interaction source to both its focus tracking and the
 * button. The internal Icon at the end renders a DrawableIcon in the buttons' icon slots.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.IconButtonSize
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import android.content.res.Configuration
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.focus.FocusRequester
import be.pellatix.lfvp.designsystem.api.ToggleableIcon
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle

@Composable
fun DismissButton(modifier: Modifier = Modifier, interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }, onClick: () -> Unit) {
    // The run block brings dismissButton into scope; the cast throws at runtime if its icon is not
    // a DrawableIcon, because IconButton takes a raw resource id.
    designSystemResProvider.run {
        IconButton(
            iconRes = (dismissButton.icon as DrawableIcon).resId,
            contentDescription = stringResource(dismissButton.contentDescription),
            onClick = onClick,
            size = be.pellatix.lfvp.designsystem.buttons.Size.Small,
            style = be.pellatix.lfvp.designsystem.buttons.Style.Transparent,
            modifier = modifier,
            interactionSource = interactionSource
        )
    }
}

@Composable
fun DropdownButton(
    text: String,
    modifier: Modifier,
    contentDescription: String = text,
    onClick: () -> Unit
) {
    designSystemResProvider.run {
        // The empty semantics block with mergeDescendants set to false adds a node of its own
        // without merging the children into it; the chevron from dropdownButton goes in the end
        // slot, after the text.
        Button(
            text = text,
            size = be.pellatix.lfvp.designsystem.buttons.Size.Medium,
            style = be.pellatix.lfvp.designsystem.buttons.Style.Transparent,
            modifier = modifier
                .semantics(mergeDescendants = false) {},
            endIcon = { modifier -> Icon(dropdownButton, modifier) },
            contentDescription = contentDescription,
            onClick = onClick,
        )
    }
}

@Composable
fun EditButton(
    isEditing: Boolean,
    modifier: Modifier = Modifier,
    horizontal: Boolean = true,
    buttonSize: be.pellatix.lfvp.designsystem.buttons.ButtonSize = Size.Small,
    iconButtonSize: IconButtonSize = Size.Medium,
    onClick: () -> Unit
) {
    // Only the compact variant receives buttonSize, so that parameter has no effect on wide
    // layouts, where the labelled button keeps Button's default size.
    FormFactorAware(
        compact = { EditButtonCompact(onClick, isEditing, horizontal, modifier, buttonSize, iconButtonSize) },
        wide = { EditButtonExpanded(onClick, isEditing, horizontal, modifier, iconButtonSize) }
    )
}

@Composable
private fun EditButtonCompact(
    onClick: () -> Unit,
    isEditing: Boolean,
    horizontal: Boolean,
    modifier: Modifier,
    buttonSize: be.pellatix.lfvp.designsystem.buttons.ButtonSize,
    iconButtonSize: IconButtonSize
) {
    LocalDesignSystemResProvider.current.run {
        // Horizontal shows the edit text next to the icon; otherwise the same text becomes the
        // content description of an icon-only button, so both forms read the same to a screen
        // reader. Setting selected to isEditing reports whether edit mode is on.
        if (horizontal) {
            Button(
                text = stringResource(R.string.accessibility_edit),
                style = Style.Secondary,
                size = buttonSize,
                icon = { modifier -> Icon(editButton.icon, modifier) },
                onClick = onClick,
                modifier = modifier.semantics { selected = isEditing },
            )
        } else {
            IconButton(
                iconRes = (editButton.icon as DrawableIcon).resId,
                contentDescription = stringResource(R.string.accessibility_edit),
                onClick = onClick,
                size = iconButtonSize,
                style = Style.Secondary,
                modifier = modifier.semantics { selected = isEditing },
            )
        }
    }
}

@Composable
private fun EditButtonExpanded(onClick: () -> Unit, isEditing: Boolean, horizontal: Boolean, modifier: Modifier = Modifier, iconButtonSize: IconButtonSize) {
    LocalDesignSystemResProvider.current.run {
        // Unlike the compact variant, which uses Secondary for both forms, the wide variant uses
        // Naked.OnDark for the labelled button and Transparent for the icon-only one.
        if (horizontal) {
            Button(
                text = stringResource(R.string.accessibility_edit),
                style = Style.Naked.OnDark,
                icon = { modifier -> Icon(editButton.icon, modifier) },
                onClick = onClick,
                modifier = modifier.semantics { selected = isEditing },
            )
        } else {
            IconButton(
                iconRes = (editButton.icon as DrawableIcon).resId,
                contentDescription = stringResource(R.string.accessibility_edit),
                onClick = onClick,
                size = iconButtonSize,
                style = Style.Transparent,
                modifier = modifier.semantics { selected = isEditing },
            )
        }
    }
}

@Composable
fun MyListButton(
  isInList: Boolean,
  title: String,
  modifier: Modifier = Modifier,
  isSelected: Boolean = true,
  style: IconButtonStyle = Style.Transparent,
  onClick: () -> Unit
) {
  val res = designSystemResProvider.myListButton
  // The toggled icon shows that the title is already in the list; the untoggled one invites adding
  // it.
  val icon =
    when (isInList) {
      true -> res.toggledIcon
      false -> res.unToggledIcon
    }

  // The title is formatted into the string, so for a title "News" the button announces the remove
  // text with "News" when isInList is true and the add text with "News" otherwise.
  val myListAccessibilityDescription =
    when (isInList) {
      true -> stringResource(R.string.remove_from_list, title)
      else -> stringResource(R.string.add_to_list, title)
    }

  // The same source is passed to Button below, so isFocused follows the real focus of the button
  // rather than a separate, idle source.
  val interactionSource = remember { MutableInteractionSource() }
  val isFocused by interactionSource.collectIsFocusedAsState()
  // clearAndSetSemantics drops the semantics of the children, including the visible my-list label,
  // so a screen reader hears only the add or remove text plus the focus state; the test tag lets
  // UI tests find the button.
  val myListModifier =
    modifier.clearAndSetSemantics {
      contentDescription = myListAccessibilityDescription
      focused = isFocused
    }.testTag("mylist_button")

  // The visible label stays the same in both states; only the icon and the spoken text change.
  val onClickLabelText = stringResource(R.string.my_list)
  // Only Transparent keeps its own look; Naked, Secondary and Primary all render with
  // Style.Primary.
  when (style) {
    Style.Transparent -> {
      Button(
        modifier = myListModifier,
        size = Size.Medium,
        style = Style.Transparent,
        isSelected = isSelected,
        interactionSource = interactionSource,
        icon = { modifier -> Icon(icon = icon, modifier = modifier) },
        onClick = onClick,
        text = onClickLabelText,
        contentDescription = myListAccessibilityDescription,
      )
    }

    Style.Naked,
    Style.Secondary,
    Style.Primary -> {
      Button(
        modifier = myListModifier,
        size = Size.Medium,
        style = Style.Primary,
        isSelected = isSelected,
        icon = { modifier -> Icon(icon = icon, modifier = modifier) },
        onClick = onClick,
        interactionSource = interactionSource,
        contentDescription = myListAccessibilityDescription,
        text = onClickLabelText
      )
    }
  }
}

/**
 * A resource icon drawn in the content colour, for the icon slots of the buttons.
 */
@Composable
internal fun Icon(icon: DrawableIcon, modifier: Modifier) {
    // A null contentDescription, used when the icon has none, marks the icon as decorative, so the
    // button's own text or description is what gets announced.
    androidx.compose.material.Icon(
        painter = painterResource(icon.resId),
        contentDescription = icon.contentDescription?.let { stringResource(it) },
        modifier = modifier,
    )
}
