/*
 * Hosts the storefront top navigation composable inside a classic Android view, which can be
 * created from XML through the generated constructors. It renders from the
 * StorefrontContainerViewState handed to Content by the state view it extends. Click handlers are
 * mutable properties that Content reads and forwards to the composable, so they can be assigned
 * after construction.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontContainerTopNavigation
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState

class TopNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LfvpStateComposeView<StorefrontContainerViewState>(context, attrs, defStyleAttr) {

    /**
     * Every callback defaults to a no-op, so clicks before assignment do nothing.
     */
    var onLogoClick: () -> Unit = {}

    var onItemClick: (String) -> Unit = {}

    var onCollapsedItemClick: () -> Unit = {}

    var onSearchClick: () -> Unit = {}

    var onBackClick: () -> Unit = {}

    @Composable
    override fun Content(state: StorefrontContainerViewState, modifier: Modifier) {
        StorefrontContainerTopNavigation(
            state,
            null,
            onLogoClick = onLogoClick,
            onItemClick = onItemClick,
            onCollapsedItemClick = onCollapsedItemClick,
            onSearchClick = onSearchClick,
            onBackClick = onBackClick
        )
    }
}
