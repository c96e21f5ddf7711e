/*
 * Sends one impression per section of a storefront RecyclerView as the section scrolls into view,
 * and is tied to a Lifecycle. Construction registers the listener both as a lifecycle observer and
 * as a scroll listener, and onDestroy removes both. For each scrolled holder that is a
 * SectionViewHolder, the first time it is at least half visible its tracking id is recorded and
 * the impression is launched in the view model's scope.
 */
package be.pellatix.lfvp.storefront.presentation.adapter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import host.StorefrontSectionHost

import jobs.launchJob

import lifecyclescope.viewModelScopeOf

import section.SectionViewHolder
import section.SectionVisibilityListener

import tracking.VisibilityTrackingScrollListener

import viewmodel.StorefrontSectionsViewModel

class StorefrontSectionTrackingScrollListener(
    val recyclerView: RecyclerView,
    val lifecycle: Lifecycle,
    val listener: SectionVisibilityListener,
) : VisibilityTrackingScrollListener(), DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
        recyclerView.addOnScrollListener(this)
    }

    override fun onViewHolderScrolled(holder: RecyclerView.ViewHolder) {
        if (holder is SectionViewHolder) {
            val trackingId = holder.trackingId
            // Each section is tracked once, as soon as at least 50% of it is visible.
            if (trackingId != null && !trackedIds.contains(trackingId) && visiblePercentage(holder.itemView) >= 50) {
                // The id is marked before the coroutine is launched, so scroll callbacks that
                // arrive while the impression is still pending do not report it again.
                trackedIds.add(trackingId)
                // The view model is reached through the listener, which must be a
                // StorefrontSectionHost whose viewModel is a StorefrontSectionsViewModel.
                val viewModel = (listener as StorefrontSectionHost).viewModel as StorefrontSectionsViewModel
                viewModelScopeOf(viewModel).launchJob(viewModel.dispatcher) {
                    viewModel.trackSectionImpression(trackingId)
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Undoes both registrations from init, so the RecyclerView stops calling this listener after
     * the lifecycle ends.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        recyclerView.removeOnScrollListener(this)
        lifecycle.removeObserver(this)
    }
}
