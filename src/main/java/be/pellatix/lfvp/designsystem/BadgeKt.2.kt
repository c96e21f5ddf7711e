/*
 * Compose building blocks for modals and marketing prompts, all styled from lfvpStyleDictionary.
 * ModalButtons turns each item of a ModalButtonGroup into a medium Button and picks the button
 * style from the item kind and the modal's style. It arranges the buttons by the current
 * LocalFormFactor. NudgeLink shows a caller-chosen string resource above a fixed description.
 * ExternalMarketingTvQRCode shows a QR code for a URL between a title and captions that repeat the
 * URL as text.
 */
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.IconButtonSize

@Composable
fun ModalButtons(
  buttons: ModalButtonGroup,
  modalStyle: ModalStyle,
  modifier: Modifier = Modifier
) {
  // The local helper shadows the outer name and applies the given modifier to every button. The
  // Column passes fillMaxWidth so each button spans the column, while the Row passes the default
  // so buttons keep their own width.
  @Composable
  fun ModalButtons(modifier: Modifier = Modifier) {
    // Buttons are emitted in list order. An empty items list leaves an empty Column or Row.
    buttons.items.forEach {
      // Primary items always get Style.Primary whatever the modal style. Only NonPrimary items
      // depend on modalStyle.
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
            // DARK and TRANSPARENT share the Transparent style. LIGHT uses Naked.OnLight instead.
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
  // remember keeps one requester across recompositions, so the requester attached to the Column is
  // the one handed to FocusLaunchedEffect.
  val initialFocusFocusRequester = remember { FocusRequester() }

  // Compact and TV stack the buttons vertically and request initial focus; other form factors lay them out in a row.
  if (formFactor == FormFactor.Compact || formFactor == FormFactor.Tv) {
    // On Tv the column is fixed at 250.dp. On Compact it keeps the caller's width.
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

    // Only this branch passes a requester. The Row branch below attaches none.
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

/**
 * cta is a string resource id shown as the title. The description text below it is always the same
 * resource.
 */
@Composable
fun NudgeLink(cta: Int, modifier: Modifier = Modifier) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = modifier.fillMaxWidth()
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

@Composable
fun ExternalMarketingTvQRCode(url: String, title: String? = null, modifier: Modifier = Modifier) {
    with(lfvpStyleDictionary) {
        // The column is capped at 240.dp wide. A content description is set only when a title is
        // given. With a null title, the column gets no description of its own.
        Column(
            modifier = modifier
                .widthIn(max = 240.dp)
                .let { base ->
                    if (title != null) base.semantics(mergeDescendants = false) { contentDescription = title } else base
                },
            verticalArrangement = Arrangement.spacedBy(modalGap.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null title falls back to the default QR title resource, so some heading always
            // shows.
            Text(
                text = title ?: stringResource(R.string.marketing_popup_qr_title),
                modifier = Modifier.semantics(mergeDescendants = false) { },
                textAlign = TextAlign.Center,
                style = baseTypographyTitleLevel9,
                color = modalTransparentTextColor.getColor(),
            )
            // The QR code has a fixed size of 120.dp, inside the 240.dp cap.
            QRCode(
                url,
                modifier = Modifier.size(120.dp)
            )
            Text(
                text = stringResource(R.string.scan_qr_code),
                textAlign = TextAlign.Center,
                style = baseTypographyTitleLevel11,
                color = modalTransparentTextColor.getColor(),
            )
            // The url is passed as a format argument to the string resource, so the address can
            // also be read without scanning.
            Text(
                text = stringResource(R.string.marketing_popup_qr, url),
                textAlign = TextAlign.Center,
                style = baseTypographyTextRegularSmall,
                color = modalTransparentTextColor.getColor(),
            )
        }
    }
}
