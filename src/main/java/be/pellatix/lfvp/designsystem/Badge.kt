/*
 * Builds a set of Jetpack Compose design-system widgets: badges, profile avatars and add-profile
 * tiles, a checkbox, text inputs, an item picker dialog, a focus-aware lazy row and grid, a back
 * button, a log-off dialog, rating icons and a small promo box. Most sizes, colours and text
 * styles are read from the lfvpStyleDictionary tokens. Icons and strings come from the
 * design-system resource provider or from app resources. The size-fixed entry points (LargeAvatar,
 * SmallAvatar, LargeAddProfile, SmallAddProfile) pass a size to Avatar or AddProfile, which set up
 * colours and hand off to the private AvatarContent and AddProfileContent that draw the circle.
 * State is kept per call site with remember, and the input and the lazy row also bring that state
 * back in line with their parameters through side effects and launched effects.
 */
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
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.selected
import androidx.compose.foundation.shape.CircleShape
import be.garnolin.streamz.R
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.widthIn
import be.pellatix.lfvp.designsystem.buttons.ButtonSize
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.IconButton
import androidx.compose.ui.ExperimentalComposeUiApi

/**
 * Shared body of LargeAddProfile and SmallAddProfile. It reads the transparent-button background
 * token once and uses that one colour twice: as the argument to ProvideContrastingColor, and as
 * the fill of the circle drawn by AddProfileContent. The icon and label are therefore composed
 * inside that provider.
 */
@Composable
fun AddProfile(
    label: String,
    size: AddProfileSize,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val backgroundColor = lfvpStyleDictionary.buttonTransparentNormalBackgroundColor.color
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

/**
 * Shared body of LargeAvatar and SmallAvatar. The state's colour pair becomes a left-to-right
 * gradient. Because remember is keyed on the colour object, the brush is rebuilt only when a
 * different colour is passed, not on every recomposition.
 */
@Composable
fun Avatar(
    state: AvatarViewState,
    size: AvatarSize,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val colorBackground = state.color
    val brush = remember(colorBackground) {
        Brush.horizontalGradient(
            colors = listOf(
                Color(android.graphics.Color.parseColor(colorBackground.startColor)),
                Color(android.graphics.Color.parseColor(colorBackground.endColor))
            )
        )
    }
    interactionSource.collectIsFocusedAsState()
    // The content colour contrasts with the gradient's first colour.
    ProvideContrastingColor(Color(android.graphics.Color.parseColor(colorBackground.startColor))) {
        AvatarContent(
            modifier = modifier,
            size = size,
            interactionSource= interactionSource,
            enabled = enabled,
            state = state,
            onClick = onClick,
            brush = brush,
        )
    }
}

/**
 * A small transparent icon button. Its icon and the string resource used as its accessibility
 * description both come from designSystemResProvider.backButton, so the caller supplies only the
 * click handler and, optionally, an interaction source.
 */
@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    val resProvider = designSystemResProvider

    IconButton(
        iconRes = resProvider.backButton.icon.resId,
        style = Style.Transparent,
        size = Size.Small,
        modifier = modifier,
        contentDescription = stringResource(resProvider.backButton.contentDescription),
        onClick = onClick,
        interactionSource = interactionSource
    )
}

/**
 * A pill-shaped label whose background, icon tint and text colour are each chosen by BadgeStyle
 * from the same token set. Adding a style means adding a branch to all three when expressions.
 */
