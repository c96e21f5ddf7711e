/*
 * Drives RecyclerView smooth scrolls in one of two modes fixed by the constructor. Mode 0 brings
 * the target to the start edge at a set speed and runs the caller's callback once the scroll ends.
 * Mode 1 returns no distance and no direction, so the scroller itself moves nothing. Every
 * override branches on mode and otherwise falls back to LinearSmoothScroller.
 */
package be.pellatix.lfvp.details.presentation

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.material.carousel.CarouselLayoutManager

internal class DetailsSmoothScroller : LinearSmoothScroller {
    // Either the scroll stopped callback (mode 0) or the carousel layout manager (mode 1)
    private val scrollStoppedCallback: Any
    /**
     * Set once at construction: 0 by the callback constructor, 1 by the carousel constructor.
     */
    private val mode: Int

    constructor(context: Context, scrollStoppedCallback: () -> Unit) : super(context) {
        this.scrollStoppedCallback = scrollStoppedCallback
        mode = 0
    }

    constructor(manager: CarouselLayoutManager, context: Context) : super(context) {
        scrollStoppedCallback = manager
        mode = 1
    }

    override fun calculateDxToMakeVisible(view: View?, snapPreference: Int) =
        when (mode) {
            1 -> 0

            else -> super.calculateDxToMakeVisible(view, snapPreference)
        }

    override fun calculateDyToMakeVisible(view: View?, snapPreference: Int) =
        when (mode) {
            1 -> 0

            else -> super.calculateDyToMakeVisible(view, snapPreference)
        }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
        when (mode) {
            // This value is milliseconds per pixel. At 320 dpi it is about 0.19, so a 1000-pixel
            // scroll takes roughly 190 ms.
            0 -> 62.0f / displayMetrics.densityDpi
            else -> super.calculateSpeedPerPixel(displayMetrics)
        }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
        when (mode) {
            1 -> null

            else -> super.computeScrollVectorForPosition(targetPosition)
        }

    override fun getVerticalSnapPreference() =
        when (mode) {
            // -1 is SNAP_TO_START, which aligns the target's top with the list's top.
            0 -> -1
            else -> super.getVerticalSnapPreference()
        }

    override fun onStop() {
        when (mode) {
            0 -> {
                super.onStop();
                @Suppress("UNCHECKED_CAST")
                (scrollStoppedCallback as () -> Unit).invoke();
            }

            else -> super.onStop()
        }
    }
}
