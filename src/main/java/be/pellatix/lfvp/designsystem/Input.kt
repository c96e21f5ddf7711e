/*
 * Compose building blocks for a design system: a text input and an input frame, avatars and
 * add-profile tiles, several buttons, a checkbox, selectable and plain boxes, a QR code host,
 * dialogs, and lazy list, row and grid wrappers. Colors, sizes and radii are read from the style
 * dictionary (lfvpStyleDictionary or getLfvpStyleDictionary()), and icons and labels from the
 * design-system resource provider. Where a component has hover, focus or press colors, the same
 * MutableInteractionSource is passed to both the color resolver and the interactive child, so the
 * child's interactions choose the variant. Many wrappers pass the color or brush they paint as
 * background to ProvideContrastingColor around their content. The lazy wrappers look up their
 * scroll state by a string key in a holder and attach focusRestoreParent, so scroll position and
 * focus can be restored through a FocusRequester.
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
import androidx.compose.ui.text.style.TextAlign
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.ButtonSize
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material.Icon
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.res.painterResource
import androidx.annotation.StringRes
import androidx.compose.ui.platform.testTag
import be.pellatix.lfvp.designsystem.api.ToggleableIcon
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle
import android.content.res.Configuration
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.Role

/**
 * Shared body of LargeAddProfile and SmallAddProfile, which differ only in the AddProfileSize they
 * pass. The transparent-button background color from the style dictionary is both handed to
 * ProvideContrastingColor and passed on to AddProfileContent, so the content and its surroundings
 * work from the same color.
 */
@Composable
fun AddProfile(

            label: String

          , size: AddProfileSize

          , interactionSource: MutableInteractionSource

          , modifier: Modifier

          , onClick: () -> Unit

          ) = lfvpStyleDictionary.buttonTransparentNormalBackgroundColor.color.let { color ->
              ProvideContrastingColor(color) {
                  AddProfileContent(modifier, size, interactionSource, onClick, label, color)
              }
          }

/**
 * Shared body of LargeAvatar and SmallAvatar. Arguments are positional, so LargeAvatar's
 * isPinRequired and SmallAvatar's enabled both land in mark, and their onMenuClicked and onClick
 * callbacks land in content. The gradient brush is remembered with viewState.color as key, so the
 * hex strings are parsed again only when that color object changes.
 */
@Composable
fun Avatar(

            viewState: AvatarViewState

          , size: AvatarSize

          , modifier: Modifier = Modifier

          , interactionSource: MutableInteractionSource

          , mark: Boolean
          , content: (() -> Unit)?

          ): Unit =
    remember(viewState.color) {
      // android.graphics.Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
      // IllegalArgumentException for anything else, so both startColor and endColor must be in one
      // of those forms. For example, "#FF0000" and "#0000FF" give a gradient that runs from red on
      // the left to blue on the right.
      Brush.horizontalGradient(listOf(Color(android.graphics.Color.parseColor(viewState.color.startColor)), Color(android.graphics.Color.parseColor(viewState.color.endColor))))
      }.let { brush ->

          interactionSource.collectIsFocusedAsState()
          // The same brush is provided for contrast and passed to AvatarContent as the fill, so
          // the two cannot disagree.
          ProvideContrastingColor(brush) {
              AvatarContent(modifier, size, interactionSource, mark, viewState, content, brush)
          }
      }


/**
 * Small transparent icon button. The label resource and the icon both come from
 * designSystemResProvider.backButton. The `as DrawableIcon` cast throws ClassCastException unless
 * backButton.cache holds a DrawableIcon.
 */
@Composable
fun BackButton(

            modifier: Modifier = Modifier
          , interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
          , onClick: () -> Unit
          ): Unit = IconButton(

        onClick = onClick
      , modifier = modifier
      , style = Style.Transparent
      , size = Size.Small
      , contentDescription = stringResource(designSystemResProvider.backButton.operationsSinceCleanUp)
      , interactionSource = interactionSource
      , content = (designSystemResProvider.backButton.cache as DrawableIcon).resId
      )

/**
 * Wraps the Material Checkbox with enabled fixed to true. Only the checkmark, checked fill and
 * unchecked border colors are taken from the style dictionary. All other colors are left to
 * CheckboxDefaults.
 */
