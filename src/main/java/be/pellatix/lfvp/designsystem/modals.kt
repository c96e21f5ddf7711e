/*
 * Builds the design system's modals and TV pop-ups. DarkModalDialog puts DarkModalDialogContent in
 * a dialog window, or draws it inline in previews. That content paints the overlay and centres
 * ModalBody, which runs a builder to collect title, text, icon, heading image and slot items plus
 * a trailing button group, then lays them out by style and form factor. ModalButtons stacks the
 * group and takes focus on compact and TV screens, and lines it up in a row elsewhere. PopUp is a
 * full-screen overlay dismissed by a tap or a released back key; TvPopUp and
 * TvExternalQrCodeDialog place their panels in it.
 */
package be.pellatix.lfvp.designsystem


import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material.Icon
import androidx.compose.runtime.getValue
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.ButtonSize
import androidx.annotation.StringRes
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.testTag
import be.pellatix.lfvp.designsystem.api.ToggleableIcon
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle
import android.content.res.Configuration
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

/**
 * Shows a dark modal built by bodyBuilder. onDismiss, when given, runs on a back press, on a tap
 * on the overlay and from the dismiss button that ModalBody draws off TV.
 */
@Composable
fun DarkModalDialog(
    onDismiss: (() -> Unit)?,
    modifier: Modifier = Modifier,
    bodyBuilder: ModalBodyBuilder.() -> Unit,
) {
    val dictionary: StyleDictionary = getLfvpStyleDictionary()

    // In inspection mode the content is drawn inline rather than inside a dialog window.
    if (LocalInspectionMode.current) {
        DarkModalDialogContent(dictionary, modifier, onDismiss, bodyBuilder)
    } else {
        // Without a dismiss callback a back press does not close the dialog.
        Dialog(onDismiss ?: remember { {} }, DialogProperties(dismissOnBackPress = onDismiss != null)) {
            // The modal draws its own overlay, so the window is not dimmed.
            (LocalView.current.parent as DialogWindowProvider).window.setDimAmount(0f)
            // The dictionary is resolved once outside the dialog and passed down, so both branches
            // draw with the same tokens.
            DarkModalDialogContent(dictionary, modifier, onDismiss, bodyBuilder)
        }
    }
}

/**
 * A full-size box filled with the overlay colour, with the modal margin inside it. A tap on the
 * overlay calls onDismiss, or a remembered no-op when there is none, and draws no indication.
 */
@Composable
fun DarkModalDialogContent(
    dictionary: StyleDictionary,
    modifier: Modifier,
    onDismiss: (() -> Unit)?,
    bodyBuilder: ModalBodyBuilder.() -> Unit
) = Box(
    modifier
        .background(
            dictionary.modalDefaultOverlayColor.color,
            RectangleShape
        )
        .padding(dictionary.modalMargin.dp)
        .fillMaxWidth(1f)
        .fillMaxHeight()
        .clickable(
            onClick = onDismiss ?: remember { {} },
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        )
) {
    // One shape serves both the background and the clip, so the body's content is cut to the same
    // rounded corners that are painted.
    val shape = RoundedCornerShape(dictionary.modalBorderRadius.dp)
    ModalBody(
        onDismiss,
        bodyBuilder,
        ModalStyle.DARK,
        Modifier
            .align(Alignment.Center)
            .background(
                dictionary.modalDarkBackgroundColor.color,
                shape
            )
            .clip(shape)
    )
}

/**
 * Lays out one modal body. The builder runs on a fresh ModalBodyBuilderImpl on every composition,
 * so the items follow the latest builder lambda.
 */
