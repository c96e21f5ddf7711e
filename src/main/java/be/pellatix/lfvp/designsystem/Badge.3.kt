package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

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

    val state = remember { mutableStateOf(TextFieldValue(maxLength?.let { value.take(it) } ?: value)) }

    // Selection and composition come from the stored state, but the text is always the caller's
    // value, so the caller owns the text.
    val textFieldValue = state.value.copy(text = value)

    // Keeps the stored field state in line with the value passed in.
    SideEffect {
        // Writes only on a real difference, so an unchanged value causes no extra state write.
        if (state.value != textFieldValue) {
            state.value = textFieldValue
        }
    }

    // Resets whenever the caller passes a new value. It lets onValueChange fire only on text
    // changes, not on cursor or selection moves.
    var lastValue by remember(value) { mutableStateOf(value) }

    // The clip rounds the corners, so the background can be drawn as a plain rectangle.
    Box(
        modifier
            .clip(RoundedCornerShape(lfvpStyleDictionary.inputDefaultBorderRadius.dp))
            .height(56.dp)
            .background(
                if (enabled) {
                    // A disabled field skips the interaction variants and always uses the disabled
                    // colours.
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
                    // Number keyboards keep digits only, then maxLength truncates. For example,
                    // "12a345" with maxLength 4 becomes "1234".
                    newValue.text.filter { it.isDigit() }
                } else {
                    newValue.text
                }
                val text = maxLength?.let { filtered.take(it) } ?: filtered
                state.value = newValue.copy(text = text)
                if (text != lastValue) {
                    // Record before notifying, so a repeat of the same text during this
                    // composition does not call onValueChange twice.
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
                        // Only KeyDown is handled, so one press of Enter or Backspace acts once
                        // and not again on KeyUp.
                        keyEvent.type != KeyEventType.KeyDown -> false
                        // Consuming Enter keeps the text field from also receiving it.
                        keyEvent.key == Key.Enter -> {
                            onSubmit()
                            true
                        }
                        // Checks the text before this key is applied. Backspace on an already
                        // empty field goes to onBackspace; otherwise the field deletes normally.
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

@Composable
fun InputBox(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    contentPadding: PaddingValues,
    content: @Composable BoxScope.() -> Unit,
) {
    val lfvpStyleDictionary = lfvpStyleDictionary
    // One shape is used for both clip and border, so the border follows the clipped corners.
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
    // Taken once from the first item flagged isSelected. Later changes to the items' flags do not
    // update it.
    val selectedItem = remember { mutableStateOf(items.firstOrNull { it.isSelected }) }
    val selectedIndex = remember(selectedItem.value) {
        // indexOf gives -1 when nothing is selected or the item is missing; that becomes 0, the
        // top of the list.
        items.indexOf(selectedItem.value).takeIf { it > 0 } ?: 0
    }
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Opens with the selected item as the first visible row.
        val listState = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex)
        LazyColumn(state = listState) {
            itemsIndexed(items) { index, item ->
                itemContent(item, item == selectedItem.value) {
                    // The local selection is updated before the callback and dismissal, so it is
                    // current if the dialog recomposes before closing.
                    selectedItem.value = item
                    onItemSelected(index, item)
                    onDismissRequest()
                }
            }
        }
    }
}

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
