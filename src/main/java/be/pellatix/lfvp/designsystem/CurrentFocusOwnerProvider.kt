package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/**
 * Focus keys (FocusKeyHolder) are kept per screen: the current fragment owns them when there is
 * one, otherwise the owner already in scope.
 */
@Composable
fun LfvpCurrentFocusOwnerProvider(content: @Composable () -> Unit) {
    val fragment = LocalFragment.current
    if (fragment != null) {
        CompositionLocalProvider(LocalViewModelStoreOwner provides fragment, content = content)
    } else {
        content()
    }
}
