/*
 * Holds the views of one search result row. inflate builds search_row_section_item without
 * attaching it to the parent, wraps the child with id search_row_teaser in
 * SearchLandscapeTeaserItemBinding, and takes the title and meta data TextViews by id. getRoot
 * returns the ConstraintLayout root.
 */
package be.pellatix.lfvp.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.garnolin.streamz.R;

/**
 * A search result row: its teaser, title and meta data.
 */
public final class SearchRowSectionItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SearchLandscapeTeaserItemBinding teaser;
    public final TextView title;
    public final TextView metaData;

    public SearchRowSectionItemBinding(ConstraintLayout rootView, SearchLandscapeTeaserItemBinding teaser, TextView title, TextView metaData) {
        this.rootView = rootView;
        this.teaser = teaser;
        this.title = title;
        this.metaData = metaData;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SearchRowSectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.search_row_section_item, parent, false);
        // The arguments follow the constructor's order of teaser, title and meta data, and the
        // root must be a ConstraintLayout for the cast to hold.
        return new SearchRowSectionItemBinding(
                (ConstraintLayout) root,
                SearchLandscapeTeaserItemBinding.bind(ViewBindings.findChildViewById(root, R.id.search_row_teaser)),
                ViewBindings.findChildViewById(root, R.id.search_row_title),
                ViewBindings.findChildViewById(root, R.id.search_row_meta_data));
    }
}
