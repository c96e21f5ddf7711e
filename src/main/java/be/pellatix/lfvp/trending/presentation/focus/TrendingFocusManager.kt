/*
 * Decides which visible row of a vertical RecyclerView counts as focused, by finding the
 * FocusableViewHolder whose own focus point lies nearest a focus point placed on the list's
 * height, and reports each new index through Listener. It must be registered as a scroll listener
 * on the same RecyclerView it is built with, because the callbacks ignore their RecyclerView
 * argument and calculateFocusedView always reads the constructor field. A calculation runs when
 * scrolling goes idle, during slow scrolls at most every 750 ms, or on a direct call. The three
 * private fields carry timestamps and the last index between these calls.
 */
package be.pellatix.lfvp.trending.presentation.focus

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import be.pellatix.lfvp.common.CurrentTimeProvider

import kotlin.math.abs
import kotlin.math.max

class TrendingFocusManager(
    private val currentTimeProvider: CurrentTimeProvider,
    private val recyclerView: RecyclerView,
    private val listener: Listener,
) : RecyclerView.OnScrollListener() {

    /**
     * Time of the last calculation; starting at 0 lets the first slow onScrolled event pass the
     * 750 ms throttle.
     */
    private var lastUpdateTimestamp = 0L
    /**
     * Starting at 0 makes the first speed span a very long interval, so that speed comes out near
     * zero.
     */
    private var lastScrollEventTimestamp = 0L

    /**
     * Stays null until a holder is found, and is set back to null when none is, so the next found
     * index is reported again.
     */
    private var lastFocusedIndex: Int? = null

    fun calculateFocusedView() {
        // Fraction of the content above the viewport's bottom edge; for example extent 1000,
        // offset 2000 and range 4000 give 0.75, and it reaches 1 at the end of the list.
        val scrollProgress =
            (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()).toFloat() /
                recyclerView.computeVerticalScrollRange()
        // Half of one item's share of the list, with a null adapter or zero items counted as one
        // item; 10 items give 0.05 and a threshold of 0.95.
        val lastItemShare = 0.5f / max(recyclerView.adapter?.itemCount ?: 1, 1)
        val lastItemThreshold = 1 - lastItemShare
        // The focus point moves from 45% to 75% of the list height while the end of the list scrolls into view
        var focusPointRatio = 0.45f
        if (scrollProgress > lastItemThreshold) {
            // Maps the last share onto 0..1; with threshold 0.95 and share 0.05, a progress of
            // 0.975 gives 0.5 and a ratio of 0.6.
            val progress = (scrollProgress - lastItemThreshold) / lastItemShare
            focusPointRatio = progress * 0.75f + (1 - progress) * 0.45f
        }
        // The list's window offset is added so the focus point can be compared with each holder's
        // window position.
        val yPositionInWindow = recyclerView.getYPositionInWindow()
        val focusPointY = recyclerView.height * focusPointRatio + yPositionInWindow

        // The visible view holder whose focus point is closest to the focus point of the list
        val focusedHolder = recyclerView.children
            .mapNotNull { child -> recyclerView.findContainingViewHolder(child) }
            .minByOrNull { holder ->
                (holder as? FocusableViewHolder)
                    ?.let { abs(it.getFocusPointYPositionInWindow() - focusPointY).toInt() }
                    ?: Int.MAX_VALUE
            }
        // Non-focusable children score Int.MAX_VALUE, so one of them is picked only when no child
        // is a FocusableViewHolder; minByOrNull returns null only when there are no children.
        val focusedIndex = focusedHolder?.bindingAdapterPosition
        // The listener only hears real changes, but a null result is still stored below.
        if (focusedIndex != lastFocusedIndex && focusedIndex != null) {
            listener.onFocusedItemIndexChanged(focusedIndex)
        }
        lastFocusedIndex = focusedIndex
        // Updated even when the index did not change, so every calculation restarts the throttle
        // window in onScrolled.
        lastUpdateTimestamp = currentTimeProvider.nowInMillis
    }

    /**
     * Idle bypasses the time and speed checks, so the final resting position always gets a
     * calculation.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            calculateFocusedView()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val currentTime = currentTimeProvider.nowInMillis
        // Pixels per millisecond; dy 30 over 200 ms gives 0.15, which passes. Two events in the
        // same millisecond divide by zero, giving Infinity or NaN, and both fail the check below.
        val scrollSpeed = abs(dy) / (currentTime - lastScrollEventTimestamp).toFloat()
        // Only recalculate while scrolling slowly and at most once every 750 ms
        if (currentTime - lastUpdateTimestamp >= 750 && scrollSpeed <= 0.25) {
            calculateFocusedView()
        }
        // Recorded on every event, even without a calculation, so speed is always measured from
        // the previous event.
        lastScrollEventTimestamp = currentTime
    }

    interface Listener {
        fun onFocusedItemIndexChanged(newFocusedItemIndex: Int)
    }
}
