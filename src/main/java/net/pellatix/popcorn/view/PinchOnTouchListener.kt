package net.pellatix.popcorn.view

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * OnTouchListener that can emit zoom gestures.
 *
 *
 * Attach a PinchOnTouchListener to any View (using View#setOnTouchListener()) and you will
 * receive a [Listener.SizeMode] corresponding to the state you should zoom in as the
 * user pinches and lifts fingers on the screen.
 */
class PinchOnTouchListener(
    context: Context,
    isFullscreenProvider: () -> Boolean,
    private val listener: Listener
) : View.OnTouchListener {
    private val pinchDetector: ScaleGestureDetector
    private var lastDown: Long = 0
    private var clickCount = 0
    private var hasScaled = false
    /**
     * The 500 ms window is measured from the most recent ACTION_DOWN, whichever event checks it.
     */
    private val isDoubleTapping: Boolean get() = System.currentTimeMillis() - lastDown < 500

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each new gesture starts as a tap. It only becomes a scale once a second pointer
                // shows up.
                hasScaled = false
                // Each down within 500 ms of the previous one adds to the count, so a quick third
                // tap gives 3. A slower down resets the count to 1.
                if (isDoubleTapping) {
                    clickCount++
                } else {
                    clickCount = 1
                }
                lastDown = System.currentTimeMillis()
            }
        }
        // Any event with two or more pointers marks the gesture as a pinch, so its ACTION_UP
        // triggers no seek and no click.
        if (event.pointerCount > 1) {
            hasScaled = true
        }
        // Every event is passed on, including ACTION_DOWN, so the detector sees the whole gesture.
        pinchDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP && !hasScaled && v != null) {
            // The lift must also come within 500 ms of the last down. A slower repeated tap
            // neither seeks nor clicks.
            if (isDoubleTapping && clickCount >= 2) {
                // For example, with a width of 900 the left region is 0..300 and the right is
                // 600..900. The middle third does nothing.
                val seekActionRegionSize = v.width / 3.0f
                when {
                    // A double tap on the left third seeks backward, on the right third forward.
                    event.x in 0.0f..seekActionRegionSize -> {
                        listener.onSeekBackwardGesture()
                    }
                    event.x in (2 * seekActionRegionSize)..v.width.toFloat() -> {
                        listener.onSeekForwardGesture()
                    }
                }
            } else if (clickCount == 1) {
                // According to a11y best practices any view with custom touch listeners should
                // perform click action on ACTION_UP event
                v.performClick()
            }
        }
        // The listener always consumes the event. Returning false on ACTION_DOWN would stop the
        // rest of the gesture from arriving.
        return true
    }

    interface Listener {
        /**
         * This function will be called each time a pinch gesture takes place
         * inside of the surface view.
         *
         * After all fingers have been lifted, a number of events will be emitted:
         *  - [SizeMode.ZOOM] if the pinch enlarged in fullscreen mode.
         *  - [SizeMode.ORIGINAL] otherwise.
         */
        fun onZoomGesture(sizeMode: SizeMode)

        /**
         * Perform seek forward gesture.
         */
        fun onSeekForwardGesture()

        /**
         * Perform seek back gesture.
         */
        fun onSeekBackwardGesture()

        enum class SizeMode {
            ZOOM, ORIGINAL
        }
    }

    class Detector(
        private val isFullscreenProvider: () -> Boolean,
        private val listener: Listener
    ) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            val isFullscreen = isFullscreenProvider()
            // scaleFactor is the change since the previous scale event, not the total for the
            // gesture. ZOOM also requires fullscreen.
            if (detector.scaleFactor > 1 && isFullscreen) {
                listener.onZoomGesture(if (isFullscreen) Listener.SizeMode.ZOOM else Listener.SizeMode.ORIGINAL)
            } else {
                listener.onZoomGesture(Listener.SizeMode.ORIGINAL)
            }
        }
    }

    init {
        pinchDetector = ScaleGestureDetector(
            context,
            Detector(
                isFullscreenProvider,
                listener
            ))
    }
}
