/*
 * Holds the views of the search message item. inflate builds search_message_section_item without
 * attaching it to the parent and takes the TextView with id search_message; getRoot returns the
 * ConstraintLayout root.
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
 * The message shown in place of results (no results, an empty query).
 */
public final class SearchMessageSectionItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView message;

    public SearchMessageSectionItemBinding(ConstraintLayout rootView, TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SearchMessageSectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.search_message_section_item, parent, false);
        // The root is cast to ConstraintLayout, so the layout's root must be one; the message view
        // is found by id among the root's children.
        return new SearchMessageSectionItemBinding((ConstraintLayout) root, ViewBindings.findChildViewById(root, R.id.search_message));
    }
}
