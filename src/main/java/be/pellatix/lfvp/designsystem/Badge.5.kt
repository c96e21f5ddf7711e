/*
 * Builds a modal's body from a builder lambda and lays its items out top to bottom in one column.
 * The content lambda fills a builder, and any button group it produces is added after the other
 * items. Each item is then drawn in list order. The style picks the text colour and alignment, and
 * the TV form factor switches the typography and centring. Accessibility modifiers on the outer
 * Box depend on whether touch exploration is on. The dismiss button sits over the Box's top-end
 * corner, so titles may reserve end padding for it.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.buttons.ButtonSize
import be.pellatix.lfvp.designsystem.buttons.Style
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun ModalBody(
    onDismiss: (() -> Unit)?,
    content: ModalBodyBuilder.() -> Unit,
    style: ModalStyle,
    modifier: Modifier,
) {
    val stylesDict = lfvpStyleDictionary

    val isTv = LocalFormFactor.current == FormFactor.Tv
    // The content lambda runs on every recomposition, and the builder keeps the items in the order
    // they were added.
    val builder = ModalBodyBuilderImpl().apply(content)
    val buttonGroup = builder.buildButtonGroup()
    // The button group is placed after the builder's items, so the buttons render at the bottom of
    // the column, after every item in builder.items.
    val items = if (buttonGroup != null) {
        builder.items + ModalBodyItem.Buttons(buttonGroup)
    } else {
        builder.items
    }

    // Despite the name, this finds the first Title anywhere in the list, so a Heading followed by
    // a Title still yields that Title.
    val firstItemIsTitle = items.filterIsInstance<ModalBodyItem.Title>().firstOrNull()
    val isTouchExplorationEnabled by rememberIsTouchExplorationEnabled()

    val contentDescription = firstItemIsTitle?.label

    val container = modifier
        .then(
            when {
                // When a Title exists, its label becomes the container's content description, and
                // mergeDescendants = false keeps the children as separate semantics nodes.
                firstItemIsTitle != null -> Modifier.semantics(mergeDescendants = false) {
                    contentDescription?.let {
                        this.contentDescription = it
                    }
                }

                else -> Modifier
            },
        )
        .then(
            when {
                // Applies only when touch exploration is off: a clickable with enabled = false, no
                // indication and an empty handler, so it never fires a click.
                !isTouchExplorationEnabled -> Modifier.clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    enabled = false,
                    onClickLabel = null,
                ) {
                }

                else -> Modifier
            },
        )
        .then(
            when {
                // Applies only when touch exploration is on, so exactly one of this and the
                // clickable branch above is used.
                isTouchExplorationEnabled -> Modifier.focusableSemantics()
                else -> Modifier
            },
        )

    val startsWithHeading = items.firstOrNull() is ModalBodyItem.Heading
    Box(modifier = container, contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.spacedBy(stylesDict.modalGap.dp),
            horizontalAlignment = if (isTv) Alignment.CenterHorizontally else Alignment.Start,
            modifier = Modifier
                .widthIn(max = stylesDict.modalWidth.dp)
                .padding(bottom = stylesDict.modalPadding.dp),
        ) {
            // Without a leading Heading, this gap plus the column's spacedBy gap after it adds up
            // to modalPadding at the top. For example, with padding 24 and gap 16, an 8dp Gap and
            // 16dp of spacing give 24. A Heading image instead sits flush with the top edge.
            if (!startsWithHeading) {
                Gap((stylesDict.modalPadding - stylesDict.modalGap).dp)
            }
            val textColor: Color = when (style) {
                // Each style maps to its own colour token from the style dictionary, and this
                // colour is shared by the title, the text and the icon tint.
                ModalStyle.LIGHT_LEFT -> stylesDict.modalDarkTextColor.getColor()
                ModalStyle.LIGHT_CENTERED -> stylesDict.modalLightTextColor.getColor()
                ModalStyle.TRANSPARENT -> stylesDict.modalTransparentTextColor.getColor()
            }

            val textAlign = when (style) {
                // The two light styles centre their text only on TV, while TRANSPARENT always
                // centres it.
                ModalStyle.LIGHT_LEFT, ModalStyle.LIGHT_CENTERED -> if (isTv) TextAlign.Center else TextAlign.Start
                ModalStyle.TRANSPARENT -> TextAlign.Center
            }

            items.forEach { item ->
                when (item) {
                    is ModalBodyItem.Heading -> RemoteImage(
                        item.imageUrl,
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f),
                        contentScale = ContentScale.Crop,
                    )

                    is ModalBodyItem.Buttons -> {
                        // Buttons are centred only for TRANSPARENT and are start-aligned for both
                        // light styles.
                        val horizontalAlignment = if (style == ModalStyle.TRANSPARENT) Alignment.CenterHorizontally else Alignment.Start
                        ModalButtons(
                            item.buttonGroup,
                            style,
                            Modifier
                                .align(horizontalAlignment)
                                .padding(horizontal = stylesDict.modalPadding.dp),
                        )
                    }

                    is ModalBodyItem.Title -> {
                        val titleModifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = stylesDict.modalPadding.dp)
                            .let {
                                // Leave room for the dismiss button in the top-end corner
                                if (style != ModalStyle.TRANSPARENT && !startsWithHeading && onDismiss != null) {
                                    // The end padding is the small icon button's width plus the
                                    // modal padding. For example, with width 32 and padding 24,
                                    // the title gets 56dp at its end on top of the 24dp horizontal
                                    // padding.
                                    it.padding(end = (stylesDict.iconButtonSmallWidth + stylesDict.modalPadding).dp)
                                } else {
                                    it
                                }
                            }
                        Text(
                            text = item.label,
                            style = when {
                                // On TV, the base typography levels replace the modal-specific
                                // title and text styles.
                                isTv -> stylesDict.baseTypographyTitleLevel9
                                else -> stylesDict.modalTitle
                            },
                            color = textColor,
                            textAlign = item.textAlign ?: textAlign,
                            modifier = titleModifier,
                        )
                    }

                    is ModalBodyItem.Slot -> {
                        // A Slot receives the ColumnScope and a centring modifier, and it is up to
                        // the slot's composable whether to apply that modifier.
                        item.composable(this, Modifier.align(Alignment.CenterHorizontally))
                    }

                    is ModalBodyItem.Text -> {
                        Text(
                            text = item.label,
                            style = when {
                                isTv -> stylesDict.baseTypographyTextRegularMedium
                                else -> stylesDict.modalText
                            },
                            color = textColor,
                            textAlign = textAlign,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = stylesDict.modalPadding.dp),
                        )
                    }

                    is ModalBodyItem.Icon -> {
                        // The icon is decorative (no content description), fixed at 64dp and
                        // tinted with the style's text colour.
                        Icon(
                            painterResource(item.icon),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .size(64.dp),
                            tint = textColor,
                        )
                    }
                }
            }
        }
        // The dismiss button is drawn after the Column inside the Box, so it overlays the content,
        // and it is never shown on TV, even when onDismiss is provided.
        if (onDismiss != null && !isTv) {
            SecondarySmallDismissButton(
                onClick = onDismiss,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(stylesDict.modalPadding.dp),
                interactionSource = null,
            )
        }
    }
}
