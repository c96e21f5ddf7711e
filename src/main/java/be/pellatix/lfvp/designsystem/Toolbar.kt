/*
 * Provides design-system Compose building blocks: a dismissible top-of-screen message, plain and
 * toggleable boxes, a subscription card with a list of selling points, and a toolbar.
 * TopOfScreenMessage hands the same arguments to a compact or a wide variant through
 * FormFactorAware. Both variants wrap TopOfScreenMessageContent and differ only in their start and
 * end padding; that row places the text beside ButtonRow. SubscriptionInfoCollection stacks
 * SubscriptionInfo cards, and each card shows UniqueSellingPoint rows inside an AnimatedVisibility
 * whose state is saved by createTransitionStateSaver. Toolbar runs its content lambda on a fresh
 * ToolbarScopeImpl, then shares one FocusRequester between the bar's box and ToolbarContent.
 */
package be.pellatix.lfvp.designsystem

import be.pellatix.lfvp.designsystem.buttons.Button
import androidx.compose.runtime.saveable.Saver
import androidx.compose.foundation.layout.padding
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

/**
 * Places an optional text button before a dismiss button that is always shown. The interaction
 * source goes only to the text button. Both buttons take the same enabled flag.
 */
@Composable
fun ButtonRow(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    enabled: Boolean,
) {
    val interactionSource = remember { MutableInteractionSource() }

    val spacing = resolve({ 8.dp }, null, null, { 16.dp })

    // This requester is attached only inside text?.let below. That is why the restorer switches to
    // FocusRequester.Default when text is null.
    val focusRequester = remember { FocusRequester() }

    // On re-entry, focus goes back to the last focused button, falling back to the text button if shown.
    Row(
        modifier.focusRestorer(if (text != null) focusRequester else FocusRequester.Default).focusGroup(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // The text button is only shown when there is a text for it.
        text?.let {
            // weight(1f, fill = false) lets a long label shrink to leave room for the dismiss
            // button, while a short label keeps its natural width instead of stretching.
            Button(
                text = it,
                size = Size.Medium,
                style = Style.Transparent,
                modifier = Modifier.weight(1f, fill = false).focusRequester(focusRequester).focusProperties { },
                enabled = enabled,
                interactionSource = interactionSource,
                onClick = onClick,
            )
        }

        // Rendered whatever text is, so a message can always be dismissed.
        TransparentMediumDismissButton(
            enabled = enabled,
            onClick = onDismiss,
            modifier = Modifier.focusProperties { },
        )
    }
}

/**
 * Compact variant: it takes its start padding from contentPadding and its end padding from
 * spacing, each produced by resolve from two equal supplied values. All other arguments pass
 * through unchanged.
 */
@Composable
fun CompactTopOfScreenMessage(
    title: String,
    subtitle: String?,
    actionText: String?,
    modifier: Modifier,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    enabled: Boolean,
    content: () -> Unit,
) {
    val contentPadding = resolve({ 20.dp }, null, null, { 20.dp })
    val spacing = resolve({ 8.dp }, null, null, { 8.dp })

    // Takes the same style entry whose color TopOfScreenMessageContent paints as the row
    // background.
    ProvideContrastingColor(lfvpStyleDictionary.topOfScreenBackground) {
        TopOfScreenMessageContent(
            title = title,
            subtitle = subtitle,
            actionText = actionText,
            onAction = onAction,
            modifier = modifier,
            onDismiss = onDismiss,
            enabled = enabled,
            spacingStart = contentPadding,
            spacingEnd = spacing,
            content = content,
        )
    }
}

/**
 * Wide variant: it works like the compact one, but both the start and end spacing come from
 * resolve calls given 8.dp in each supplied slot.
 */
@Composable
fun ExpandedTopOfScreenMessage(
    title: String,
    subtitle: String?,
    actionText: String?,
    modifier: Modifier,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    enabled: Boolean,
    content: () -> Unit,
) {
    val spacingStart = resolve({ 8.dp }, null, null, { 8.dp })
    val spacingEnd = resolve({ 8.dp }, null, null, { 8.dp })

    ProvideContrastingColor(lfvpStyleDictionary.topOfScreenBackground) {
        TopOfScreenMessageContent(
            title = title,
            subtitle = subtitle,
            actionText = actionText,
            onAction = onAction,
            modifier = modifier,
            onDismiss = onDismiss,
            enabled = enabled,
            spacingStart = spacingStart,
            spacingEnd = spacingEnd,
            content = content,
        )
    }
}

/**
 * Paints the level-1 box color behind its content. Alignment.CenterVertically maps to
 * Alignment.Center, and every other vertical value maps to TopCenter; for example,
 * Alignment.Bottom still places the content at the top.
 */
@Composable
fun SmallBox(
    modifier: Modifier,
    vertical: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable () -> Unit,
) {
    val color = lfvpStyleDictionary.boxLevel1BackgroundColor.color

    ProvideContrastingColor(color) {
        Box(
            modifier.background(color),
            contentAlignment =
            if (vertical == Alignment.CenterVertically) {
                Alignment.Center
            } else {
                Alignment.TopCenter
            },
        ) {
            content()
        }
    }
}

/**
 * Shows a row that toggles on click. indication = null means no ripple is drawn. The checked color
 * fills the row only when checked and is transparent otherwise, yet ProvideContrastingColor always
 * receives the checked color.
 */
@Composable
fun SmallSelectableBox(
    checked: Boolean,
    modifier: Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    horizontal: Arrangement.Horizontal = Arrangement.Start,
    onClick: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    val color =
        lfvpStyleDictionary.selectableBoxCheckedNormalBackgroundColor.color

    // toggleable calls onClick with the new value, which is !checked, so the caller must feed that
    // value back in as checked for the row to change.
    ProvideContrastingColor(color) {
        Row(
            modifier = modifier
                .toggleable(
                    value = checked,
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onValueChange = onClick,
                )
                .background(if (checked) color else Color.Transparent),
            horizontalArrangement = horizontal,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
    }
}

/**
 * Shows a subscription header (logo, name, byline) above its selling points, which appear inside
 * an animated, saveable expandable. A gradient overlay may cover the list.
 */
@Composable
fun SubscriptionInfo(
    subscriptionInfo: SubscriptionInfoViewState,
    modifier: Modifier = Modifier,
) {
    // May be null. In that case, or when the list is empty, the animated column is empty and
    // hasValues turns the overlay off.
    val sellingPoints = subscriptionInfo.uniqueSellingPoints

    // The saver keeps the expanded state across recreation. It starts collapsed and targets
    // expanded, so AnimatedVisibility shows the list as it first appears.
    val expandedState = rememberSaveable(saver = createTransitionStateSaver()) {
        MutableTransitionState(false).apply { targetState = true }
    }

    val colorFrom = lfvpStyleDictionary.baseColorUiDark4.color
    val hasValues = !sellingPoints.isNullOrEmpty()

    // Starts true and is never changed in this function, so the overlay shows whenever hasValues
    // is true.
    val initialFadingNecessity = remember { mutableStateOf(true) }

    // Vertical gap between selling points inside the animated column.
    val itemSpacing = 4.dp

    ProvideContrastingColor(colorFrom) {
      Column(modifier) {
        // The subscription itself: its logo, name and byline, above its selling points.
        Row(verticalAlignment = Alignment.CenterVertically) {
            RemoteImage(subscriptionInfo.logoUrl, Modifier.height(32.dp), contentDescription = subscriptionInfo.name)
            Gap(8.dp)
            Column {
                Text(subscriptionInfo.name, style = lfvpStyleDictionary.baseTypographyTextBoldMedium)
                Text(subscriptionInfo.byline, style = lfvpStyleDictionary.baseTypographyTextRegularSmall)
            }
        }
        Box {
            androidx.compose.animation.AnimatedVisibility(visibleState = expandedState) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(itemSpacing),
                ) {
                    sellingPoints?.forEach {
                        UniqueSellingPoint(text = it)
                    }
                }
            }

            // Fades out the bottom of the list while it may be cut off.
            if (hasValues && initialFadingNecessity.value) {
                // matchParentSize sizes the overlay to the Box that the animated list has already
                // set, so the overlay never changes the layout. The gradient runs from transparent
                // at the top to colorFrom at the bottom.
                Box(
                    Modifier
                        .matchParentSize()
                        .background(
                            verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    colorFrom,
                                ),
                            ).toComposeBrush(),
                        ),
                )
            }
        }
      }
    }
}

