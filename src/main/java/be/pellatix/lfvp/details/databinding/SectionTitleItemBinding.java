/*
 * Binds the section title layout, whose root is itself the AppCompatTextView, so the binding holds
 * one view.
 */
package be.pellatix.lfvp.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import be.garnolin.streamz.R;

public final class SectionTitleItemBinding implements ViewBinding {
    public final AppCompatTextView rootView;
    public final int classId;

    public SectionTitleItemBinding(AppCompatTextView rootView, int classId) {
        this.rootView = rootView;
        this.classId = classId;
    }

    /**
     * Every branch returns the same view, so classId does not change the result.
     */
    public View getRoot() {
        switch (classId) {
            case 0: {
                return this.rootView;
            }
            case 1: {
                return this.rootView;
            }
            default: {
                return this.rootView;
            }
        }
    }

    /**
     * Inflates without attaching to parent and tags the binding with classId 0; a root that is not
     * an AppCompatTextView fails the cast.
     */
    public static SectionTitleItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.section_title_item, parent, false);
        if (root != null) {
            return new SectionTitleItemBinding((AppCompatTextView) root, 0);
        }
        throw new NullPointerException("rootView");
    }
}
