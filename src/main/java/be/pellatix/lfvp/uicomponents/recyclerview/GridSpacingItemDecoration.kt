package be.pellatix.lfvp.uicomponents.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a grid evenly: totalHorizontalItemSpacing goes between neighbouring items
 * across the span, split over both sides, and below each line of items. orientation is that of the
 * grid (1 vertical, 0 horizontal).
 */
class GridSpacingItemDecoration(
    var spanCount: Int = 1,
    var totalHorizontalItemSpacing: Int = 0,
    var orientation: Int = RecyclerView.VERTICAL,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) return
        val column = position % spanCount
        // Each item takes its share of the spacing, so all columns end up the same width.
        val start = column * totalHorizontalItemSpacing / spanCount
        val end = totalHorizontalItemSpacing - (column + 1) * totalHorizontalItemSpacing / spanCount
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(start, 0, end, totalHorizontalItemSpacing)
        } else {
            outRect.set(0, start, totalHorizontalItemSpacing, end)
        }
    }
}
