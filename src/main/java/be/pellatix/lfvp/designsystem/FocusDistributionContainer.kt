package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer

/**
 * A focus group (TV): focus entering it goes back to the child that last held it, and
 * initialFocusRequester moves focus into the group.
 */
@Composable
fun FocusDistributionContainer(
    initialFocusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier.focusRequester(initialFocusRequester).focusRestorer().focusGroup()) {
        content()
    }
}
