/*
 * Gives the trending screen's views as fields after its layout is inflated once: a
 * ConstraintLayout root, the back button, and a swipe-refresh container around the list of clips.
 * Only one inflate exists and it never attaches to parent, so whoever inflates it adds the root
 * itself.
 */
package be.pellatix.lfvp.trending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import be.garnolin.streamz.R;

/**
 * View binding of trending_fragment: the back button and the pull-to-refresh list of clips.
 */
public final class TrendingFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as View, so only View methods such as a click listener are reachable through it.
     */
    public final View trendingBackButton;
    public final SwipeRefreshLayout trendingSwipeRefresh;
    public final RecyclerView trendingList;

    private TrendingFragmentBinding(ConstraintLayout rootView, View trendingBackButton, SwipeRefreshLayout trendingSwipeRefresh, RecyclerView trendingList) {
        this.rootView = rootView;
        this.trendingBackButton = trendingBackButton;
        this.trendingSwipeRefresh = trendingSwipeRefresh;
        this.trendingList = trendingList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TrendingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent only supplies layout params here, because attachToRoot is false.
        View view = inflater.inflate(R.layout.trending_fragment, parent, false);
        // The cast needs the layout's top element to be a ConstraintLayout; each child is looked
        // up once by id.
        return new TrendingFragmentBinding(
                (ConstraintLayout) view,
                view.findViewById(R.id.trending_back_button),
                view.findViewById(R.id.trending_swipe_refresh),
                view.findViewById(R.id.trending_list));
    }
}
