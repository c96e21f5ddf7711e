/*
 * Binds an already inflated menu_header_tab_layout view; MenuHeaderBinding calls bind on the
 * include view it finds. A missing tab layout fails with a NullPointerException naming its id.
 */
package be.pellatix.lfvp.details.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.details.presentation.FocusTabLayout;

/**
 * View binding for menu_header_tab_layout: the FrameLayout root and its tab layout.
 */
public final class MenuHeaderTabLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FocusTabLayout tabLayout;

    public MenuHeaderTabLayoutBinding(FrameLayout rootView, FocusTabLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static MenuHeaderTabLayoutBinding bind(View rootView) {
        // The tab layout is looked up below rootView, not at rootView itself.
        FocusTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tab_layout));
        }
        // The cast requires rootView to be a FrameLayout; any other view type throws
        // ClassCastException.
        return new MenuHeaderTabLayoutBinding((FrameLayout) rootView, tabLayout);
    }
}
