package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import be.pellatix.lfvp.designsystem.BackButton
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.focusableSemantics
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary

// Requests focus for the item that matches the stored one and stores the item that gains focus.
@Composable
private fun focusModifier(
    focusedIndex: MutableState<String?>,
    focusRequester: FocusRequester,
    item: String,
): Modifier = Modifier
    .then(
        if (item == focusedIndex.value) {
            // Only the item whose key equals the stored value gets the requester, so requesting
            // focus moves it back to the last focused item. A null stored value matches no item.
            Modifier.focusRequester(focusRequester)
        } else {
            Modifier
        },
    )
    .onFocusEvent { focusState ->
        if (focusState.isFocused) {
            // Only gaining focus writes the key. Losing focus leaves it as is, so the last focused
            // item is remembered after focus leaves the group.
            focusedIndex.value = item
        }
    }

@Composable
fun ProfileSwitcherTitle(
    title: String,
    compact: Boolean,
    modifier: Modifier,
    onBackClick: () -> Unit,
) {
    // The policy is rebuilt only when compact changes, so recompositions with the same compact
    // value reuse it.
    val layoutPolicy = remember(compact) {
        ProfileSwitcherTitlePolicy(compact)
    }

    // The policy receives the children in this order: the back button first, then the title.
    Layout(
        content = {
            BackButton(onClick = onBackClick)

            Text(
                modifier = Modifier.focusableSemantics(),
                text = title,
                style = getLfvpStyleDictionary()
                    .baseTypographyTitleLevel8,
            )
        },
        measurePolicy = layoutPolicy,
        modifier = modifier,
    )
}

/**
 * enabled defaults to false, so the field ignores input unless the caller passes true.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileTextField(
    value: String,
    modifier: Modifier,
    label: String? = null,
    enabled: Boolean = false,
    singleLine: Boolean = true,
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onValueChange: (String) -> Unit,
) {
    val styleDictionary = getLfvpStyleDictionary()
    // The same colour is used for the decoration background and the contrasting colour, so both
    // always match.
    val backgroundColor: Color = getColor(styleDictionary.inputNormalBackgroundColor)

    ProvideContrastingColor(contrastingColor = backgroundColor) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .then(modifier)
                .fillMaxWidth(),
            enabled = enabled,
            interactionSource = interactionSource,
            singleLine = singleLine,
            textStyle = styleDictionary.baseTypographyBodyTextTertiary,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            decorationBox = { innerTextField ->
                TextFieldDefaults.TextFieldDecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = VisualTransformation.None,
                    label = {
                        if (label != null) {
                            // The label slot always gets a lambda. When label is null, that lambda
                            // emits nothing.
                            Text(
                                modifier = Modifier.focusableSemantics(),
                                text = label,
                                style = styleDictionary.cmpTypographyMiniBoldTertiary,
                            )
                        }
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = backgroundColor,
                    ),
                    interactionSource = interactionSource,
                    placeholder = null,
                    leadingIcon = null,
                    trailingIcon = null,
                )
            },
        )
    }
}

@Composable
fun TvProfileButton(
    title: ProfileButtonViewState,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Every button built here requests focus through autoFocus = true.
    Button(
        label = stringResource(id = title.title),
        onClick = onClick,
        style = Style.Primary,
        size = Size.Medium,
        autoFocus = true,
        trailingContent = { title.trailingContent(it) },
    )
}
