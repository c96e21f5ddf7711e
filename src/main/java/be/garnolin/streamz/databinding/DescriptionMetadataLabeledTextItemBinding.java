/*
 * Binds the labeled-text item layout, whose root is a StyledLabelAndTextView; inflate creates that
 * view and getRoot hands back the same instance, with no child views kept.
 */
package be.garnolin.streamz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.presentation.view.StyledLabelAndTextView;

/**
 * View binding for description_metadata_labeled_text_item: a label and its text under the details
 * description.
 */
public final class DescriptionMetadataLabeledTextItemBinding implements ViewBinding {
    public final StyledLabelAndTextView rootView;

    public DescriptionMetadataLabeledTextItemBinding(StyledLabelAndTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public StyledLabelAndTextView getRoot() {
        return rootView;
    }

    public static DescriptionMetadataLabeledTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params; the view is
        // added to parent only when the caller asks for it.
        View root = inflater.inflate(R.layout.description_metadata_labeled_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A root of any other type than StyledLabelAndTextView makes this cast throw
        // ClassCastException.
        return new DescriptionMetadataLabeledTextItemBinding((StyledLabelAndTextView) root);
    }
}
