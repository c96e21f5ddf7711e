/*
 * Holds the views of one search grid row. inflate builds the search_grid_row_section_item layout
 * and wraps four child views, looked up by id, in SearchLandscapeTeaserItemBinding, in
 * first-to-fourth order. getRoot returns the row's ConstraintLayout.
 */
package be.pellatix.lfvp.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.garnolin.streamz.R;

/**
 * One grid row of four landscape teasers.
 */
public final class SearchGridRowSectionItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SearchLandscapeTeaserItemBinding firstTeaser;
    public final SearchLandscapeTeaserItemBinding secondTeaser;
    public final SearchLandscapeTeaserItemBinding thirdTeaser;
    public final SearchLandscapeTeaserItemBinding fourthTeaser;

    /**
     * Stores the views as given, without checks, so a binding can also be built around views
     * created elsewhere.
     */
    public SearchGridRowSectionItemBinding(ConstraintLayout rootView, SearchLandscapeTeaserItemBinding firstTeaser, SearchLandscapeTeaserItemBinding secondTeaser, SearchLandscapeTeaserItemBinding thirdTeaser, SearchLandscapeTeaserItemBinding fourthTeaser) {
        this.rootView = rootView;
        this.firstTeaser = firstTeaser;
        this.secondTeaser = secondTeaser;
        this.thirdTeaser = thirdTeaser;
        this.fourthTeaser = fourthTeaser;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SearchGridRowSectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the returned view is
        // not yet added to it.
        View root = inflater.inflate(R.layout.search_grid_row_section_item, parent, false);
        // The cast needs the layout's root to be a ConstraintLayout; any other root fails with
        // ClassCastException.
        return new SearchGridRowSectionItemBinding(
                (ConstraintLayout) root,
                SearchLandscapeTeaserItemBinding.bind(ViewBindings.findChildViewById(root, R.id.search_grid_first_teaser)),
                SearchLandscapeTeaserItemBinding.bind(ViewBindings.findChildViewById(root, R.id.search_grid_second_teaser)),
                SearchLandscapeTeaserItemBinding.bind(ViewBindings.findChildViewById(root, R.id.search_grid_third_teaser)),
                SearchLandscapeTeaserItemBinding.bind(ViewBindings.findChildViewById(root, R.id.search_grid_fourth_teaser)));
    }
}