@Composable
fun Checkbox(

            checked: Boolean
          , modifier: Modifier
          , interactionSource: MutableInteractionSource
          , onCheckedChange: (Boolean) -> Unit
          ): Unit =
              lfvpStyleDictionary.let { styleDictionary ->
                      Checkbox(

                          checked = checked
                        , onCheckedChange = onCheckedChange
                        , modifier = modifier
                        , enabled = true
                        , interactionSource = interactionSource
                        , colors = CheckboxDefaults.colors(

                              checkmarkColor = styleDictionary.selectableCheckedNormalIconColor.color
                            , checkedColor = styleDictionary.selectableCheckedNormalBackgroundColor.color

                            , uncheckedColor = styleDictionary.selectableUncheckedNormalBorderColor.color
                            )

                          )
                      }
/**
 * Circular avatar surface that takes a caller-supplied brush instead of an AvatarViewState. It
 * calls a different AvatarContent overload than Avatar does. That overload also receives the
 * indication, which defaults to LocalIndication.current, and the click callback.
 */
@Composable
fun ColoredCircle(

          background: Brush
    , onClick: () -> Unit
    , modifier: Modifier
    , interactionSource: MutableInteractionSource
    , indication: Indication? = LocalIndication.current
    , mark: Boolean = true
    , content: @Composable () -> Unit
    ): Unit = ProvideContrastingColor(background) {
        AvatarContent(modifier, background, mark, interactionSource, indication, onClick, content)
    }

/**
 * Small transparent icon button built from getDesignSystemResProvider().dismissButton. As with
 * BackButton, the icon must be a DrawableIcon, or the cast throws ClassCastException.
 */
@Composable
fun DismissButton(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    val dismissButton = getDesignSystemResProvider().dismissButton
    IconButton(
        iconRes = (dismissButton.icon as DrawableIcon).resId,
        style = Style.Transparent,
        size = Size.Small,
        contentDescription = stringResource(id = dismissButton.contentDescription),
        modifier = modifier,
        onClick = onClick,
        interactionSource = interactionSource
    )
}

/**
 * Medium transparent button with the dropdown icon as its leading icon.
 */
@Composable
fun DropdownButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val buttonStyle = designSystemResProvider.dropdownButton
    Button(
        text = text,
        size = Size.Medium,
        style = Style.Transparent,
        modifier = modifier.semantics {
            // Adds designSystemId = "dropdownButton" to the caller's semantics, so the node can be
            // matched by that id in semantics queries.
            designSystemId = "dropdownButton"
        },
        leadingIcon = { Icon(icon = buttonStyle) },
        onClick = onClick,
    )
}

/**
 * FormFactorAware chooses which layout to use. The compact layout shows MobileEditButton with
 * isEdit as isTrashable and uses the size argument. The expanded layout shows TvEditButton with
 * isEdit as selected, and size plays no part there.
 */
@Composable
fun EditButton(
    isEdit: Boolean,
    modifier: Modifier = Modifier,
    size: ButtonSize = Size.Small,
    icon: Size.Medium = Size.Medium,
    onClick: () -> Unit
) {
    FormFactorAware(
        compact = {
            MobileEditButton(
                isTrashable = isEdit,
                modifier = modifier,
                buttonSize = size,
                onClick = onClick,
            )
        },
        expanded = {
            TvEditButton(
                selected = isEdit,
                modifier = modifier,
                onClick = onClick,
            )
        },
    )
}

