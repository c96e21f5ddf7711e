package be.pellatix.lfvp.designsystem

import android.content.res.Configuration
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.unit.dp
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.api.ToggleableIcon
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

@Composable
fun ModalButtons(
  buttons: ModalButtonGroup,
  modalStyle: ModalStyle,
  modifier: Modifier = Modifier
) {
  // Applies the given modifier to every button, so the column passes full width while the row
  // passes none and buttons keep their own width.
  @Composable
  fun ModalButtons(modifier: Modifier = Modifier) {
    buttons.items.forEach {
      when (it) {
        is ModalButtonGroup.Item.Primary ->
          Button(
            text = it.label,
            modifier = modifier,
            size = Size.Medium,
            style = Style.Primary,
            onClick = it.onClick
          )
        is ModalButtonGroup.Item.NonPrimary ->
          when (modalStyle) {
            // Dark and transparent modals share the transparent style for non-primary buttons;
            // only light modals use the naked on-light style.
            ModalStyle.DARK,
            ModalStyle.TRANSPARENT ->
              Button(
                text = it.label,
                size = Size.Medium,
                style = Style.Transparent,
                modifier = modifier,
                onClick = it.onClick
              )

            ModalStyle.LIGHT ->
              Button(
                text = it.label,
                size = Size.Medium,
                style = Style.Naked.OnLight,
                modifier = modifier,
                onClick = it.onClick
              )
          }
      }
    }
  }

  val formFactor = LocalFormFactor.current
  val initialFocusFocusRequester = remember { FocusRequester() }

  // Compact and TV stack the buttons vertically and request initial focus; other form factors lay them out in a row.
  if (formFactor == FormFactor.Compact || formFactor == FormFactor.Tv) {
    // The focus requester sits on the column itself, so initial focus goes to the group. TV also
    // caps the stack at 250 dp wide.
    Column(
      modifier =
        modifier
          .focusRequester(initialFocusFocusRequester)
          .let { if (formFactor == FormFactor.Tv) it.width(250.dp) else it },
      verticalArrangement =
        Arrangement.spacedBy(
          space = lfvpStyleDictionary.buttonGroupMediumGap.dp
        ),
      horizontalAlignment = Alignment.Start
    ) {
      ModalButtons(modifier = Modifier.fillMaxWidth())
    }

    // Only the stacked layout requests initial focus; row layouts never move focus when shown.
    FocusLaunchedEffect(initialFocusFocusRequester)
  } else {
    Row(
      modifier = modifier,
      verticalAlignment = Alignment.Top,
      horizontalArrangement =
        Arrangement.spacedBy(
          space = lfvpStyleDictionary.buttonGroupMediumGap.dp
        )
    ) {
      ModalButtons()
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
  val icon =
    when (isInList) {
      // Throws ClassCastException if the provider's shader is not a ToggleableIcon.
      true -> (res.shader as ToggleableIcon).toggledIcon
      false -> (res.shader as ToggleableIcon).unToggledIcon
    }

  val myListAccessibilityDescription =
    when (isInList) {
      true -> stringResource(R.string.remove_from_list, title)
      else -> stringResource(R.string.add_to_list, title)
    }

  val interactionSource = remember { MutableInteractionSource() }
  val isFocused by interactionSource.collectIsFocusedAsState()
  // Clearing semantics hides the button's own label from accessibility, so the add or remove
  // description is the only thing announced. Focus state is reported from the interaction source
  // that is also passed to the button.
  val myListModifier =
    modifier.clearAndSetSemantics {
      contentDescription = myListAccessibilityDescription
      focused = isFocused
    }.testTag("mylist_button")

  // The visible label stays the same whether or not the item is in the list. Only the icon and the
  // description change.
  val onClickLabelText = stringResource(R.string.my_list)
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

    // Naked, Secondary and Primary all render with the primary style.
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

@Composable
fun NudgeLink(cta: Int, modifier: Modifier = Modifier) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = Modifier.fillMaxWidth()
  ) {
    Text(
      text = stringResource(cta),
      style = lfvpStyleDictionary.baseTypographyTitleLevel10
    )
    Gap(8.dp)
    Text(
      text = stringResource(R.string.android_subscription_management_nudge_description),
      style = lfvpStyleDictionary.baseTypographyTextRegularXSmall
    )

  }
}