@Composable
fun Badge(
    label: Text.Str,
    style: BadgeStyle,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
) {
    val badgeSmallToken = lfvpStyleDictionary
    val indicatorHeight = badgeSmallToken.badgeSmallHeight.toFloat()
    val badgeColors = when (style) {
        BadgeStyle.Default -> badgeSmallToken.badgeDefaultBackgroundColor
        BadgeStyle.Highlight -> badgeSmallToken.badgeHighlightBackgroundColor
    }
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
        // With no iconRes the row holds only the text. The icon has a null description, so screen
        // readers announce only the label.
        iconRes?.let {
            val iconColors = when (style) {
                BadgeStyle.Default -> badgeSmallToken.badgeDefaultIconColor
                BadgeStyle.Highlight -> badgeSmallToken.badgeHighlightIconColor
            }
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

/**
 * Wraps the Material checkbox with token colours. The checked fill comes from the checked
 * background token, the unchecked outline from the unchecked border token, and the tick from the
 * checked icon token; note that the local checkedColor holds the icon colour and is passed as
 * checkmarkColor.
 */
@Composable
fun Checkbox(
    checked: Boolean,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    onCheckedChange: (Boolean) -> Unit,
) {
    val tokenDictionary = lfvpStyleDictionary
    val checkedColor = tokenDictionary.selectableCheckedNormalIconColor.color
    val selectedColor = tokenDictionary.selectableCheckedNormalBackgroundColor.color
    val unselectedOutlineColor = tokenDictionary.selectableUncheckedNormalBorderColor.color

    val colors = CheckboxDefaults.colors(
        checkedColor = selectedColor,
        uncheckedColor = unselectedOutlineColor,
        checkmarkColor = checkedColor
    )

    // This call passes a colors argument, which only the imported Material Checkbox accepts, so it
    // reaches that overload rather than calling this wrapper again.
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = colors,
        interactionSource = interactionSource,
    )
}

/**
 * Renders one item's text in a selection list. The selected item gets the bold extra-large style
 * and the default text colour; every other item gets the regular large style and the subtle
 * colour. The semantics block attaches the item's contentDescription to this text node without
 * merging descendants.
 */
@Composable
public fun DefaultTextItemSelection(
    selected: Boolean,
    itemText: Item,
) {
    val text = itemText.text
    Text(
        modifier =
            Modifier.semantics(mergeDescendants = false) {
                contentDescription = itemText.contentDescription
            },
        text = text,
        style =
            if (selected) {
                getLfvpStyleDictionary().baseTypographyTextBoldXLarge
            } else {
                getLfvpStyleDictionary().baseTypographyTextRegularLarge
            },
        color =
            if (selected) {
                getLfvpStyleDictionary().baseColorTextDefault.color
            } else {
                getLfvpStyleDictionary().baseColorTextSubtle.color
            },
    )
}

/**
 * A text field driven by the value parameter: the caller owns the text, while this composable
 * keeps a TextFieldValue so the cursor and selection survive recomposition. Input is filtered to
 * digits for a Number keyboard and cut to maxLength before the caller is told. Enter, and
 * Backspace on an empty field, are routed to onSubmit and onBackspace. Colours switch between the
 * normal, active and hover tokens through the internal interaction source, or use the disabled
 * tokens when enabled is false.
 */
@Composable
fun Input(
    value: String,
    onValueChange: (String) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier,
    onFocusChanged: (FocusState) -> Unit = {},
    onBackspace: () -> Unit = {},
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions,
    textAlign: TextAlign,
    maxLength: Int?,
    focusRequester: FocusRequester,
) {
    val lfvpStyleDictionary = lfvpStyleDictionary

    val keyboardInteractionSource = remember { MutableInteractionSource() }

    // The remembered state holds selection and composition along with the text. Its initial text
    // is trimmed to maxLength; for example, value "12345" with maxLength 3 starts as "123".
    val state = remember { mutableStateOf(TextFieldValue(maxLength?.let { value.take(it) } ?: value)) }

    // The displayed text always comes from value, so a caller-side change replaces the text while
    // the stored cursor and selection are kept.
    val textFieldValue = state.value.copy(text = value)

    // Keeps the stored field state in line with the value passed in.
    SideEffect {
        if (state.value != textFieldValue) {
            state.value = textFieldValue
        }
    }

    // Keyed on value, so every new value from the caller resets the last reported text. It lets
    // onValueChange fire only when the text actually changes, not on cursor or selection moves.
    var lastValue by remember(value) { mutableStateOf(value) }

    Box(
        modifier
            .clip(RoundedCornerShape(lfvpStyleDictionary.inputDefaultBorderRadius.dp))
            .height(56.dp)
            .background(
                if (enabled) {
                    keyboardInteractionSource.resolveVariant(
                        normal = lfvpStyleDictionary.inputNormalBackgroundColor.color,
                        active = lfvpStyleDictionary.inputActiveBackgroundColor.color,
                        hover = lfvpStyleDictionary.inputHoverBackgroundColor.color,
                    )
                } else {
                    lfvpStyleDictionary.inputDisabledBackgroundColor.color
                }, RectangleShape
            )
            .border(
                width = lfvpStyleDictionary.inputDefaultBorderWidth,
                color = if (enabled) {
                    keyboardInteractionSource.resolveVariant(
                        normal = lfvpStyleDictionary.inputNormalBorderColor.color,
                        active = lfvpStyleDictionary.inputActiveBorderColor.color,
                        hover = lfvpStyleDictionary.inputHoverBorderColor.color,
                    )
                } else {
                    lfvpStyleDictionary.inputDisabledBorderColor.color
                },
                shape = RoundedCornerShape(lfvpStyleDictionary.inputDefaultBorderRadius.dp)
            ),
        contentAlignment = Alignment.Center,
    ) {
        BasicTextField(
            value = textFieldValue,
            onValueChange = { newValue ->
                val filtered = if (keyboardOptions.keyboardType == KeyboardType.Number) {
                    // With a Number keyboard every non-digit is dropped; for example, typing or
                    // pasting "1a2-3" yields "123". With maxLength 4, the next step would cut
                    // "123456" to "1234".
                    newValue.text.filter { it.isDigit() }
                } else {
                    newValue.text
                }
                val text = maxLength?.let { filtered.take(it) } ?: filtered
                state.value = newValue.copy(text = text)
                if (text != lastValue) {
                    lastValue = text
                    onValueChange(text)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                // Centered text gets no inner padding.
                .let {
                    if (textAlign == TextAlign.Center) it else it.padding(16.dp)
                }
                .onFocusChanged(onFocusChanged)
                .focusable(true)
                .focusRequester(focusRequester)
                .onPreviewKeyEvent { keyEvent ->
                    when {
                        // Only key-down events are acted on. Key-up and other events return false,
                        // so the text field still handles them.
                        keyEvent.type != KeyEventType.KeyDown -> false
                        // Enter is consumed here, so the text field itself never receives a
                        // hardware Enter key-down.
                        keyEvent.key == Key.Enter -> {
                            onSubmit()
                            true
                        }
                        // Backspace is intercepted only when the field is already empty. When
                        // there is text, the event falls through and deletes a character as usual.
                        keyEvent.key == Key.Backspace && state.value.text.isEmpty() -> {
                            onBackspace()
                            true
                        }
                        else -> false
                    }
                },
            enabled = enabled,
            textStyle = lfvpStyleDictionary.formTypographyInput.copy(
                color = if (enabled) {
                    keyboardInteractionSource.resolveVariant(
                        normal = lfvpStyleDictionary.inputNormalTextColor.color,
                        active = lfvpStyleDictionary.inputActiveTextColor.color,
                        hover = lfvpStyleDictionary.inputHoverTextColor.color,
                    )
                } else {
                    lfvpStyleDictionary.inputDisabledTextColor.color
                },
                textAlign = textAlign,
            ),
            keyboardOptions = keyboardOptions,
            interactionSource = keyboardInteractionSource,
            cursorBrush = SolidColor(lfvpStyleDictionary.baseColorPrimaryDefault.color),
        )
    }
}

/**
 * A rounded, full-width container styled like the input field, holding content supplied by the
 * caller. The background is always the normal token; only the border reacts to the interaction
 * source, and in the active state it uses the focus border token, whereas Input uses the active
 * token.
 */
@Composable
fun InputBox(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    contentPadding: PaddingValues,
    content: @Composable BoxScope.() -> Unit,
) {
    val lfvpStyleDictionary = lfvpStyleDictionary
    val shape = RoundedCornerShape(lfvpStyleDictionary.inputDefaultBorderRadius.dp)
    Box(
        modifier
            .fillMaxWidth()
            .clip(shape)
            .background(lfvpStyleDictionary.inputNormalBackgroundColor.color, RectangleShape)
            .border(
                width = lfvpStyleDictionary.inputDefaultBorderWidth,
                color = interactionSource.resolveColorVariant(
                    normal = lfvpStyleDictionary.inputNormalBorderColor.color,
                    active = lfvpStyleDictionary.inputFocusBorderColor.color,
                    hover = lfvpStyleDictionary.inputHoverBorderColor.color,
                ).value,
                shape = shape,
            )
            .padding(contentPadding),
        contentAlignment = Alignment.CenterStart,
        content = content,
    )
}

/**
 * A full-width dialog that lists items in a lazy column and opens scrolled to the selected item.
 * The selection is tracked locally so the highlighted row updates at once. A click updates it,
 * reports the index and item, then calls onDismissRequest. The default row is plain text marked as
 * selectable.
 */
@Composable
fun ItemSelector(
    items: List<Item>,
    onDismissRequest: () -> Unit,
    onItemSelected: (Int, Item) -> Unit,
    modifier: Modifier = Modifier,
    itemContent: @Composable (item: Item, isSelected: Boolean, onClick: () -> Unit) -> Unit = { item, isSelected, onClick ->
        BasicText(
            text = item.text,
            modifier = Modifier.selectable(selected = isSelected, onClick = onClick),
        )
    },
) {
    // Starts as the first item whose isSelected is set, or null if none is. It is remembered
    // without a key, so later changes to items do not reset it while the dialog stays in
    // composition.
    val selectedItem = remember { mutableStateOf(items.firstOrNull { it.isSelected }) }
    val selectedIndex = remember(selectedItem.value) {
        // indexOf returns -1 when nothing is selected or the item is absent, and takeIf maps that
        // to 0. For example, no selection opens at the top, while a selection at index 5 opens
        // with that row first.
        items.indexOf(selectedItem.value).takeIf { it > 0 } ?: 0
    }
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The initial index is used only when the list state is first created, so later selection
        // changes do not scroll the list.
        val listState = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex)
        LazyColumn(state = listState) {
            itemsIndexed(items) { index, item ->
                itemContent(item, item == selectedItem.value) {
                    // The order matters: the local selection is set first, then the callback runs,
                    // then the dialog is dismissed.
                    selectedItem.value = item
                    onItemSelected(index, item)
                    onDismissRequest()
                }
            }
        }
    }
}

/**
 * The large add-profile tile. It uses its own remembered interaction source unless the caller
 * passes one.
 */
@Composable
fun LargeAddProfile(
    text: String,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    AddProfile(
        text,
        AddProfileSize.LARGE,
        interactionSource,
        modifier,
        onClick,
    )
}

/**
 * The large avatar. It is enabled and has a no-op click unless the caller overrides them.
 */
@Composable
fun LargeAvatar(
    state: AvatarViewState,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    Avatar(
        state = state,
        size = AvatarSize.Large,
        modifier = modifier,
        interactionSource = interactionSource,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * A lazy horizontal row for focus navigation that keeps the item matching selectedKey in view and
 * sends focus to it when focus enters the row. It jumps to that item once at start, and scrolls
 * again when selectedKey changes while the row is unfocused (animated after the first time). A
 * centre-key release on any item becomes an onItemClicked call. Scroll targets are offset by the
 * spacing, so the selected item sits that far in from the start edge.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun <T> LazyRowWithSelectedItem(
    list: List<T>,
    itemKey: (T) -> Any,
    selectedKey: Any?,
    modifier: Modifier,
    horizontalSpacing: Dp,
    state: LazyListState = rememberLazyListState(),
    horizontalArrangement: Arrangement.Horizontal,
    contentPadding: PaddingValues,
    onRowFocusChanged: (FocusState) -> Unit,
    onItemClicked: () -> Unit = {},
    content: @Composable (T) -> Unit,
) {
    with(LocalDensity.current) {
        // Converted once to pixels for scrollToItem. For example, 8.dp at density 2.0 gives 16 px,
        // passed as offset -16, so the selected item lands 16 px in from the start rather than
        // flush against it.
        val spacing: Int = horizontalSpacing.roundToPx()
        // Attached only to the box of the selected item, so it can serve as the enter target. It
        // stays unattached when selectedKey matches no item.
        val focusRequester = remember { FocusRequester() }
        val scope = rememberCoroutineScope()
        // Set when the centre key is released on any item. It is cleared by the last effect after
        // calling onItemClicked, or when focus enters the row again.
        val clickHandled = remember { mutableStateOf(false) }
        // Written by every item's onFocusChanged, so the last callback to run decides the value
        // while focus moves between items.
        val scrollableChildIsFocused = remember { mutableStateOf(false) }
        // hasFocus is true when the row or any descendant is focused. The selectedKey effect reads
        // it so the list does not scroll away from under the user.
        val lazyRowIsFocused = remember { mutableStateOf(false) }

        LazyRow(
            modifier = modifier
                .onFocusChanged {
                    lazyRowIsFocused.value = it.hasFocus
                    onRowFocusChanged(it)
                }
                .focusProperties {
                    // Entering the row moves focus to the selected item when it is on screen,
                    // otherwise the row is scrolled towards it first.
                    enter = {
                        clickHandled.value = false
                        val selectedIndex = list.indexOfFirst { item -> itemKey(item) == selectedKey }
                        if (state.layoutInfo.visibleItemsInfo.any { item -> item.index == selectedIndex }) {
                            focusRequester
                        } else {
                            if (selectedIndex >= 0) {
                                scope.launch {
                                    state.scrollToItem(selectedIndex, -spacing)
                                }
                            }
                            // Default lets the normal focus search pick an item while the scroll
                            // runs; the selected item receives focus on a later entry, once it is
                            // visible.
                            FocusRequester.Default
                        }
                    }
                },
            state = state,
            contentPadding = contentPadding,
            horizontalArrangement = horizontalArrangement,
        ) {
            // Items are keyed by itemKey, so each key must be unique within the list, as LazyRow
            // requires distinct keys.
            items(list, key = itemKey) { item ->
                Box(
                    modifier = Modifier
                        .then(
                            if (itemKey(item) == selectedKey) {
                                Modifier.focusRequester(focusRequester)
                            } else {
                                Modifier
                            },
                        )
                        .onFocusChanged {
                            scrollableChildIsFocused.value = it.hasFocus
                        }
                        .onPreviewKeyEvent {
                            // After noting the release, the handler returns false, so the key
                            // event still reaches the item content and its own click handling
                            // runs; onItemClicked is called in addition.
                            if (it.key == Key.DirectionCenter && it.type == KeyEventType.KeyUp) {
                                clickHandled.value = true
                            }
                            false
                        },
                ) {
                    content(item)
                }
            }
        }

        // Remembered once per call site, so the initial jump happens at most once. After that,
        // only selectedKey changes scroll the row.
        val scrolledToSelectedItem = remember { mutableStateOf(false) }

        // Runs at first composition, when no item is focused, to make the initial jump. It runs
        // again each time items lose focus until that jump has happened, for example when the key
        // was not yet in the list on the first run.
        LaunchedEffect(scrollableChildIsFocused.value) {
            if (!scrollableChildIsFocused.value && !scrolledToSelectedItem.value) {
                val selectedIndex = list.indexOfFirst { itemKey(it) == selectedKey }
                if (selectedIndex >= 0) {
                    state.scrollToItem(selectedIndex, -spacing)
                    scrolledToSelectedItem.value = true
                }
            }
        }

        LaunchedEffect(selectedKey) {
            val selectedIndex = list.indexOfFirst { itemKey(it) == selectedKey }
            // Skipped while the row has focus, so a selection change does not pull the list away
            // from where the user is navigating. A missing key (-1) is ignored as well.
            if (selectedIndex >= 0 && lazyRowIsFocused.value.not()) {
                if (scrolledToSelectedItem.value) {
                    state.animateScrollToItem(selectedIndex, -spacing)
                } else {
                    state.scrollToItem(selectedIndex, -spacing)
                    scrolledToSelectedItem.value = true
                }
            }
        }

        // Runs in an effect, so onItemClicked is called after the key-event pass rather than
        // inside it. Clearing the flag lets the next release trigger the callback again.
        LaunchedEffect(clickHandled.value) {
            if (clickHandled.value) {
                onItemClicked()
                clickHandled.value = false
            }
        }
    }
}

/**
 * A same-named wrapper over the foundation LazyVerticalGrid that forwards every parameter and adds
 * focusRestoreParent with the fixed key "nextBestOfferPane" and the given focusKeyHolder. Its
 * requestFocus callback ignores both of its arguments and asks lastFocusedItem for focus. The
 * caller must therefore attach that requester to an item in content, because
 * FocusRequester.requestFocus throws IllegalStateException when the requester is not attached to
 * anything.
 */
@Composable
fun LazyVerticalGrid(
    columns: GridCells.Fixed,
    modifier: Modifier,
    lazyGridState: LazyGridState,
    focusKeyHolder: FocusKeyHolder,
    lastFocusedItem: FocusRequester = remember { FocusRequester() },
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyGridScope.() -> Unit,
) {
    // The call passes a state argument, which only the foundation grid accepts, so it does not
    // call this wrapper again.
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier.focusRestoreParent(
            key = "nextBestOfferPane",
            focusKeyHolder = focusKeyHolder,
            requestFocus = { _, _ -> lastFocusedItem.requestFocus() },
        ),
        state = lazyGridState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = { content() },
    )
}

/**
 * A confirmation dialog for logging off, built on TransparentModalDialog with a title, a
 * description and two buttons, all taken from string resources. The confirm button calls onLogout;
 * the cancel button calls the same handler as dismissing the dialog.
 */
@Composable
fun LogOffDialog(
    onLogout: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(R.string.signoff_popup)
    val description = stringResource(R.string.logout_popup_confirmation)
    val confirmLabel = stringResource(R.string.signoff)
    val cancelLabel = stringResource(R.string.cancel)

    TransparentModalDialog(
        modifier = modifier,
        onDismiss = onDismissRequest,
    ) {
        title(title)
        text(description)
        primaryButton(confirmLabel, onClick = onLogout)
        nonPrimaryButton(cancelLabel, onClick = onDismissRequest)
    }
}

/**
 * In edit mode the button shows the "ready" string with the primary style; otherwise it shows the
 * "edit" string with the transparent style. editMode is not changed here, so onClick must update
 * it for the label to switch.
 */
@Composable
fun MobileEditButton(editMode: Boolean, enabled: Boolean, modifier: Modifier, size: ButtonSize, onClick: () -> Unit) {
    val title = when {
        editMode -> stringResource(R.string.ready)
        else -> stringResource(R.string.edit)
    }

    Button(
        text = title,
        size = size,
        style = if (editMode) Style.Primary else Style.Transparent,
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * Draws the content-rating icons in list order, 2dp apart and top-aligned, each sized to iconSize
 * with its own description. Entries without an icon are removed by mapNotNull, so for [PG_12,
 * PG_18, VIOLENCE] only two images are drawn.
 */
@Composable
fun RatingIconRow(
    ratingIconItems: List<RatingIcon>,
    modifier: Modifier,
    iconSize: Dp,
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(2.dp),
    verticalAlignment = Alignment.Top,
) {

    ratingIconItems.mapNotNull {
        // Fetched inside the loop, once for each rating entry.
        val ratingIcons = getDesignSystemResProvider().ratingIcons
        when (it) {
            RatingIcon.PP -> ratingIcons.pp
            RatingIcon.PG_6 -> ratingIcons.pg6
            RatingIcon.PG_10 -> ratingIcons.pg10
            RatingIcon.PG_12 -> ratingIcons.pg12
            RatingIcon.PG_16 -> ratingIcons.pg16
            RatingIcon.PG_18 -> null // PG_18 has no icon.
            RatingIcon.DISCRIMINATION -> ratingIcons.discrimination
            RatingIcon.DRUGS -> ratingIcons.drugs
            RatingIcon.FEAR -> ratingIcons.fear
            RatingIcon.BAD_LANGUAGE -> ratingIcons.badLanguage
            RatingIcon.VIOLENCE -> ratingIcons.violence
            RatingIcon.SEX -> ratingIcons.sex
        }
    }.forEach {

        // Each image gets its own description string, so screen readers announce every icon
        // separately.
        Image(
            painter = painterResource(it.icon),
            contentDescription = stringResource(it.contentDescription),
            modifier = Modifier.size(iconSize),
        )
    }
}

/**
 * The small add-profile tile, with the beneficiary text passed as the label. Unlike
 * LargeAddProfile, modifier has no default.
 */
@Composable
fun SmallAddProfile(
    beneficiary: String,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) = AddProfile(
    label = beneficiary,
    size = AddProfileSize.SMALL,
    interactionSource = interactionSource,
    modifier = modifier,
    onClick = onClick,
)

/**
 * The small avatar. Unlike LargeAvatar, modifier and onClick have no defaults.
 */
@Composable
fun SmallAvatar(
    state: AvatarViewState,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    onClick: () -> Unit,
) = Avatar(
    state = state,
    size = AvatarSize.Small,
    modifier = modifier,
    interactionSource = interactionSource,
    enabled = enabled,
    onClick = onClick,
)

/**
 * A compact promo card that shows an optional title above an optional body, both in the promo text
 * colour. mergeDescendants makes the card a single accessibility node, so title and body are read
 * together. When both are null, only the padded, bordered box is drawn.
 */
@Composable
internal fun SmallPromoBox(title: Text?, body: Text?, modifier: Modifier) {
    val promoBoxShape = RoundedCornerShape(getLfvpStyleDictionary().promoBoxBorderRadius.dp)
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) { }
            .clip(promoBoxShape)
            .background(getLfvpStyleDictionary().promoBoxBackgroundColor.toComposeBrush())
            .border(
                width = getLfvpStyleDictionary().promoBoxBorderWidth,
                brush = getLfvpStyleDictionary().promoBoxBorderColor.toComposeBrush(),
                shape = promoBoxShape,
            )
            .padding(
                horizontal = getLfvpStyleDictionary().promoBoxSmallHorizontalPadding.dp,
                vertical = getLfvpStyleDictionary().promoBoxSmallVerticalPadding.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        title?.let {
            Text(
                text = title,
                color = getLfvpStyleDictionary().promoBoxTextColor.color,
                style = getLfvpStyleDictionary().promoBoxSmallTitle,
            )
        }
        body?.let {
            Text(
                text = body,
                color = getLfvpStyleDictionary().promoBoxTextColor.color,
                style = getLfvpStyleDictionary().promoBoxSmallText,
            )
        }
    }
}

/**
 * The add-profile tile: a circle of the size's diameter in [backgroundColor] with the add icon,
 * [label] beneath it; the whole tile is the click target.
 */
@Composable
private fun AddProfileContent(
    modifier: Modifier,
    size: AddProfileSize,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
    label: String,
    backgroundColor: Color,
) {
    // indication = null means a press draws no ripple, while the interaction source still receives
    // the press and focus interactions.
    Column(
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(size.size).clip(CircleShape).background(backgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            // The icon has a null description, so the label text below is what screen readers
            // announce.
            Icon(
                painter = painterResource(designSystemResProvider.addIcon.resId),
                contentDescription = null,
            )
        }
        Gap(8.dp)
        Text(text = label, style = lfvpStyleDictionary.baseTypographyTextRegularSmall)
    }
}

/**
 * The avatar: a circle of the size's diameter filled with the profile's gradient, the first letter
 * of the profile name in it; selected when the state is.
 */
@Composable
private fun AvatarContent(
    modifier: Modifier,
    size: AvatarSize,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    state: AvatarViewState,
    onClick: () -> Unit,
    brush: Brush,
) {
    // size, clip and background produce the gradient circle. clickable draws no indication and is
    // disabled when enabled is false. The semantics block exposes the state's description and its
    // selected flag.
    Box(
        modifier = modifier
            .size(size.size)
            .clip(CircleShape)
            .background(brush)
            .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClick)
            .semantics {
                contentDescription = state.contentDescription
                selected = state.isSelected
            },
        contentAlignment = Alignment.Center,
    ) {
        when (val mode = state.mode) {
            is AvatarViewState.AvatarMode.WithFirstLetter -> mode.firstLetter?.let {
                Text(text = it, style = lfvpStyleDictionary.avatarText)
            }
        }
    }
}
