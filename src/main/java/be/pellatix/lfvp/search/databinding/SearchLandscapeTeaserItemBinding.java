/*
 * Binds an already inflated teaser item view. bind uses the given view as the root and finds its
 * required teaser child, throwing a NullPointerException that names the missing id when the child
 * is absent.
 */
package be.pellatix.lfvp.search.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.uicomponents.teaser.view.ComingSoonTeaserView;

import androidx.viewbinding.ViewBindings;

public final class SearchLandscapeTeaserItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ComingSoonTeaserView teaser;

    public SearchLandscapeTeaserItemBinding(ConstraintLayout constraintLayout, ComingSoonTeaserView comingSoonTeaserView) {
        this.rootView = constraintLayout;
        this.teaser = comingSoonTeaserView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static SearchLandscapeTeaserItemBinding bind(View view) {
        int id = R.id.teaser;
        ComingSoonTeaserView comingSoonTeaserView = ViewBindings.findChildViewById(view, R.id.teaser);
        if (comingSoonTeaserView != null) {
            // The cast assumes the view passed in is the layout's ConstraintLayout root, and any
            // other view type throws ClassCastException here.
            return new SearchLandscapeTeaserItemBinding((ConstraintLayout) view, comingSoonTeaserView);
        }
        // Without the teaser child, the missing id's resource name is passed to this call and inflation fails.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
