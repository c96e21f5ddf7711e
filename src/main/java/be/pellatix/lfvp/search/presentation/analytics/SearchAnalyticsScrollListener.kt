/*
 * Reports each list item position the first time its view is judged fully visible, checking again
 * on every scroll. Construction registers the object as a scroll listener on the list and as a
 * lifecycle observer, and the lifecycle's destroy event removes both. track first stores the
 * list's on-screen rectangle, then collects the laid-out view holders and asks
 * visiblePercentageForView, which reads that rectangle, how much of each one shows.
 */
package be.pellatix.lfvp.search.presentation.analytics

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.lfvp.search.presentation.itemPosition
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SearchAnalyticsScrollListener(
    private val lifecycle: Lifecycle,
    private val rcv: RecyclerView,
    private val onItemFullyVisible: (Int) -> Unit
) :
    RecyclerView.OnScrollListener(), DefaultLifecycleObserver {

    /**
     * Positions already passed to onItemFullyVisible; nothing in this class removes entries, so
     * each position is reported at most once per instance.
     */
    private val tracked = mutableSetOf<Int>()
    /**
     * Filled by track and read by visiblePercentageForView, so track must run before that method
     * gives meaningful results.
     */
    private val rvRect = Rect()
    private val visibleRect = Rect()

    init {
        lifecycle.addObserver(this)
        rcv.addOnScrollListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
        rcv.removeOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        track(recyclerView)
    }

    fun track(recyclerView: RecyclerView) {
        recyclerView.getGlobalVisibleRect(rvRect)
        // loop through the view holders currently laid out in the recyclerview
        val holders = when (val layoutManager = recyclerView.layoutManager) {
            null -> emptyList<RecyclerView.ViewHolder>()
            is LinearLayoutManager ->
                (layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition())
                    .mapNotNull { position -> recyclerView.findViewHolderForLayoutPosition(position) }
            else -> (0 until layoutManager.childCount).mapNotNull { index ->
                layoutManager.getChildAt(index)?.let { child ->
                    recyclerView.findContainingItemView(child)?.let { recyclerView.getChildViewHolder(it) }
                }
            }
        }
        holders.forEach { holder ->
            if (visiblePercentageForView(holder.itemView) >= 100) {
                holder.itemPosition { position ->
                    // report each position only once
                    if (tracked.add(position)) {
                        onItemFullyVisible(position)
                    }
                }
            }
        }
    }

    fun visiblePercentageForView(view: View): Int {
        return if (view.getGlobalVisibleRect(visibleRect)) {
            // take into account if the view is only partially visible in the parent rect
            val visibleHeight = if (visibleRect.bottom >= rvRect.bottom) {
                // When the item reaches the list's bottom edge, measure from its visible top down
                // to that edge: a list bottom of 1000 and an item visible from 900 with height 300
                // gives 100, which is 33%.
                rvRect.bottom - visibleRect.top
            } else {
                visibleRect.bottom - rvRect.top
            }
            ((visibleHeight / view.height.toFloat()) * 100).toInt()
        } else {
            0
        }
    }
}
