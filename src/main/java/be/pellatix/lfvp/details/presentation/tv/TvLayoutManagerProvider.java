/*
 * Picks the RecyclerView layout manager for a TV details list from the integer given at
 * construction. 0 yields a NoScrollLinearLayoutManager. Any other value yields a sticky-header
 * linear manager offset by the toolbar height.
 */
package be.pellatix.lfvp.details.presentation.tv;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.uicomponents.stickyheader.StickyHeadersLinearLayoutManager;

public final class TvLayoutManagerProvider {
    public final int classId;

    public TvLayoutManagerProvider(int i) {
        this.classId = i;
    }
    public final RecyclerView.LayoutManager provide(Context context) {
        switch (this.classId) {
            case 0:
                return new NoScrollLinearLayoutManager();
            default:
                StickyHeadersLinearLayoutManager stickyHeadersLinearLayoutManager = new StickyHeadersLinearLayoutManager<>();
                // The toolbar_height dimension is converted to whole pixels; requestLayout then
                // makes the manager lay out again with the new offset.
                stickyHeadersLinearLayoutManager.translationY = context.getResources().getDimensionPixelSize(R.dimen.toolbar_height);
                stickyHeadersLinearLayoutManager.requestLayout();
                return stickyHeadersLinearLayoutManager;
        }
    }
}
