/*
 * Holds the views of one filtered-feed row, each looked up once by id right after the layout is
 * inflated, so callers reach them as fields instead of searching the view tree again. inflate is
 * the only way to get an instance because the constructor is private. getRoot hands back the row's
 * FrameLayout, which is the view a list holder wraps.
 */
package be.pellatix.lfvp.trending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import be.garnolin.streamz.R;

/**
 * View binding of trending_filtered_item: the clip's teaser, the stub its player takes the place
 * of, its title and the interceptor that catches taps while the row has no player.
 */
public final class TrendingFilteredItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView trendingItemTeaser;
    /**
     * Typed as a ViewStub because the row's holder swaps it for the player wrapper, keeping the
     * stub's index and layout params.
     */
    public final ViewStub trendingVideoPlayer;
    public final AppCompatTextView trendingItemDescription;
    /**
     * Catches clicks over the row; the holder reports each one with the row's adapter position.
     */
    public final View trendingUnfocusedTouchInterceptor;

    private TrendingFilteredItemBinding(FrameLayout rootView, ImageView trendingItemTeaser, ViewStub trendingVideoPlayer, AppCompatTextView trendingItemDescription, View trendingUnfocusedTouchInterceptor) {
        this.rootView = rootView;
        this.trendingItemTeaser = trendingItemTeaser;
        this.trendingVideoPlayer = trendingVideoPlayer;
        this.trendingItemDescription = trendingItemDescription;
        this.trendingUnfocusedTouchInterceptor = trendingUnfocusedTouchInterceptor;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TrendingFilteredItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies the layout params for the root's size even when attachToParent is false.
        View view = inflater.inflate(R.layout.trending_filtered_item, parent, attachToParent);
        // The cast needs the layout's top element to be a FrameLayout; findViewById gives null for
        // an id the layout lacks, and the field keeps that.
        return new TrendingFilteredItemBinding(
                (FrameLayout) view,
                view.findViewById(R.id.trending_item_teaser),
                view.findViewById(R.id.trending_video_player),
                view.findViewById(R.id.trending_item_description),
                view.findViewById(R.id.trending_unfocused_touch_interceptor));
    }
}
