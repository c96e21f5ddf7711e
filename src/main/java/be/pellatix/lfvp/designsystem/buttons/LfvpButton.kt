/*
 * Base for labelled buttons. On construction it reads styled attributes into a State and binds it,
 * and each subclass draws that State in its own Content.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import arrow.core.raise.recover
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.designsystem.R

@Suppress("ViewConstructor")
public abstract class LfvpButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : LfvpStateComposeView<LfvpButton.State>(context, attrs, defStyleAttr) {

    init {
        isFocusable = true
        // The code reads index 1 as the label, index 0 as an optional drawable id, and index 2 as
        // the minimum-width flag. The -1 default for the drawable id becomes null, meaning no
        // icon.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Button,
            defStyleAttr,
            0,
        ).apply {
            // Without a label the button is left unbound.
            recover({
                val label = getString(1) ?: raise(Unit)
                // The content description falls back to the label when the view itself has none.
                State(
                    label = label,
                    icon = getResourceId(0, -1)
                        .takeIf { it != -1 },
                    useMinWidth = getBoolean(2, false),
                    contentDescription = contentDescription?.toString() ?: label
                )
            }) { null }?.let { bind(it) }
            // The TypedArray must be recycled once reading is done. This runs whether or not a
            // State was bound.
            recycle()
        }
    }

    public data class State(
        val label: String,
        @DrawableRes
        val icon: Int?,
        val useMinWidth: Boolean = false,
        val contentDescription: String = label,
    )
}
