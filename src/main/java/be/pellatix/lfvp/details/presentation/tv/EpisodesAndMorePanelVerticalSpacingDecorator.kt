/*
 * Sets vertical item offsets for a RecyclerView: top spacing from a dimension resource on the
 * first item, and bottom space on the last item.
 */
package be.pellatix.lfvp.details.presentation.tv

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import be.pellatix.lfvp.trending.presentation.focus.getYPositionInWindow

import be.garnolin.streamz.R

class EpisodesAndMorePanelVerticalSpacingDecorator() : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view no longer in the adapter yields NO_POSITION, which matches neither branch and so
        // gets no offset.
        val position = parent.getChildAdapterPosition(view)

        // In a one-item list the item only gets the top spacing, because the last-item check is an
        // else branch.
        if(position == 0) {
            outRect.top = view.resources.getDimensionPixelOffset(R.dimen.episodes_and_more_top_spacing)
        } else if (parent.adapter != null && (parent.adapter!!.itemCount - 1 == position)) {
            // The bottom offset equals the list's Y position in the window, so a list starting 300
            // px down gets 300 px below its last item.
            outRect.bottom = parent.getYPositionInWindow()
        }
    }

}