/**
 * Shows a resource-backed title followed by one SubscriptionInfo per entry. Each entry, the first
 * included, gets an 8.dp gap above it, so the first gap also separates the title from the first
 * card.
 */
@Composable
fun SubscriptionInfoCollection(
    subscriptionInfo: SubscriptionInfoCollectionViewState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(subscriptionInfo.title),
            style = lfvpStyleDictionary.baseTypographyTitleLevel10,
        )

        subscriptionInfo.subscriptions.forEachIndexed { _, sub ->
            Gap(8.dp)

            SubscriptionInfo(
                subscriptionInfo = sub,
            )
        }
    }
}

/**
 * Draws a toolbar: the bar slot, a gradient backdrop, and then ToolbarContent, all stacked in one
 * Box. The content lambda configures a ToolbarScopeImpl, for example through withTitle.
 */
@Composable
fun Toolbar(
    content: ToolbarScope.() -> Unit,
    modifier: Modifier = Modifier,
    config: ToolbarLayoutConfig = ToolbarLayoutConfig.defaults(),
    bar: @Composable BoxScope.(ToolbarInformation) -> Unit = {},
) {
    val focusRequester = remember { FocusRequester() }

    Box(
        modifier = modifier.focusRestorer(focusRequester),
    ) {
        // Built anew on every composition, with Config reset before content runs, so only what the
        // current content lambda sets (such as the title) reaches the scope.
        val scope = ToolbarScopeImpl().apply {
            this.config = ToolbarScopeImpl.Config()
            content()
        }

        // Null when contentAlignment is not a BiasAlignment, and then neither fill below applies.
        // With the default Alignment.TopStart, both biases are -1f, so nothing fills.
        // Alignment.Center (0, 0) fills width and height, and CenterStart (-1, 0) fills height
        // only.
        val alignment = config.contentAlignment as? BiasAlignment
        // Fixed height, used as the backdrop's minimum height and passed to bar beside
        // config.height.
        val height = 72.dp

        val title = scope.config.title?.resolve()

        val isTv = LocalFormFactor.current == FormFactor.Tv
        // Starts true off TV. On TV it starts false and follows whether the bar box holds focus.
        // remember has no key, so a later change in isTv does not reset it.
        var active by remember { mutableStateOf(!isTv) }

        Box(
            modifier = Modifier
                .semantics { if (title != null) contentDescription = title }
                .then(
                    if (alignment != null && alignment.horizontalBias != -1f) {
                        Modifier.fillMaxWidth()
                    } else {
                        Modifier
                    },
                )
                .then(
                    if (alignment != null && alignment.verticalBias != -1f) {
                        Modifier.fillMaxHeight()
                    } else {
                        Modifier
                    },
                )
                .focusRequester(focusRequester)
                .onFocusEvent { if (isTv) active = it.hasFocus },
            contentAlignment = config.contentAlignment,
        ) {
            bar(ToolbarInformation(config.height, height))
        }

        // Runs from opaque dark, through the same color at 80% alpha, to transparent.
        val backgroundGradient = verticalGradient(
            listOf(
                lfvpStyleDictionary.baseColorUiDark1.color,
                lfvpStyleDictionary.baseColorUiDark1.color.copy(alpha = 0.8f),
                Color.Transparent,
            ),
        )

        // As a later child of the Box, this backdrop is drawn over the bar box. It is at least
        // 72.dp tall and spans the full width.
        Box(
            modifier = Modifier
                .heightIn(min = height)
                .fillMaxWidth(1f)
                .background(backgroundGradient.toComposeBrush()),
        )

        // ToolbarContent gets the same FocusRequester that the outer focusRestorer and the bar box
        // use.
        ProvideContrastingColor(backgroundGradient) {
            ToolbarContent(config, focusRequester, scope, active)
        }
    }
}

