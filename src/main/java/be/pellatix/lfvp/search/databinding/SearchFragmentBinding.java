/*
 * Inflates either the search layout or the explore layout and holds its root view along with one
 * list child found by id. Both factory methods inflate without attaching to the parent, look up
 * the required child, and throw if it is missing. classId records which factory built the instance
 * (0 for search, 1 for explore), but getRoot returns the same view either way.
 */
package be.pellatix.lfvp.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import be.garnolin.streamz.R;

import androidx.viewbinding.ViewBindings;

public final class SearchFragmentBinding implements ViewBinding {
    public final int classId;
    public final View rootView;
    public final View searchFragmentRcv;
    public final View searchFragmentRoot;

    public SearchFragmentBinding(View rootView, View searchFragmentRcv, View searchFragmentRoot, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.searchFragmentRcv = searchFragmentRcv;
        this.searchFragmentRoot = searchFragmentRoot;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.classId) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    public static SearchFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false keeps the inflated view detached from viewGroup, so the caller attaches
        // it.
        View inflate = layoutInflater.inflate(R.layout.search_fragment, viewGroup, false);
        int id = R.id.search_fragment_rcv;
        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.search_fragment_rcv);
        if (findChildViewById != null) {
            // For the search layout the inflated root fills both rootView and searchFragmentRoot,
            // and the found child goes into searchFragmentRcv.
            return new SearchFragmentBinding(inflate, findChildViewById, inflate, 0);
        }
        // Reached only when the required child is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public static SearchFragmentBinding inflateExplore(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.explore_fragment, viewGroup, false);
        int id = R.id.rcv_explore;
        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.rcv_explore);
        if (findChildViewById != null) {
            // For the explore layout the roles swap: searchFragmentRcv holds the inflated root and
            // searchFragmentRoot holds the rcv_explore child.
            return new SearchFragmentBinding(inflate, inflate, findChildViewById, 1);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
