/*
 * Abstract base View for TV menu items that hosts Compose content through LfvpStateComposeView and
 * is focusable from construction. Focusability and accessibility importance are copied onto the
 * first child view before the normal View handling runs. Subclasses must implement setExpanded.
 */
package be.pellatix.lfvp.common.presentation.tv

import android.content.Context
import android.view.View
import androidx.core.view.children
import be.pellatix.lfvp.designsystem.LfvpStateComposeView

abstract class MenuItemView<T : Any>(context: Context) : LfvpStateComposeView<T>(context, null, 0) {

    init {
        // This assignment goes through the overridden setFocusable, so if no child exists yet,
        // only super's focusability changes.
        isFocusable = true
    }

    // Focus and accessibility settings are forwarded to the hosted compose view.
    val androidComposeViewChild: View? get() = children.firstOrNull()

    override fun setFocusable(focusable: Boolean) {
        androidComposeViewChild?.isFocusable = focusable
        super.setFocusable(focusable)
    }

    override fun setImportantForAccessibility(mode: Int) {
        androidComposeViewChild?.importantForAccessibility = mode
        super.setImportantForAccessibility(mode)
    }

    abstract fun setExpanded(expanded: Boolean)
}
