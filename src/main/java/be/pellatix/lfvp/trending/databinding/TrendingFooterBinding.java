/*
 * Wraps the footer row, whose binding carries only its FrameLayout root because no child view is
 * looked up by id.
 */
package be.pellatix.lfvp.trending.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import be.garnolin.streamz.R;

/**
 * View binding of trending_footer, the row after the last clip.
 */
public final class TrendingFooterBinding implements ViewBinding {
    public final FrameLayout rootView;

    private TrendingFooterBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates detached, so the caller adds the row to its parent itself.
     */
    public static TrendingFooterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static TrendingFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast needs the layout's top element to be a FrameLayout.
        return new TrendingFooterBinding((FrameLayout) inflater.inflate(R.layout.trending_footer, parent, attachToParent));
    }
}