@Composable
fun ModalBody(
    onDismissClick: (() -> Unit)?,
    builder: ModalBodyBuilderImpl.() -> Unit,
    style: ModalStyle,
    modifier: Modifier
) {
    val styleDictionary = lfvpStyleDictionary
    val isTvFormFactor = LocalFormFactor.current == FormFactor.Tv
    val builderImpl = ModalBodyBuilderImpl()
    builder(builderImpl)

    val buttonGroup = builderImpl.buildButtonGroup()
    // The built button group is appended after the builder's items, so it comes last in the body.
    val items = builderImpl.items +
            (if (buttonGroup != null) listOf(ModalBodyItem.Buttons(buttonGroup)) else emptyList())
    // Only the first title becomes the container's heading text for accessibility; the value is
    // null when there is no title.
    val title = items.filterIsInstance<ModalBodyItem.Title>().firstOrNull()

    val screenReaderEnabled by rememberIsTouchExplorationEnabled()
    // With a title, the container is marked as a heading carrying the title's text. Without a
    // screen reader it gets a disabled clickable with no indication; with one, focusableSemantics
    // is applied instead.
    val containerModifier = modifier
        .let {
            if (title != null) it.semantics { heading(); text = AnnotatedString(title.label)  }
            else it
        }
        .let {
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
    // Dark and light bodies are centred on TV and start-aligned elsewhere; transparent bodies are
    // centred on every form factor.
    val defaultTextAlign =
        when (style) {
            ModalStyle.DARK, ModalStyle.LIGHT ->
                if (isTvFormFactor) TextAlign.Center else TextAlign.Start

            ModalStyle.TRANSPARENT -> TextAlign.Center
        }
    val contentColor = when (style) {
        ModalStyle.DARK -> styleDictionary.modalDarkTextColor.color
        ModalStyle.LIGHT -> styleDictionary.modalLightTextColor.color
        ModalStyle.TRANSPARENT -> styleDictionary.modalTransparentTextColor.color
    }
    // This is true only when the first item is a heading image. The image then sits at the very
    // top, so both the top gap and the title's room for the dismiss button are dropped.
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
            // The column already adds modalGap before the next item, so this gap tops it up to
            // modalPadding. With a padding of 24 and a gap of 16, the spacer is 8, and 8 plus 16
            // gives 24 above the first item.
            if (!headerImage) {
                Gap(
                    size = (styleDictionary.modalPadding - styleDictionary.modalGap).dp
                )
            }
            // Items are drawn in list order. Buttons and text items add the horizontal modal
            // padding themselves, while a heading image spans the full width.
            items.forEach { item ->
                when (item) {
                    is ModalBodyItem.Buttons ->
                        ModalButtons(
                            modalButtonGroup = item.buttonGroup,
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
                        // TV titles use the base level 9 title typography instead of the modal
                        // title style.
                        val fontSize =
                            if (isTvFormFactor) styleDictionary.baseTypographyTitleLevel9 else styleDictionary.modalTitle
                        // An alignment set on the title item overrides the default for the style
                        // and form factor.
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
                                        // The end padding adds the small icon button's width plus
                                        // one padding on top of the horizontal padding. With a
                                        // width of 32 and a padding of 24, the title ends 80 from
                                        // the edge, clear of the dismiss button that sits at the
                                        // top end with the same padding.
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

        // Drawn after the column in the same box, so the dismiss button sits on top of the content
        // in the top end corner; TV gets no such button.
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

/**
 * Lays out a modal's button group. A local function of the same name turns each item into a medium
 * Button, and the outer body picks a column or a row for the buttons by form factor.
 */
@Composable
fun ModalButtons(
    modalButtonGroup: ModalButtonGroup,
    style: ModalStyle,
    modifier: Modifier,
) {
    @Composable
    fun ModalButtons(
        group: ModalButtonGroup,
        style: ModalStyle,
        modifier: Modifier = Modifier,
    ) {
        // Items are drawn in group order, all sharing one modifier. Non-primary buttons follow the
        // modal's background: naked on light modals, transparent on dark and transparent ones.
        // Primary items always use the primary style.
        group.items.forEach {
            val size = Size.Medium

            when (it) {
                is ModalButtonGroup.Item.NonPrimary -> {
                    when (style) {
                        ModalStyle.LIGHT -> Button(
                            text = it.label,
                            size = size,
                            style = Style.Naked.OnLight,
                            onClick = it.onClick,
                            modifier = modifier
                        )

                        ModalStyle.DARK,
                        ModalStyle.TRANSPARENT -> Button(
                            text = it.label,
                            size = size,
                            style = Style.Transparent,
                            onClick = it.onClick,
                            modifier = modifier
                        )
                    }
                }

                is ModalButtonGroup.Item.Primary -> {
                    Button(
                        text = it.label,
                        size = size,
                        style = Style.Primary,
                        onClick = it.onClick,
                        modifier = modifier,
                    )
                }
            }
        }
    }

    val formFactor = LocalFormFactor.current
    // The requester is remembered so the same one stays attached to the column across
    // recompositions; only the compact and TV branch attaches it and asks for focus.
    val popupContentFocusRequester = remember { FocusRequester() }

    when (formFactor) {
        // Compact and TV screens stack the buttons vertically and take focus
        FormFactor.Compact, FormFactor.Tv -> {
            // On TV the column is fixed at 250 wide, and each button fills the column width
            // through the modifier passed to the local function.
            Column(
                modifier = modifier
                    .focusRequester(popupContentFocusRequester)
                    .then(
                        if (formFactor == FormFactor.Tv) Modifier.width(250.dp) else Modifier
                    ),
                verticalArrangement = Arrangement.spacedBy(
                    lfvpStyleDictionary.buttonGroupMediumGap.dp
                ),
                horizontalAlignment = Alignment.Start
            ) {
                ModalButtons(
                    group = modalButtonGroup,
                    style = style,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // Called in the same branch that attaches the requester to the column.
            FocusLaunchedEffect(
                popupContentFocusRequester,
            )
        }

        else -> {
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    lfvpStyleDictionary.buttonGroupMediumGap.dp
                ),
                verticalAlignment = Alignment.Top,
                modifier = modifier
            ) {
                // In the row the buttons get no width modifier, so each takes its own content
                // width.
                ModalButtons(group = modalButtonGroup, style = style)
            }
        }
    }
}

@Composable
fun PopUp(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // Builds a full-screen overlay around content. A tap on the overlay or a released back key
    // calls onDismissRequest. onKeyEvent only sees key events while focus is inside this box, and
    // the handler is remembered per callback, so it is rebuilt when onDismissRequest changes.
    Box(
        modifier
            .fillMaxSize()
            .background(getColor(getLfvpStyleDictionary().modalDefaultOverlayColor))
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = onDismissRequest
            )
            .onKeyEvent(
                remember(onDismissRequest) {
                    // Dismisses the pop-up when the back key is released.
                    { keyEvent: KeyEvent ->
                        if (keyEvent.key == Key.Back && keyEvent.type == KeyEventType.KeyUp) {
                            onDismissRequest()
                            true
                        } else {
                            // Back key-down and every other key return false, so they keep
                            // propagating to other handlers.
                            false
                        }
                    }
                }
            ),
        contentAlignment = Alignment.TopStart,
        content = content
    )
}

@Composable
fun SecondarySmallDismissButton(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit
) {
    // with exposes the dismiss button's icon and contentDescription, a string resource id that is
    // resolved here, to the small secondary IconButton call.
    with(designSystemResProvider.dismissButton) {
        IconButton(
            icon.resId,
            stringResource(contentDescription),
            onClick,
            modifier,
            Size.Small,
            Style.Secondary,
            interactionSource = interactionSource,
        )
    }
}

/**
 * Wraps TvPopUpContent in PopUp, so the overlay tap, the back key and the close button all end in
 * the same onDismiss.
 */
@Composable
fun TvPopUp(
    tv: PopUpViewState.Tv,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PopUp(onDismiss, modifier) {
        TvPopUpContent(
            tv = tv,
            onPrimary = onPrimary,
            onSecondary = onSecondary,
            onDismiss = onDismiss,
        )
    }
}

/**
 * A TV pop-up's panel: its header (image, title, byline) beside its actions (QR codes and buttons).
 * The primary call to action takes the focus when the pop-up opens.
 */
@Composable
fun TvPopUpContent(
    tv: PopUpViewState.Tv,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    onDismiss: () -> Unit,
) {
    val dictionary = lfvpStyleDictionary
    val shape = RoundedCornerShape(dictionary.modalBorderRadius.dp)
    // One requester serves every button flagged with default focus. The focus effect below runs
    // only when such a button exists, so the requester is attached whenever it is used.
    val focusRequester = remember { FocusRequester() }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Row(
            modifier = Modifier
                .background(dictionary.modalDarkBackgroundColor.color, shape)
                .clip(shape)
                .padding(dictionary.modalPadding.dp),
            horizontalArrangement = Arrangement.spacedBy(dictionary.modalGap.dp),
        ) {
            // The header column is 400 wide and keeps the header's order; item kinds other than
            // image, title and subtitle are skipped.
            Column(Modifier.width(400.dp), verticalArrangement = Arrangement.spacedBy(dictionary.modalGap.dp)) {
                tv.header.forEach { item ->
                    when (item) {
                        is PopupItemViewState.Image -> RemoteImage(
                            item.url,
                            Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                            contentScale = ContentScale.Crop,
                        )
                        is PopupItemViewState.Title -> Text(item.text, style = dictionary.baseTypographyTitleLevel9, color = dictionary.modalDarkTextColor.color)
                        is PopupItemViewState.SubTitle -> Text(item.text, style = dictionary.baseTypographyTextRegularMedium, color = dictionary.modalDarkTextColor.color)
                        else -> Unit
                    }
                }
            }
            // The actions column is 250 wide, and QR codes in it are 200 square. Each button fills
            // the column, its click is chosen by button type (primary, secondary or close), and
            // only the primary call to action uses the primary style, the rest transparent.
            Column(Modifier.width(250.dp), verticalArrangement = Arrangement.spacedBy(dictionary.buttonGroupMediumGap.dp)) {
                tv.actions.forEach { item ->
                    when (item) {
                        is PopupItemViewState.QRCode -> QRCode(item.url, Modifier.size(200.dp))
                        is PopupItemViewState.Buttons -> item.buttons.forEach { button ->
                            Button(
                                text = button.text.resolve(),
                                onClick = when (button) {
                                    is PopupItemViewState.PrimaryCallToActionButton -> onPrimary
                                    is PopupItemViewState.SecondaryCallToActionButton -> onSecondary
                                    is PopupItemViewState.CloseButton -> onDismiss
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .then(if (button.hasDefaultFocus) Modifier.focusRequester(focusRequester) else Modifier),
                                size = Size.Medium,
                                style = if (button is PopupItemViewState.PrimaryCallToActionButton) Style.Primary else Style.Transparent,
                            )
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
    // The focus effect starts only when some button in the actions carries default focus, matching
    // the buttons that attached the requester.
    if (tv.actions.any { it is PopupItemViewState.Buttons && it.buttons.any { button -> button.hasDefaultFocus } }) {
        FocusLaunchedEffect(focusRequester)
    }
}

/**
 * A QR panel at most 320 wide: the marketing QR code with an optional title, a 32 gap, and a
 * full-width transparent close button that takes focus when shown.
 */
@Composable
fun ExternalLink(
    title: String?,
    url: String,
    modifier: Modifier,
    onClose: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = modifier.widthIn(max = 320.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ExternalMarketingTvQRCode(
            link = url,
            text = title,
        )

        Gap(32.dp)

        val externalTvQrCode = LocalDesignSystemResProvider.current.externalTvQrCode

        Button(
            text = stringResource(R.string.close),
            size = Size.Medium,
            style = Style.Transparent,
            modifier = Modifier.focusRequester(focusRequester),
            fillMaxWidth = true,
            interactionSource = interactionSource,
            onClick = onClose,
        )

        // Moves focus to the close button through its requester.
        FocusLaunchedEffect(focusRequester)
    }
}

@Composable
fun TvExternalQrCodeDialog(
    url: String,
    title: String? = null,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
) {
    PopUp(onDismissRequest, modifier) {
        // Without a title the QR code shows its default one.
        ExternalLink(
            title = title,
            url = url,
            modifier = Modifier,
            onClose = onDismissRequest,
        )
    }
}

/**
 * Shows the link as a QR code between a title and two lines of instruction, all centred in a
 * column at most 240 wide. Without text, the title falls back to a string resource and the column
 * gets no test tag or description.
 */
@Composable
fun ExternalMarketingTvQRCode(link: String, text: String? = null, modifier: Modifier = Modifier) {
    val styleDictionary = lfvpStyleDictionary
    Column(
        modifier = modifier.widthIn(max = 240.dp).let {
            if (text != null) {
                // With text, the column carries that text as its description and a test tag built
                // from it: a text of Offer gives rolHeader.Offer.
                it.semantics { testTag = "rolHeader.$text"; contentDescription = text }
            } else {
                it
            }
        },
        verticalArrangement = Arrangement.spacedBy(styleDictionary.modalGap.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = text ?: stringResource(R.string.marketing_popup_qr_title),
            modifier = Modifier.semantics { testTag = "rolHeaderTitle" },
            color = styleDictionary.modalTransparentTextColor.color,
            style = styleDictionary.baseTypographyTitleLevel9,
            textAlign = TextAlign.Center
        )
        QRCode(
            modifier = Modifier.size(120.dp),
            text = link
        )
        Text(
            text = stringResource(id = R.string.scan_qr_code),
            color = styleDictionary.modalTransparentTextColor.color,
            style = styleDictionary.baseTypographyTitleLevel11,
            textAlign = TextAlign.Center
        )
        // The link is formatted into the string resource as its argument, so the URL also appears
        // as readable text under the code.
        Text(
            text = stringResource(id = R.string.marketing_popup_qr, link),
            color = styleDictionary.modalTransparentTextColor.color,
            style = styleDictionary.baseTypographyTextRegularSmall,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A medium transparent icon button with the design system's dismiss icon, described by that
 * button's string resource. The default source is remembered here, so IconButton uses it instead
 * of creating its own.
 */
@Composable
fun TransparentMediumDismissButton(
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val dismissButton = designSystemResProvider.dismissButton
    IconButton(
        iconRes = dismissButton.icon.resId,
        style = Style.Transparent,
        size = Size.Medium,
        modifier = modifier,
        contentDescription = stringResource(dismissButton.contentDescription),
        enabled = enabled,
        interactionSource = interactionSource,
        onClick = onClick,
    )
}

