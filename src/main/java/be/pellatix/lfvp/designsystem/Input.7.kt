package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.ButtonSize
import be.pellatix.lfvp.designsystem.buttons.Style

@Composable
fun ModalBody(
    onDismissClick: (() -> Unit)?,
    builder: ModalBodyBuilderImpl.() -> Unit,
    style: ModalStyle,
    modifier: Modifier
) {
    val styleDictionary = lfvpStyleDictionary
    val isTvFormFactor = LocalFormFactor.current == FormFactor.Tv
    // The builder gets a fresh instance and runs again on every recomposition, so it must not keep
    // state between calls.
    val builderImpl = ModalBodyBuilderImpl()
    builder(builderImpl)

    val buttonGroup = builderImpl.buildButtonGroup()
    // The button group is always appended after every builder item, so buttons render last no
    // matter where they were declared in the builder.
    val items = builderImpl.items +
            (if (buttonGroup != null) listOf(ModalBodyItem.Buttons(buttonGroup)) else emptyList())
    // Only the first Title gives the container its heading semantics. Any later titles still
    // render, but only as text.
    val title = items.filterIsInstance<ModalBodyItem.Title>().firstOrNull()

    val screenReaderEnabled by rememberIsTouchExplorationEnabled()
    val containerModifier = modifier
        .let {
            if (title != null) it.semantics { heading(); text = AnnotatedString(title.label)  }
            else it
        }
        .let {
            // The disabled, indication-free clickable is added only when touch exploration is off.
            // When it is on, the container gets focusable semantics instead.
            if (screenReaderEnabled) it
            else it.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = false
            ) {}
        }
        .let {
            if (screenReaderEnabled) it.focusableSemantics() else it
        }

    val modalHorizontalAlignment =
        if (isTvFormFactor) Alignment.CenterHorizontally else Alignment.Start
    val defaultTextAlign =
        when (style) {
            ModalStyle.DARK, ModalStyle.LIGHT ->
                if (isTvFormFactor) TextAlign.Center else TextAlign.Start

            // Transparent modals always centre their text, whatever the form factor.
            ModalStyle.TRANSPARENT -> TextAlign.Center
        }
    val contentColor = when (style) {
        ModalStyle.DARK -> styleDictionary.modalDarkTextColor.color
        ModalStyle.LIGHT -> styleDictionary.modalLightTextColor.color
        ModalStyle.TRANSPARENT -> styleDictionary.modalTransparentTextColor.color
    }
    // This is true only when a Heading is the very first item. A Heading placed later still keeps
    // the top Gap and the dismiss-button padding on the title.
    val headerImage = items.firstOrNull() is ModalBodyItem.Heading

    Box (
        containerModifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier
                .widthIn(max = styleDictionary.modalWidth.dp)
                .padding(bottom = styleDictionary.modalPadding.dp),
            verticalArrangement = Arrangement.spacedBy(styleDictionary.modalGap.dp),
            horizontalAlignment = modalHorizontalAlignment
        ) {
            // Spacing from spacedBy also follows this Gap, so the content starts exactly
            // modalPadding from the top. For example, padding 24 and gap 16 give an 8 dp Gap plus
            // 16 dp of spacing, which is 24.
            if (!headerImage) {
                Gap(
                    size = (styleDictionary.modalPadding - styleDictionary.modalGap).dp
                )
            }
            items.forEach { item ->
                when (item) {
                    is ModalBodyItem.Buttons ->
                        ModalButtons(
                            buttonGroup = item.buttonGroup,
                            style = style,
                            modifier = Modifier
                                .align(if (style == ModalStyle.TRANSPARENT) Alignment.CenterHorizontally else Alignment.Start)
                                .padding(
                                    horizontal = styleDictionary.modalPadding.dp
                                )
                        )

                    is ModalBodyItem.Heading ->
                        RemoteImage(
                            url = item.imageUrl,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(16f / 9f),
                            contentScale = ContentScale.Crop
                        )

                    is ModalBodyItem.Slot ->
                        item.composable(this, Modifier.align(Alignment.CenterHorizontally))

                    is ModalBodyItem.Title -> {
                        val fontSize =
                            if (isTvFormFactor) styleDictionary.baseTypographyTitleLevel9 else styleDictionary.modalTitle
                        // A per-title alignment wins over the style and form-factor default.
                        val titleAlignment = item.textAlign ?: defaultTextAlign

                        Text(
                            item.label,
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = styleDictionary.modalPadding.dp,
                                )
                                .let {
                                    // Leave room for the dismiss button in the top end corner
                                    if (
                                        style != ModalStyle.TRANSPARENT
                                        && !headerImage
                                        && onDismissClick != null
                                    ) {
                                        // This reserves the icon width plus the padding that the
                                        // dismiss button has at TopEnd, so the title text never
                                        // runs underneath it.
                                        it.padding(
                                            end = (styleDictionary.iconButtonSmallWidth + styleDictionary.modalPadding).dp
                                        )
                                    } else it
                                },
                            color = contentColor,
                            textAlign = titleAlignment,
                            style = fontSize,
                        )
                    }

                    is ModalBodyItem.Text ->
                        Text(
                            item.label,
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = styleDictionary.modalPadding.dp),
                            color = contentColor,
                            textAlign = defaultTextAlign,
                            style = if(isTvFormFactor) styleDictionary.baseTypographyTextRegularMedium else styleDictionary.modalText
                        )

                    is ModalBodyItem.Icon ->
                        Icon(
                            painterResource(item.icon),
                            null,
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .size(64.dp),
                            tint = contentColor
                        )
                }
            }
        }

        // The dismiss button is never drawn on TV, even when onDismissClick is given.
        if (onDismissClick != null && !isTvFormFactor) {
            SecondarySmallDismissButton(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(styleDictionary.modalPadding.dp),
                null,
                onDismissClick
            )
        }
    }
}

@Composable
fun MobileEditButton(
    isTrashable: Boolean,
    modifier: Modifier,
    buttonSize: ButtonSize,
    onClick: (() -> Unit)
) {
    // When isTrashable is true, the button shows the ready label in the primary style. Otherwise
    // it shows the edit label in the transparent style.
    val label =
        when (isTrashable) {
            true -> stringResource(R.string.ready)
            false -> stringResource(R.string.edit)
        }
    val colors = when (isTrashable) {
        true -> Style.Primary
        false -> Style.Transparent
    }
    Button(
        label,
        onClick = onClick,
        modifier = modifier,
        size = buttonSize,
        style = colors
    )
}
