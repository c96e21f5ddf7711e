package be.pellatix.lfvp.uicomponents.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.zzaw;

import java.util.LinkedHashSet;

/**
 * Scroll listener that saves a keyed list's position when scrolling stops and records which keys
 * have scrolled sideways.
 */
public final class ScrollStateHolder$setupRecyclerView$2 extends RecyclerView.OnScrollListener {
	public final zzaw scrollStateHolder;
	public final RecyclerView.ViewHolder scrollKeyProvider;

	public ScrollStateHolder$setupRecyclerView$2(zzaw scrollStateHolder, ScrollStateHolder$ScrollStateKeyProvider provider) {
        this.scrollStateHolder = scrollStateHolder;
        this.scrollKeyProvider = (RecyclerView.ViewHolder) provider;
    }

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is SCROLL_STATE_IDLE, so state is saved once per scroll gesture rather than on every
        // frame.
        if (newState == 0) {
            scrollStateHolder.saveScrollState(recyclerView, (ScrollStateHolder$ScrollStateKeyProvider) scrollKeyProvider);
        }
    }

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        recyclerView.getClass();
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.ViewHolder vh = this.scrollKeyProvider;
        ScrollStateHolder$ScrollStateKeyProvider keyProvider = (ScrollStateHolder$ScrollStateKeyProvider) vh;
        String scrollStateKey = keyProvider.getScrollStateKey();
        // Only horizontal movement marks a key. A null key is never recorded, and the set keeps
        // each key once.
        if (scrollStateKey != null && dx != 0) {
            ((LinkedHashSet) scrollStateHolder.zzc_2).add(scrollStateKey);
        }
    }
}
