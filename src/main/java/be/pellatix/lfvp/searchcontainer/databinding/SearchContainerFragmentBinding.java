/*
 * Holds the views of the search container layout so the fragment can reach them without repeated
 * lookups. inflate builds the layout without attaching it to the parent and passes the root to
 * bind. bind casts the root to LinearLayout and finds each child view by its id.
 */
package be.pellatix.lfvp.searchcontainer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import be.garnolin.streamz.R;

import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of search_container_fragment: the back button, the search bar with its layout, the
 * loading indicator and the inner navigation host.
 */
public final class SearchContainerFragmentBinding implements ViewBinding {
    /**
     * The layout's root; getRoot returns this same instance.
     */
    public final LinearLayout rootView;
    public final View searchBackButton;
    public final TextInputLayout searchBarLayout;
    public final EditText searchBar;
    public final ProgressBar searchLoadingIndicator;
    public final FragmentContainerView fragmentContainer;

    /**
     * Private, so instances come only from inflate or bind.
     */
    private SearchContainerFragmentBinding(LinearLayout rootView, View searchBackButton, TextInputLayout searchBarLayout, EditText searchBar, ProgressBar searchLoadingIndicator, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.searchBackButton = searchBackButton;
        this.searchBarLayout = searchBarLayout;
        this.searchBar = searchBar;
        this.searchLoadingIndicator = searchLoadingIndicator;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchContainerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so the caller adds the returned root to a parent itself.
        return bind(inflater.inflate(R.layout.search_container_fragment, parent, false));
    }

    public static SearchContainerFragmentBinding bind(View view) {
        // The cast throws ClassCastException if the root is not a LinearLayout, and a child whose
        // id is missing from the view tree is stored as null, since findViewById returns null
        // without throwing.
        return new SearchContainerFragmentBinding(
                (LinearLayout) view,
                view.findViewById(R.id.search_back_button),
                view.findViewById(R.id.search_bar_layout),
                view.findViewById(R.id.search_bar),
                view.findViewById(R.id.search_loading_indicator),
                view.findViewById(R.id.fragment_container));
    }
}
