package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun ItemSelector(
    list: ArrayList<Item>,
    onDismissed: () -> Unit,
    onItemClicked: (Item) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Computed only on first composition; later changes to the items' isSelected flags do not
    // reset the selection.
    val selection: MutableState<Item?> = remember { mutableStateOf(list.firstOrNull { it.isSelected }) }
    // Index of the current selection, falling back to the first item when nothing is selected.
    val selectedItem = remember(selection.value) {
        val indexOfSelection = list.indexOf(selection.value)
        // indexOf returns -1 when the selection is null or not in the list, so any negative result
        // becomes 0; an empty list also yields 0.
        if (indexOfSelection > 0) indexOfSelection else 0
    }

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
    Avatar(
        viewState,
        AvatarSize.Large,
        modifier,
        interactionSource,
        isPinRequired,
        onMenuClicked,
    )
}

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
    // Unkeyed, so only the first requester is captured; a different FocusRequester passed on a
    // later recomposition is not used here.
    val focusRequesterLambda = remember { focusRequesterLambda(requester) }

    val focusModifier = focusRestoreParent(modifier, groupId, focusLazyListScopeLambda, focusRequesterLambda)
    val state = lazyListStatesHolder.rememberLazyListState(groupId)
    // Rebuilt whenever the offset or the content lambda instance changes, so an unstable content
    // lambda recreates this on every recomposition.
    val focusContent = remember(lessIndexedOffset, content) {
        focusLazyListContentLambda(requester, lessIndexedOffset, content)
    }

    // Fully qualified because this function is itself named LazyColumn; an unqualified call would
    // resolve to this overload and recurse.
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