/**
 * Lets FormFactorAware choose between the compact and wide variants. Both lambdas forward the same
 * arguments; only the padding differs between them.
 */
@Composable
fun TopOfScreenMessage(
    title: String,
    subtitle: String?,
    actionText: String?,
    modifier: Modifier,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    enabled: Boolean = true,
    content: () -> Unit = {},
) {
    FormFactorAware(
        compact = {
            CompactTopOfScreenMessage(
                title = title,
                subtitle = subtitle,
                actionText = actionText,
                modifier = modifier,
                onAction = onAction,
                onDismiss = onDismiss,
                enabled = enabled,
                content = content,
            )
        },
        wide = {
            ExpandedTopOfScreenMessage(
                title = title,
                subtitle = subtitle,
                actionText = actionText,
                modifier = modifier,
                onAction = onAction,
                onDismiss = onDismiss,
                enabled = enabled,
                content = content,
            )
        },
    )
}

/**
 * Shows a check icon with a 4.dp gap before the text. The text is limited to two lines and ends in
 * an ellipsis when cut off.
 */
@Composable
fun UniqueSellingPoint(text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // contentDescription is null because the text beside the icon already carries the meaning.
        Image(
            painter = painterResource(designSystemResProvider.checkIcon.resId),
            contentDescription = null,
            modifier = Modifier.size(24.dp).semantics {},
        )

        Gap(4.dp)

        Text(
            text = text,
            style = lfvpStyleDictionary.baseTypographyTextBoldMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
fun ToolbarLayoutConfig.Companion.defaults(
    height: Dp = resolve({ 56.dp }, null, null, { 72.dp }),
    contentPadding: Dp = resolve({ 16.dp }, null, null, { 48.dp }),
    contentAlignment: Alignment = Alignment.TopStart,
) =
    ToolbarLayoutConfig(
        height = height,
        contentPadding = contentPadding,
        contentAlignment = contentAlignment,
    )

/**
 * Replaces config through copy, so the other config fields are kept. Toolbar later resolves this
 * title into the bar box's contentDescription.
 */
fun ToolbarScopeImpl.withTitle(title: String) {
    config = config.copy(title = Text.Str(title))
}

/**
 * A top-of-screen message's row: its title and subtitle, then the action and dismiss buttons, on
 * the top-of-screen background.
 */
@Composable
fun TopOfScreenMessageContent(
    title: String,
    subtitle: String?,
    actionText: String?,
    onAction: () -> Unit,
    modifier: Modifier,
    onDismiss: () -> Unit,
    enabled: Boolean,
    spacingStart: Dp,
    spacingEnd: Dp,
    content: () -> Unit,
) {
    // background comes before padding, so the color spans the full width while only the content is
    // inset by spacingStart and spacingEnd.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(lfvpStyleDictionary.topOfScreenBackground.color)
            .padding(start = spacingStart, end = spacingEnd),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text whatever width is left once ButtonRow is measured, so a long
        // title cannot push the buttons off screen.
        Column(Modifier.weight(1f)) {
            Text(title, style = lfvpStyleDictionary.baseTypographyTextBoldMedium)
            subtitle?.let { Text(it, style = lfvpStyleDictionary.baseTypographyTextRegularSmall) }
        }
        // A null actionText leaves only the dismiss button.
        ButtonRow(text = actionText, onClick = onAction, onDismiss = onDismiss, enabled = enabled)
    }
}

/** Saves an expandable's transition state as its target, so it comes back expanded or collapsed. */
fun createTransitionStateSaver(): Saver<MutableTransitionState<Boolean>, Boolean> =
    Saver(save = { it.targetState }, restore = { MutableTransitionState(it) })
