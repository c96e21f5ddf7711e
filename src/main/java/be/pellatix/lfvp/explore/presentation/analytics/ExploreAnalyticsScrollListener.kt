/*
 * Ties a tracker to a recycler view for the span of a lifecycle. Init registers this as a
 * lifecycle observer and passes it to the recycler view, and onDestroy undoes both. Only
 * ExploreItemHolder views are considered, and tracking runs only while the first holder is fully
 * visible.
 */
package be.pellatix.lfvp.explore.presentation.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import be.ExploreItemHolder
import com.bumptech.glide.d_2
import explore.ExploreTracker
import listeners.ViewAttachListener
import tracking.Tracker

class ExploreAnalyticsScrollListener(
	val lifecycleOwner: Lifecycle,
	val recyclerView: RecyclerView,
	tracker: ExploreTracker,
) : ViewAttachListener(), DefaultLifecycleObserver {

	val tracker: Tracker = tracker

	init {
		lifecycleOwner.addObserver(this)
		recyclerView.i(this)
	}

	override fun trackVisibleItem(viewHolder: RecyclerView.ViewHolder) {
		if (viewHolder !is ExploreItemHolder)
			return
		// A null result here skips tracking for this holder.
		val headerViewHolder = viewHolder.getRecyclerView().I(0)
		// Only track once the first item is fully visible
		if (headerViewHolder != null && visiblePercent(headerViewHolder.itemView) >= 100) {
			d_2.C(viewHolder) {
				tracker.trackExploreVisible()
			}
		}
	}

	/**
	 * Removing the observer here stops the lifecycle from holding on to this listener after
	 * destruction.
	 */
	override fun onDestroy(owner: LifecycleOwner) {
		lifecycleOwner.removeObserver(this)
		recyclerView.g0(this)
	}

}
