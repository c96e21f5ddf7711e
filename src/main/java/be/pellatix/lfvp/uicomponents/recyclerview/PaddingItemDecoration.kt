package be.pellatix.lfvp.uicomponents.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts topPaddingInPixels above the first item of a vertical list; a negative value (a theme
 * that does not set it) adds none.
 */
class PaddingItemDecoration(private val topPaddingInPixels: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (topPaddingInPixels > 0 && parent.getChildAdapterPosition(view) == 0) outRect.top = topPaddingInPixels
    }
}
