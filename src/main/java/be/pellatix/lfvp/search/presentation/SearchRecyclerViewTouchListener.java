/*
 * Reports drags on a RecyclerView to a callback and ties its own registration to a lifecycle. The
 * constructor registers the object both as the list's touch listener and as a lifecycle observer.
 * onDestroy undoes both, so the listener and the callback are dropped when the lifecycle ends.
 */
package be.pellatix.lfvp.search.presentation;

import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchRecyclerViewTouchListener implements View.OnTouchListener, DefaultLifecycleObserver {
    public final Lifecycle lifecycle;
    public final Function0<Unit> onRecyclerViewMoveEvent;
    public final RecyclerView recyclerView;

    public SearchRecyclerViewTouchListener(Lifecycle lifecycle, RecyclerView recyclerView, Function0<Unit> recyclerViewMoveListener) {
        this.lifecycle = lifecycle;
        this.recyclerView = recyclerView;
        this.onRecyclerViewMoveEvent = recyclerViewMoveListener;
        lifecycle.addObserver(this);
        // This replaces any touch listener the list already had.
        recyclerView.setOnTouchListener(this);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The callback fires on every ACTION_MOVE, so repeatedly during a drag.
        // Returning false leaves the event unconsumed, so scrolling still works.
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            this.onRecyclerViewMoveEvent.invoke();
            return false;
        }
        // Any other action, or a null event, is ignored and likewise left unconsumed.
        return false;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // The observer is removed and the listener cleared here so that neither the lifecycle nor
        // the list keeps a reference to this object after destruction.
        this.lifecycle.removeObserver(this);
        this.recyclerView.setOnTouchListener(null);
    }
}
