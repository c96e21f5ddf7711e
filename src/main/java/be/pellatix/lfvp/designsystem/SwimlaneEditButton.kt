package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A swimlane's edit button: it starts the lane's edit mode, and in edit mode ends it.
 */
@Composable
fun SwimlaneEditButton(
    isEditing: Boolean,
    onClickEdit: () -> Unit,
    onToggleRemoveAll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    EditButton(isEditing = isEditing, modifier = modifier, onClick = if (isEditing) onToggleRemoveAll else onClickEdit)
}
