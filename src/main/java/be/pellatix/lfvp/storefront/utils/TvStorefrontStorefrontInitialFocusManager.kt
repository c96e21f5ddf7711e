/*
 * Moves the list back to its header row and fires a one-shot callback, triggered by the header's
 * detach event rather than by attach or layout. attach must run first: it stores the RecyclerView
 * and the callback and registers this object as both a child attach-state listener and a lifecycle
 * observer. Both fields start and end as null, so before attach or after either cleanup path the
 * handlers do nothing.
 */
package be.pellatix.lfvp.storefront.utils

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.storefront.presentation.adapter.sections.HeaderViewHolder
import callback.InitialFocusCallback
import com.bumptech.glide.d_2
import focus.InitialFocusManager
import teaser.TeaserAction

/**
 * Scrolls a RecyclerView back to its header once the header view gets detached,
 * then runs the pending callback a single time and stops listening.
 */
internal class TvStorefrontStorefrontInitialFocusManager : InitialFocusManager,
    DefaultLifecycleObserver,
    RecyclerView.OnChildAttachStateChangeListener {

    private var recyclerView: RecyclerView? = null
    private var pendingCallback: TeaserAction? = null

    override fun onChildViewAttachedToWindow(view: View) {
        // nop
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        when (val viewHolder = recyclerView?.E(view)) {
            is HeaderViewHolder -> {
                recyclerView?.layoutManager?.scrollToPosition(d_2.A(viewHolder))
                pendingCallback?.invoke()
                recyclerView?.t0?.remove(this)
                // Cleared last because the two steps above still read these fields; clearing
                // recyclerView earlier would skip the removal.
                pendingCallback = null
                recyclerView = null
            }
        }
    }

    override fun attach(lifecycle: Lifecycle, recyclerView: RecyclerView, callback: InitialFocusCallback) {
        lifecycle.addObserver(this)
        this.recyclerView = recyclerView
        recyclerView.addOnChildAttachStateChangeListener(this)
        pendingCallback = callback
    }

    override fun onDestroy(owner: LifecycleOwner) {
        recyclerView?.t0?.remove(this)
        pendingCallback = null
        recyclerView = null
    }
}
