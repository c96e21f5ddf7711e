/*
 * Wraps a text view that is its own root for a section title item. classId is stored, but getRoot
 * returns rootView whatever value it holds.
 */
package be.pellatix.lfvp.search.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class SearchTitleSectionItemBinding implements ViewBinding {
    public final int classId;
    public final AppCompatTextView rootView;

    public SearchTitleSectionItemBinding(AppCompatTextView rootView, int classId) {
        this.classId = classId;
        this.rootView = rootView;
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
}
