package be.pellatix.lfvp.uicomponents.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts horizontalSpacingInPixels between the items of a horizontal list, none before the first.
 */
class SpacingItemDecoration(var horizontalSpacingInPixels: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position > 0) horizontalSpacingInPixels else 0
    }
}
