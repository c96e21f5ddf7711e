/*
 * Holds the views of the fragment_dropdown layout so callers reach them without lookups. inflate
 * inflates the layout without attaching it, then looks up the background, the list and the close
 * view in that order. The first view not found ends the chain, and its id is named in the thrown
 * NullPointerException. A binding is therefore only returned with all three views present, and its
 * root is the inflated layout itself.
 */
package be.pellatix.lfvp.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.garnolin.streamz.R;

/** Binding of the drop-down dialog: blurred background, the item list and the close button. */
public final class FragmentDropdownBinding implements ViewBinding {
    public final View root;
    public final ImageView dropdownBackground;
    public final RecyclerView dropdownRecycler;
    public final View dropdownClose;

    public FragmentDropdownBinding(View root, ImageView dropdownBackground, RecyclerView dropdownRecycler, View dropdownClose) {
        this.root = root;
        this.dropdownBackground = dropdownBackground;
        this.dropdownRecycler = dropdownRecycler;
        this.dropdownClose = dropdownClose;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }

    public static FragmentDropdownBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false: the parent only supplies layout params, and the caller adds the
        // root itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_dropdown, viewGroup, false);
        // id is set before each lookup, so on failure it still holds the id of the view that was
        // missing.
        int id = R.id.dropdown_background;
        ImageView background = ViewBindings.findChildViewById(inflate, id);
        if (background != null) {
            id = R.id.dropdown_recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(inflate, id);
            if (recycler != null) {
                id = R.id.dropdown_close;
                View close = ViewBindings.findChildViewById(inflate, id);
                if (close != null) {
                    return new FragmentDropdownBinding(inflate, background, recycler, close);
                }
            }
        }
        // If the recycler is missing, id is still dropdown_recycler, and the message ends with
        // that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
