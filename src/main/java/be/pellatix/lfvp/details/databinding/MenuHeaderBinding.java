/*
 * Inflates menu_header into a given parent and binds the included tab layout it contains. The
 * parent becomes the binding's root, and a missing included view fails at once with a
 * NullPointerException naming its id.
 */
package be.pellatix.lfvp.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.garnolin.streamz.R;

/**
 * View binding for menu_header, a merge layout: it inflates into the given parent, which is its
 * root, and holds the included tab layout.
 */
public final class MenuHeaderBinding implements ViewBinding {
    public final View rootView;
    public final MenuHeaderTabLayoutBinding tabLayoutInclude;

    public MenuHeaderBinding(View rootView, MenuHeaderTabLayoutBinding tabLayoutInclude) {
        this.rootView = rootView;
        this.tabLayoutInclude = tabLayoutInclude;
    }

    public View getRoot() {
        return rootView;
    }

    public static MenuHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Without a parent there is nothing to inflate the merged views into, so null is rejected
        // up front.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent, which is why the lookup right
        // after searches parent.
        inflater.inflate(R.layout.menu_header, parent);
        View include = ViewBindings.findChildViewById(parent, R.id.tab_layout_include);
        if (include == null) {
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(R.id.tab_layout_include));
        }
        // The root is the parent itself, and the nested binding wraps the found include view.
        return new MenuHeaderBinding(parent, MenuHeaderTabLayoutBinding.bind(include));
    }
}
