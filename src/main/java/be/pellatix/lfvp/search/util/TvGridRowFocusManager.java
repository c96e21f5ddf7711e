/*
 * Tracks which child inside the selected row of a TV grid holds focus, so that the horizontal
 * position survives pauses and saved state. attachRecyclerView must run first: it restores the
 * position from a Bundle, stores the grid, and registers this object as lifecycle observer and
 * child-focus listener. onPause records the focused child's index, and onSaveInstanceState writes
 * it under the same key. onDestroy detaches from the grid.
 */
package be.pellatix.lfvp.search.util;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.search.presentation.ChildFocusAwareVerticalGridView;



public final class TvGridRowFocusManager implements ChildFocusAwareVerticalGridView.ChildFocusListener, DefaultLifecycleObserver {
    public ChildFocusAwareVerticalGridView _recyclerView;
    /**
     * Child index within the selected row. It starts at 0 and is only overwritten with a real
     * index, never -1.
     */
    public int horizontalFocusPosition;

    public final ChildFocusAwareVerticalGridView getRecyclerView() {
        ChildFocusAwareVerticalGridView childFocusAwareVerticalGridView = this._recyclerView;
        if (childFocusAwareVerticalGridView != null) {
            return childFocusAwareVerticalGridView;
        }
        // Reached before attachRecyclerView has stored a grid, or once onDestroy has cleared it.
        throw new IllegalStateException("Required value was null.");
    }

    public final void attachRecyclerView(RecyclerView recyclerView, Lifecycle lifecycle, Bundle bundle) {
        if (bundle != null) {
            // A missing key falls back to the current value, so a bundle saved without it leaves
            // the position unchanged.
            this.horizontalFocusPosition = bundle.getInt("horizontal_focus_point", this.horizontalFocusPosition);
        }
        ChildFocusAwareVerticalGridView childFocusAwareVerticalGridView = recyclerView instanceof ChildFocusAwareVerticalGridView ? (ChildFocusAwareVerticalGridView) recyclerView : null;
        if (childFocusAwareVerticalGridView != null) {
            this._recyclerView = childFocusAwareVerticalGridView;
            lifecycle.addObserver(this);
            getRecyclerView().setChildFocusListener(this);
            return;
        }
        // Any other RecyclerView type, or null, ends here before the observer or listener is
        // registered.
        throw new IllegalStateException("The attached recyclerview should be an instance of "
                + ChildFocusAwareVerticalGridView.class.getName());
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        getRecyclerView().setChildFocusListener(null);
        this._recyclerView = null;
    }

    // Remembers which child of the selected row currently holds focus.
    @Override
    public final void onPause(LifecycleOwner owner) {
        RecyclerView.ViewHolder findViewHolderForAdapterPosition = getRecyclerView().findViewHolderForAdapterPosition(getRecyclerView().getSelectedPosition());
        ViewGroup viewGroup = null;
        View view = findViewHolderForAdapterPosition != null ? findViewHolderForAdapterPosition.itemView : null;
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup) view;
        }
        if (viewGroup != null) {
            int indexOfChild = viewGroup.indexOfChild(viewGroup.getFocusedChild());
            // indexOfChild returns -1 when no child has focus, so a pause without focus in the row
            // keeps the last recorded position.
            if (indexOfChild != -1) {
                this.horizontalFocusPosition = indexOfChild;
            }
        }
    }

    /**
     * Not a lifecycle callback: the owner has to forward its own onSaveInstanceState here for the
     * position to be saved.
     */
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putInt("horizontal_focus_point", this.horizontalFocusPosition);
    }
}
