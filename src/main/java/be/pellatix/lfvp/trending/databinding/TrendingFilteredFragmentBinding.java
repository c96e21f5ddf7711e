/*
 * Holds typed references to the views of the trending_filtered_fragment layout, looked up once
 * when the layout is inflated. inflate is the only way to build the binding. It inflates the
 * layout without attaching it, casts the root to a FrameLayout and finds each of the eleven child
 * views by id. Callers then reach the views through the public final fields, and getRoot returns
 * the inflated root view for them to add to the screen. The fields stay fixed for the binding's
 * life, so a new inflation needs a new binding.
 */
package be.pellatix.lfvp.trending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.designsystem.buttons.LfvpButton;
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout;

/**
 * View binding of trending_filtered_fragment: the blurred background, the title's header (back,
 * image, title, metadata, description, play and my-list buttons) and its list of clips.
 */
public final class TrendingFilteredFragmentBinding implements ViewBinding {
    /**
     * The top view of the inflated layout, the same object getRoot returns.
     */
    public final FrameLayout rootView;
    public final ImageView trendingFilteredBackground;
    public final SwipeRefreshLayout trendingFilteredSwipeRefresh;
    public final MotionLayout trendingFilteredMotionLayout;
    /**
     * Typed as plain View, like the my-list button, so any view class the layout uses for these
     * ids fits.
     */
    public final View trendingFilteredBackButton;
    public final ImageView trendingFilteredHeaderImage;
    public final AppCompatTextView trendingFilteredTitle;
    public final MetaDataTextLayout trendingFilteredMetaData;
    public final AppCompatTextView trendingFilteredDescription;
    public final LfvpButton trendingFilteredPlayButton;
    public final View trendingFilteredMylistButton;
    /**
     * Holds the clip list shown under the header.
     */
    public final RecyclerView trendingFilteredList;

    /**
     * Private, so every binding comes from inflate and all its fields belong to one inflated view
     * tree.
     */
    private TrendingFilteredFragmentBinding(FrameLayout rootView, ImageView trendingFilteredBackground, SwipeRefreshLayout trendingFilteredSwipeRefresh, MotionLayout trendingFilteredMotionLayout, View trendingFilteredBackButton, ImageView trendingFilteredHeaderImage, AppCompatTextView trendingFilteredTitle, MetaDataTextLayout trendingFilteredMetaData, AppCompatTextView trendingFilteredDescription, LfvpButton trendingFilteredPlayButton, View trendingFilteredMylistButton, RecyclerView trendingFilteredList) {
        this.rootView = rootView;
        this.trendingFilteredBackground = trendingFilteredBackground;
        this.trendingFilteredSwipeRefresh = trendingFilteredSwipeRefresh;
        this.trendingFilteredMotionLayout = trendingFilteredMotionLayout;
        this.trendingFilteredBackButton = trendingFilteredBackButton;
        this.trendingFilteredHeaderImage = trendingFilteredHeaderImage;
        this.trendingFilteredTitle = trendingFilteredTitle;
        this.trendingFilteredMetaData = trendingFilteredMetaData;
        this.trendingFilteredDescription = trendingFilteredDescription;
        this.trendingFilteredPlayButton = trendingFilteredPlayButton;
        this.trendingFilteredMylistButton = trendingFilteredMylistButton;
        this.trendingFilteredList = trendingFilteredList;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the inflated root view for the caller to add to the screen.
        return rootView;
    }

    public static TrendingFilteredFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout parameters, and the caller adds
        // the view itself.
        View view = inflater.inflate(R.layout.trending_filtered_fragment, parent, false);
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        // findViewById returns null for an id absent from the layout, leaving that field null.
        return new TrendingFilteredFragmentBinding(
                (FrameLayout) view,
                view.findViewById(R.id.trending_filtered_background),
                view.findViewById(R.id.trending_filtered_swipe_refresh),
                view.findViewById(R.id.trending_filtered_motion_layout),
                view.findViewById(R.id.trending_filtered_back_button),
                view.findViewById(R.id.trending_filtered_header_image),
                view.findViewById(R.id.trending_filtered_title),
                view.findViewById(R.id.trending_filtered_meta_data),
                view.findViewById(R.id.trending_filtered_description),
                view.findViewById(R.id.trending_filtered_play_button),
                view.findViewById(R.id.trending_filtered_mylist_button),
                view.findViewById(R.id.trending_filtered_list));
    }
}
