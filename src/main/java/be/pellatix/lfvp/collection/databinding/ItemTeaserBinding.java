package be.pellatix.lfvp.collection.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.pellatix.lfvp.uicomponents.teaser.view.ComingSoonTeaserView;

public final class ItemTeaserBinding implements ViewBinding {
    public final int classId;
    public final ConstraintLayout rootView;
    public final ComingSoonTeaserView teaser;

    public ItemTeaserBinding(ConstraintLayout constraintLayout, ComingSoonTeaserView teaser, int classId) {
        this.classId = classId;
        this.rootView = constraintLayout;
        this.teaser = teaser;
    }

    @Override
    public final View getRoot() {
        // Every value of classId yields rootView, so the returned root never depends on the id
        // passed to the constructor.
        switch (this.classId) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

}
