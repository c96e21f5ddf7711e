/*
 * Wraps the design-system BackButton composable in a view that can be created from code or layout
 * attributes, finishing the hosting Activity when tapped.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.BackButton
import be.pellatix.lfvp.designsystem.LfvpComposeView

class BackButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LfvpComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content(modifier: Modifier) {
        // If the view's context is not itself an Activity, such as a wrapped context, the cast
        // yields null and the click does nothing.
        BackButton(modifier = modifier, onClick = { (context as? Activity)?.finish() })
    }

    /**
     * Delegates focus requests unchanged to the superclass.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean =
        super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
}
