/*
 * Passes each visible leaf view that overlaps the ad's temporal slot base to a callback, once per
 * view, so that it can be marked as a friendly obstruction. Attached as a hierarchy listener, it
 * rescans the whole decor view every time a child is added; removals trigger nothing. Views
 * already reported are remembered in a set until cleanUp clears it, after which they can be
 * reported again.
 */
package net.pellatix.popcorn.ads.freewheel.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children

import net.pellatix.popcorn.logging.Logger

import tv.freewheel.ad.AdContext
import tv.freewheel.ad.interfaces.IAdContext

/**
 * Obliterates all views that intersect with the ad root view. This is done by marking them as friendly obstructions.
 */
class ObstructionObliterator(
    private val fwContext: IAdContext,
    private val logger: Logger,
    private val onFriendlyObstructionAddedCallback: (View) -> Unit,
) : ViewGroup.OnHierarchyChangeListener {

    /**
     * Insertion-ordered set of views already passed to the callback. A removed view stays here
     * until cleanUp.
     */
    private val obliteratedViews: MutableSet<View> = LinkedHashSet()

    override fun onChildViewAdded(parent: View?, child: View?) {
        obliterateObstructions()
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }

    fun cleanUp() {
        obliteratedViews.clear()
    }

    /**
     * Obliterates all views that intersect with the ad root view. This is done by marking them as friendly obstructions.
     */
    fun obliterateObstructions() {
        // Scanning needs an activity, its decor view and the temporal slot base; if any of these
        // is missing, it logs a warning and does nothing. fwContext must be an AdContext for the
        // cast below.
        val activity = fwContext.activity
        if (activity == null) {
            logger.w(TAG, "Not obliterating obstructions: no activity")
            return
        }
        val decorView = activity.window.peekDecorView()
        if (decorView == null) {
            logger.w(TAG, "Not obliterating obstructions: no decor view")
            return
        }
        val temporalBase = (fwContext as AdContext).temporalSlotBase
        if (temporalBase == null) {
            logger.w(TAG, "Not obliterating obstructions: no temporal slot base")
            return
        }
        val temporalBaseRect = temporalBase.getRectInWindow()
        registerChildrenAsFriendly(decorView as ViewGroup, temporalBaseRect)
    }

    private fun View.getRectInWindow(): Rect {
        // Uses window coordinates with the measured size, so the view and the ad root are compared
        // in the same space whichever parent each view has.
        val locationInWindow = IntArray(2)
        this.getLocationInWindow(locationInWindow)
        val x = locationInWindow[0]
        val y = locationInWindow[1]
        val width = this.measuredWidth
        val height = this.measuredHeight
        return Rect(x, y, x + width, y + height)
    }

    private fun Rect.intersects(other: Rect): Boolean {
        // Edges are inclusive: a view whose right edge is 100 counts as intersecting an ad root
        // whose left edge is 100.
        return this.left <= other.right && other.left <= this.right &&
            this.top <= other.bottom && other.top <= this.bottom
    }

    private fun registerChildrenAsFriendly(viewGroup: ViewGroup, adRootRect: Rect) {
        viewGroup.children.forEach { view ->
            if (view is ViewGroup) {
                registerChildrenAsFriendly(view, adRootRect)
            } else {
                if (view.visibility == View.VISIBLE && view !in obliteratedViews) {
                    val viewRect = view.getRectInWindow()
                    if (viewRect.intersects(adRootRect)) {
                        logger.i(
                            TAG,
                            "View $view ($viewRect) intersects with ad root ($adRootRect), marking as friendly obstruction",
                        )
                        onFriendlyObstructionAddedCallback(view)
                        obliteratedViews.add(view)
                    }
                }
            }
        }
    }

    private companion object {
        const val TAG = "ObstructionObliterator"
    }
}
