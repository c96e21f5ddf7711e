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
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun Input(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onFocusChanged: (FocusState) -> Unit = { },
    onEnter: () -> Unit = { },
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    textAlignment: TextAlign = TextAlign.Start,
    maxLength: Int? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    val color = lfvpStyleDictionary

    // The same source is handed to BasicTextField, so the background, border and text colours
    // follow the field's own press, hover and focus interactions.
    val interactionSource = remember { MutableInteractionSource() }
    // Kept across recompositions so the selection and composition survive while the text itself
    // comes from the caller. The initial text is cut to maxLength, e.g. "abcdef" with maxLength 3
    // starts as "abc".
    var textValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = if (maxLength != null) value.take(maxLength) else value,
            ),
        )
    }

    // The caller's value always wins over the stored text. An edit that is rejected below is
    // therefore undone on the next recomposition, and only the stored selection is kept.
    val textFieldValue = textValue.copy(text = value)

    // Keeps the stored field value in sync with the text passed in by the caller
    SideEffect {
        textValue = textFieldValue
    }

    // Reset whenever the caller passes a new value. It stops a change that only moves the cursor
    // or selection, with the same text, from calling onValueChange again.
    var lastValue by remember(value) { mutableStateOf(value) }

    val modifierWithStyle = modifier
        .clip(shape = RoundedCornerShape(color.inputDefaultBorderRadius.dp))
        .height(56.dp)
        .then(
            Modifier.background(
                color = if (enabled) {
                    resolveVariant(
                        interactionSource,
                        getColor(color.inputNormalBackgroundColor),
                        getColor(color.inputActiveBackgroundColor),
                        getColor(color.inputHoverBackgroundColor),
                    )
                } else {
                    // When disabled, a fixed colour is used whatever the interaction state.
                    getColor(color.inputDisabledBackgroundColor)
                },
            ),
        )
        .then(
            Modifier.border(
                width = color.inputDefaultBorderWidth,
                color = if (enabled) {
                    resolveVariant(
                        interactionSource,
                        getColor(color.inputNormalBorderColor),
                        getColor(color.inputActiveBorderColor),
                        getColor(color.inputHoverBorderColor),
                    )
                } else {
                    getColor(color.inputDisabledBorderColor)
                },
                shape = RoundedCornerShape(color.inputDefaultBorderRadius.dp),
            ),
        )

    Box(
        modifier = modifierWithStyle,
        contentAlignment = Alignment.Center,
    ) {
        BasicTextField(
            value = textFieldValue,
            onValueChange = {
                textValue = it

                if ((maxLength == null || it.text.length <= maxLength) && it.text != lastValue) {
                    // Only reached when the text fits maxLength and differs from the last one
                    // reported. With maxLength 3 and "abc", typing "d" gives "abcd", which is
                    // never reported, so the field keeps showing "abc".
                    lastValue = it.text
                    onValueChange(it.text)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (textAlignment != TextAlign.Center) {
                        // Centred text gets no inner padding, so the full width is available for
                        // centring.
                        Modifier.padding(16.dp)
                    } else {
                        Modifier
                    },
                )
                .onFocusChanged(onFocusChanged)
                .focusable()
                .focusRequester(focusRequester)
                .onPreviewKeyEvent {
                    // Enter is consumed on KeyDown before the text field sees it, so it never
                    // reaches the field's own input handling. KeyUp and all other keys pass
                    // through.
                    if (it.type == KeyEventType.KeyDown && it.key == Key.Enter) {
                        onEnter()
                        return@onPreviewKeyEvent true
                    } else {
                        return@onPreviewKeyEvent false
                    }
                },
            enabled = enabled,
            textStyle = color.formTypographyInput.copy(
                color = if (enabled) {
                    resolveVariant(
                        interactionSource,
                        getColor(color.inputNormalTextColor),
                        getColor(color.inputActiveTextColor),
                        getColor(color.inputHoverTextColor),
                    )
                } else {
                    getColor(color.inputDisabledTextColor)
                },
                textAlign = textAlignment,
            ),
            cursorBrush = SolidColor(getColor(color.baseColorPrimaryDefault)),
            keyboardOptions = keyboardOptions,
            interactionSource = interactionSource,
        )
    }
}

@Composable
fun InputBox(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource,
    padding: PaddingValues = PaddingValues(0.dp),
    content: @Composable BoxScope.() -> Unit,
) {
    val color = lfvpStyleDictionary
    val shape = RoundedCornerShape(size = color.inputDefaultBorderRadius.dp)
    // InputBox always uses normal background color
    val backgroundColor = getColor(color.inputNormalBackgroundColor)
    // Nothing here emits into interactionSource. The border only changes when the caller's content
    // reports its interactions to that same source.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(shape)
                .background(color = backgroundColor)
                .border(
                    width = color.inputDefaultBorderWidth,
                    color =
                        resolveColorVariant(
                            interactionSource,
                            getColor(color.inputNormalBorderColor),
                            getColor(color.inputFocusBorderColor),
                            getColor(color.inputHoverBorderColor),
                        ).value,
                    shape = shape,
                )
                .padding(padding),
        contentAlignment = Alignment.CenterStart,
        content = content,
    )
}
