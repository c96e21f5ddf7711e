/*
 * Wraps a layout whose root is itself an ImageView, so the binding keeps no child views and
 * getRoot returns that same view.
 */
package be.garnolin.streamz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import be.garnolin.streamz.R;

/**
 * View binding for description_metadata_icon_item: a rating icon of the details description.
 */
public final class DescriptionMetadataIconItemBinding implements ViewBinding {
    public final ImageView rootView;

    public DescriptionMetadataIconItemBinding(ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }

    public static DescriptionMetadataIconItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent without attaching, so it takes its layout params
        // from parent, and is added by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.description_metadata_icon_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast holds only while the layout's root is an ImageView; any other root type throws
        // ClassCastException here.
        return new DescriptionMetadataIconItemBinding((ImageView) root);
    }
}
