/*
 * Redirects focus that lands on a GridRowViewHolder row to the row child at the manager's
 * remembered column. When that child is missing or not focusable, it uses the last focusable child
 * instead.
 */
package be.pellatix.lfvp.search.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.leanback.widget.VerticalGridView

import be.pellatix.lfvp.search.presentation.viewholder.GridRowViewHolder
import be.pellatix.lfvp.search.util.TvGridRowFocusManager

internal class ChildFocusAwareVerticalGridView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : VerticalGridView(context, attrs, defStyle) {

    var childFocusListener: ChildFocusListener? = null

    override fun requestChildFocus(child: View?, focused: View?) {
        val listener = childFocusListener
        if (listener != null) {
            // ChildFocusListener declares no members, so the manager's recyclerView and position
            // are reached only through this cast.
            val manager = listener as TvGridRowFocusManager
            if (focused is ViewGroup && focused.isAttachedToWindow) {
                val recyclerView = manager.recyclerView
                val itemView = recyclerView.findContainingItemView(focused)
                if ((itemView?.let { recyclerView.getChildViewHolder(it) }) is GridRowViewHolder) {
                    // With horizontalFocusPosition 3, a row of five focusable children sends focus
                    // to child 3. A row of two children returns null here, so the fallback runs.
                    val childAt = focused.getChildAt(manager.horizontalFocusPosition)
                    if (childAt != null && childAt.isFocusable) {
                        childAt.requestFocus()
                    } else {
                        // Fall back to the last focusable child in the row
                        val lastFocusable = focused.children.indexOfLast { it.isFocusable }
                        if (lastFocusable != -1) {
                            // The clamped index is stored so that the next row focus request
                            // starts from the column that actually took focus.
                            manager.horizontalFocusPosition = lastFocusable
                            focused.getChildAt(lastFocusable).requestFocus()
                        }
                    }
                }
            }
        }
        // The superclass call runs after any redirect, so the grid's own handling happens for
        // every request.
        super.requestChildFocus(child, focused)
    }

    interface ChildFocusListener
}