/**
 * The caller owns the text: every composition shows `value`, and the local TextFieldValue state
 * only contributes the selection and composition range. An edit is stored locally at once, but it
 * is reported through onValueChange only if it fits maxLength and differs from the last reported
 * text. The Enter key is intercepted for onEnter. Background, border and text color switch between
 * normal, active and hover variants based on the field's own interaction source, and use the
 * disabled tokens when enabled is false.
 */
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

    // Created here and given to BasicTextField below, so the field's own focus, hover and press
    // events drive every resolveVariant call in this function.
    val interactionSource = remember { MutableInteractionSource() }
    // Remembered with no key, so it outlives recompositions and keeps the cursor and selection
    // between them. The maxLength truncation applies only to the first composition.
    var textValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = if (maxLength != null) value.take(maxLength) else value,
            ),
        )
    }

    // Rebuilt on every composition. The text always comes from the caller, while the selection and
    // composition range come from the last stored edit.
    val textFieldValue = textValue.copy(text = value)

    // Keeps the stored field value in sync with the text passed in by the caller
    SideEffect {
        // SideEffect runs only after a composition succeeds. The write therefore never happens in
        // the middle of composition, and the stored value ends up holding the caller's text.
        textValue = textFieldValue
    }

    // Keyed on value, so whenever the caller passes new text this is reset to that text. For
    // example, if value is "ab" and the user types "abc", the change is reported once. An IME
    // update that repeats "abc" with only a new cursor position is then not reported again.
    var lastValue by remember(value) { mutableStateOf(value) }

    // Clipping comes first so the background is painted inside the rounded shape. The height is
    // fixed at 56dp whatever the text size. When disabled, the disabled tokens are used directly
    // and resolveVariant is not called.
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

    // The Box centers the text field inside the fixed 56dp height.
    Box(
        modifier = modifierWithStyle,
        contentAlignment = Alignment.Center,
    ) {
        BasicTextField(
            value = textFieldValue,
            onValueChange = {
                textValue = it

                if ((maxLength == null || it.text.length <= maxLength) && it.text != lastValue) {
                    lastValue = it.text
                    onValueChange(it.text)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (textAlignment != TextAlign.Center) {
                        // Centered text gets no inner padding, so it is centered across the full
                        // width. Other alignments get 16dp on every side.
                        Modifier.padding(16.dp)
                    } else {
                        Modifier
                    },
                )
                .onFocusChanged(onFocusChanged)
                .focusable()
                .focusRequester(focusRequester)
                .onPreviewKeyEvent {
                    // A preview handler sees the key before BasicTextField does. Returning true on
                    // Enter key-down consumes it, so the field never handles that Enter itself.
                    // Key-up events and every other key return false and reach the field normally.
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

/**
 * Frame that matches Input's shape and border for arbitrary content. The background is fixed to
 * the normal color, and the border switches between normal, focus and hover colors.
 * resolveColorVariant returns a state-like object whose value is read here. The caller must pass
 * the interaction source of the interactive child inside the box, or the border stays at its
 * normal color.
 */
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
    // The order of the modifier chain matters. fillMaxWidth and clip shape the box, background and
    // border are drawn in that shape, and padding comes last so it insets only the content.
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

@Composable
fun ItemSelector(
    list: ArrayList<Item>,
    onDismissed: () -> Unit,
    onItemClicked: (Item) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts at the first item whose isSelected is true, or null if there is none. The
    // MutableState is passed to itemSelectorContent, which can change the selection.
    val selection: MutableState<Item?> = remember { mutableStateOf(list.firstOrNull { it.isSelected }) }
    // Index of the current selection, falling back to the first item when nothing is selected.
    val selectedItem = remember(selection.value) {
        val indexOfSelection = list.indexOf(selection.value)
        // indexOf returns -1 when the selection is null or not in the list. The `> 0` test maps
        // both -1 and 0 to 0. For example, with [A, B, C] and B selected the result is 1, and with
        // nothing selected it is 0.
        if (indexOfSelection > 0) indexOfSelection else 0
    }

    // usePlatformDefaultWidth = false lets the dialog content choose its own width instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = onDismissed,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        itemSelectorContent(selectedItem, list, onItemClicked, onDismissed, selection)
    }
}

/**
 * A large add profile button.
 *
 * @param label The label for the button.
 * @param modifier The modifier to be applied to this button.
 * @param interactionSource The source of interactions for this add profile button.
 * @param onClick The function called when the button is clicked.
 */
@Composable
fun LargeAddProfile(
    label: String,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // Only the size passed here distinguishes this from SmallAddProfile.
    AddProfile(label, AddProfileSize.LARGE, interactionSource, modifier, onClick = onClick)
}

/**
 * A large avatar.
 *
 * @param viewState The state of this avatar.
 * @param modifier The modifier to be applied to this node.
 * @param interactionSource The source of interactions for this avatar.
 * @param isPinRequired Whether the pin is required.
 * @param onMenuClicked The function called when the menu button is clicked
 */
@Composable
fun LargeAvatar(
    viewState: AvatarViewState,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isPinRequired: Boolean = true,
    onMenuClicked: () -> Unit = {},
) {
    // The arguments are positional into Avatar. isPinRequired fills mark and onMenuClicked fills
    // content.
    Avatar(
        viewState,
        AvatarSize.Large,
        modifier,
        interactionSource,
        isPinRequired,
        onMenuClicked,
    )
}

/**
 * The list's scroll state is stored in lazyListStatesHolder under groupId, and the modifier is
 * wrapped by focusRestoreParent so focus can be returned through requester. focusRequesterLambda
 * is remembered with no key, so it keeps the requester from the first composition.
 */
@Composable
fun LazyColumn(
    groupId: String,
    modifier: Modifier,
    lazyListStatesHolder: LazyListStatesHolder = currentLazyListStatesHolder(),
    lessIndexedOffset: Int,
    requester: FocusRequester,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    val focusLazyListScopeLambda = remember(scope) { focusLazyListScopeLambda(scope) }
    val focusRequesterLambda = remember { focusRequesterLambda(requester) }

    val focusModifier = focusRestoreParent(modifier, groupId, focusLazyListScopeLambda, focusRequesterLambda)
    // The same groupId returns the same LazyListState from the holder, which is how the scroll
    // position survives leaving and re-entering this composable.
    val state = lazyListStatesHolder.rememberLazyListState(groupId)
    // Rebuilt only when lessIndexedOffset or the content lambda instance changes. A caller that
    // creates a new content lambda on every composition causes a rebuild every time.
    val focusContent = remember(lessIndexedOffset, content) {
        focusLazyListContentLambda(requester, lessIndexedOffset, content)
    }

    // The fully qualified name calls the foundation LazyColumn rather than this function of the
    // same name.
    androidx.compose.foundation.lazy.LazyColumn(
        modifier = focusModifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = focusContent,
    )
}

/**
 * Row counterpart of LazyColumn. updateState ignores its first argument and runs restoreState in a
 * coroutine launched on this composition's scope. The scroll state is keyed by stateRestoreKey and
 * seeded with initialItemOffset. initialItemIndex does not go into the state; it is used as the
 * initial focus index for lazyRowContent.
 */
@Composable
fun LazyRow(
    stateRestoreKey: String,
    modifier: Modifier,
    lazyListStatesHolder: LazyListStatesHolder = currentLazyListStatesHolder(),
    initialItemIndex: Int = 0,
    initialItemOffset: Int = 0,
    focusRequester: FocusRequester = remember { FocusRequester() },
    contentPadding: PaddingValues,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: ItemFocusProvider.() -> Unit
) {
    val scope: CoroutineScope = rememberCoroutineScope()
    val modifier = modifier.focusRestoreParent(
        key = stateRestoreKey,
        updateState = remember(scope) { { _, restoreState -> scope.launch { restoreState() } } },
        onFocusRequested = remember {
            {
                // This lambda is remembered with no key, so it calls the focusRequester from the
                // first composition.
                focusRequester.safeRequestFocus()
            }
        },
    )

    val state: LazyListState = lazyListStatesHolder.rememberLazyListState(
        key = stateRestoreKey,
        initialItemOffset = initialItemOffset,
    )

    val rowContent: LazyListScope.() -> Unit = remember(initialItemIndex, content) {
        {
            lazyRowContent(
                initialFocusIndex = initialItemIndex,
                focusRequester = focusRequester,
                content = content,
            )
        }
    }

    // This call resolves to the foundation LazyRow, because this function requires
    // stateRestoreKey, which the call does not pass.
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = rowContent,
    )
}

/**
 * Grid counterpart with no restore coroutine, since updateState is null. Scroll states are kept in
 * scrollStates of a FocusLazyGridStatesHolder obtained through viewModel(), so they live as long
 * as that view model. For example, the first composition with key "home" finds no entry, creates a
 * LazyGridState and stores it. A later composition under the same view model gets that stored
 * state back, scroll position included.
 */
@Composable
fun LazyVerticalGrid(
    stateRestoreKey: String,
    columns: GridCells,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: ItemFocusProvider.() -> Unit

) {
    val modifier = modifier.focusRestoreParent(
        key = stateRestoreKey,
        updateState = null,
        onFocusRequested = remember(focusRequester) {
            {
                focusRequester.safeRequestFocus()
            }
        }
    )
    val lazyGridStateHolder: FocusLazyGridStatesHolder = viewModel<FocusLazyGridStatesHolder>()
    // Keyed on stateRestoreKey, so changing the key looks up or creates a different state.
    val state = remember(stateRestoreKey) {
        lazyGridStateHolder.scrollStates.get(stateRestoreKey) ?: LazyGridState()
    }
    // The state is stored after composition, keyed by the current stateRestoreKey. Storing the
    // same state again for an existing key just replaces the entry with itself.
    LaunchedEffect(state) {
        lazyGridStateHolder.scrollStates.put(stateRestoreKey, state)
    }

    val gridContent: LazyGridScope.() -> Unit = remember(focusRequester, content) {
        {
            lazyGridContent(focusRequester, content)
        }
    }
    // As with LazyRow, this resolves to the foundation LazyVerticalGrid, because this function
    // requires stateRestoreKey.
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = gridContent
    )
}

/**
 * Log-off confirmation shown as a single AlertPopup inside TransparentModalDialog. The left button
 * triggers logout and the right button cancels. Dismissing the dialog from outside calls
 * onCancelClicked too. The list content is remembered with every string and callback as a key, so
 * it is rebuilt only when one of them changes.
 */
@Composable
public fun LogOffDialog(
    onLogoutClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val logOffResources = designSystemResProvider.logOffDialog
    val title = stringResource(R.string.signoff_popup)
    val logoffConfirmation = stringResource(R.string.logout_popup_confirmation)
    val logOffButtonText = stringResource(R.string.signoff)
    val cancelButtonText = stringResource(R.string.cancel)
    val content: LazyListScope.() -> Unit = remember(
        onLogoutClicked,
        title,
        logoffConfirmation,
        logOffButtonText,
        cancelButtonText,
        onCancelClicked,
    ) {
        {
            item {
                AlertPopup(
                    header = title,
                    message = logoffConfirmation,
                    buttonLeftText = logOffButtonText,
                    buttonLeftOnClick = onLogoutClicked,
                    buttonRightText = cancelButtonText,
                    buttonRightOnClick = onCancelClicked,
                )
            }
        }
    }
    TransparentModalDialog(
        modifier = modifier,
        onDismissRequest = onCancelClicked,
        content = content,
    )
}

@Composable
fun MobileEditButton(
    isTrashable: Boolean,
    modifier: Modifier,
    buttonSize: ButtonSize,
    onClick: (() -> Unit)
) {
    // When isTrashable is true the label is the "ready" string on a Primary button. When it is
    // false, the label is the "edit" string on a Transparent button.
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

@Composable
fun MyListButton(
    inList: Boolean,
    assetTitle: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconButtonStyle: IconButtonStyle = Style.Transparent,
    onClick: () -> Unit,
) {
    // The `as ToggleableIcon` cast throws ClassCastException unless myListButton.block holds a
    // ToggleableIcon.
    val myListButton =
        designSystemResProvider.myListButton.block as ToggleableIcon
    val icon = if (inList) myListButton.toggledIcon else myListButton.unToggledIcon
    // assetTitle is passed as the format argument of the remove or add string, so the spoken
    // description names the asset.
    val contentDescription = stringResource(
        if (inList) {
            R.string.remove_from_list
        } else {
            R.string.add_to_list
        },
        assetTitle
    )
    val size = Size.Medium
    // Both branches use the same text, icon, test tag "mylist_button" and description. Only the
    // button style differs.
    when (iconButtonStyle) {
        Style.Transparent -> Button(
            text = stringResource(R.string.my_list),
            size = size,
            style = Style.Transparent,
            modifier = modifier.testTag("mylist_button"),
            enabled = enabled,
            leftIcon = {
                Icon(
                    icon = icon,
                )
            },
            onClick = onClick,
            contentDescription = contentDescription,
        )

        // Secondary, Naked and Primary all render as a Primary button, so only Transparent keeps
        // its own look.
        Style.Secondary,
        Style.Naked,
        Style.Primary -> Button(
            text = stringResource(R.string.my_list),
            size = size,
            style = Style.Primary,
            modifier = modifier.testTag("mylist_button"),
            enabled = enabled,
            leftIcon = {
                Icon(
                    icon = icon,
                )
            },
            onClick = onClick,
            contentDescription = contentDescription,
        )
    }
}

/**
 * The whole row is a toggleable element with the Checkbox role. indication is null, so there is no
 * ripple, and selection shows only through selectableBackground and the border. Because toggleable
 * comes first in the chain, the padded area is part of the touch target too. The width is fixed by
 * the style dictionary, and the height is at least the Material 3 button minimum.
 */
@Composable
fun SmallSelectableBox(
    selected: Boolean,
    modifier: Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    onSelectionChanged: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    val dict = getLfvpStyleDictionary()
    val baseColor = getColor(dict.selectableBoxCheckedNormalBackgroundColor)
    ProvideContrastingColor(baseColor) {
        Row(
            modifier
                .toggleable(
                    value = selected,
                    enabled = enabled,
                    interactionSource = interactionSource,
                    indication = null,
                    role = Role.Checkbox,
                    onValueChange = onSelectionChanged
                )
                .selectableBackground(baseColor, selected, enabled, dict.smallSelectableBoxActiveCornerRadius)
                .border(
                    width = if (selected) dict.smallSelectableBoxActiveSelectedBorderWidth else dict.smallSelectableBoxActiveNormalBorderWidth,
                    brush = SolidColor(
                        when {
                            // The selected state uses the active-hover control color for the
                            // border. Otherwise the read-default border color is used, and the
                            // border width switches between the selected and normal tokens.
                            selected -> getColor(dict.controlsDefaultColorActiveHover)
                            else -> getColor(dict.selectableBoxReadDefaultBorderColor)
                        }
                    ),
                    shape = RoundedCornerShape(dict.smallSelectableBoxActiveCornerRadius)
                )
                .width(dict.smallSelectableBoxDefaultWidth)
                .defaultMinSize(minHeight = ButtonDefaults.MinHeight)
                .padding(
                    horizontal = dict.smallSelectableBoxDefaultPaddingHorizontal,
                    vertical = dict.smallSelectableBoxDefaultPaddingVertical
                ),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically,
            content = { content() }
        )
    }
}

@Composable
fun QRCode(
    qrCode: String,
    modifier: Modifier
) {
    // qrCodeContent runs inside BoxWithConstraintsScope, so it can use the incoming size
    // constraints when drawing the code.
    BoxWithConstraints(modifier) {
        qrCodeContent(qrCode)
    }
}

@Composable
fun SmallAddProfile(
    label: String,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // The arguments are positional into AddProfile, and onClick fills its last parameter.
    AddProfile(
        label,
        AddProfileSize.SMALL,
        interactionSource,
        modifier,
        onClick,
    )
}

@Composable
fun SmallAvatar(
    state: AvatarViewState,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The arguments are positional into Avatar. enabled fills mark and onClick fills content.
    Avatar(
        state,
        AvatarSize.Small,
        modifier,
        interactionSource,
        enabled,
        onClick,
    )
}

@Composable
fun SmallBox(
    modifier: Modifier = Modifier,
    verticalArrangement: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable () -> Unit
) {
    // Both the fill and the contrast source use the level-1 box background color.
    val dict = getLfvpStyleDictionary()
    val baseColor = getColor(dict.boxLevel1BackgroundColor)
    ProvideContrastingColor(baseColor) {
        Content(dict, baseColor, modifier, verticalArrangement, content)
    }
}

@Composable
private fun Content(
    tokens: StyleDictionary,
    baseColor: Color,
    modifier: Modifier,
    verticalArrangement: Alignment.Vertical,
    content: @Composable () -> Unit
) {
    // defaultMinSize raises the height to smallBoxDefaultHeight only when the incoming constraint
    // sets no minimum. wrapContentHeight then lets a shorter content keep its own height and
    // places it with verticalArrangement inside that minimum. For example, a 20dp-tall content in
    // a taller minimum is centered by the default CenterVertically. Padding comes after both, so
    // it insets the content.
    Box(
        modifier
            .normalBackground(baseColor)
            .defaultMinSize(minHeight = tokens.smallBoxDefaultHeight)
            .wrapContentHeight(verticalArrangement)
            .padding(
                horizontal = tokens.smallBoxDefaultPaddingHorizontal,
                vertical = tokens.smallBoxDefaultPaddingVertical
            ),
        content = { content() }
    )
}
