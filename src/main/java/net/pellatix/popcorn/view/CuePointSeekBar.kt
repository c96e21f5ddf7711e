/*
 * Draws cue points as filled circles over a seek bar. Their positions are in the same units as
 * max, and their colour comes from a themable attribute that defaults to yellow. Both property
 * setters invalidate, so any change is redrawn. Enter and Select keys act as a click. On API 29
 * and up, the bar's whole bounds are excluded from system gestures.
 */
package net.pellatix.popcorn.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.graphics.withTranslation
import net.pellatix.popcorn.R

internal class CuePointSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.videoPlayerProgressionStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    var cuePoints: DoubleArray? = null
        set(value) {
            field = value
            invalidate()
        }

    var cuePointsColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    private val paint: Paint
    private val exclusionRects: List<Rect>

    init {
        // Paint must be assigned before cuePointsColor is set below, because that setter writes
        // paint.color.
        paint = Paint().apply {
            isDither = true
            isAntiAlias = true
        }

        // A single Rect is reused on every layout instead of a new one being allocated.
        exclusionRects = listOf(Rect())

        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CuePointSeekBar,
            defStyleAttr,
            0
        )
        try {
            cuePointsColor =
                ta.getColor(R.styleable.CuePointSeekBar_cuePointsColor, Color.YELLOW)
        } finally {
            // Recycling in finally releases the TypedArray even if reading the colour throws.
            ta.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With no cue points, or a zero-sized view, only the base seek bar is drawn.
        val cuePoints = cuePoints ?: return
        if (width == 0 || height == 0) return

        // thumb width is subtracted to get more precise results,
        // because thumb is inset inside used width
        val thumbWidth = thumb.intrinsicWidth
        val usedWidth = width - paddingLeft - paddingRight - thumbWidth
        // Example: width 500, padding 20 on each side, thumb 20 gives usedWidth 440; with max 100,
        // slope is 4.4, so point 50 maps to x 220, shifted by 30 by the translation below.
        val slope = usedWidth.toDouble() / max

        canvas.withTranslation(
            paddingStart + thumbWidth / 2f,
            0f
        ) {
            cuePoints.forEach { point ->
                val x = (point * slope).toFloat()
                // Each circle is centred vertically, with a radius of a quarter of the view
                // height.
                this.drawCircle(
                    x,
                    this@CuePointSeekBar.height / 2f,
                    this@CuePointSeekBar.height / 4f,
                    paint
                )
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // This returns callOnClick's result. Other keys return false without calling super, so
            // the SeekBar's own key handling does not run.
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BUTTON_SELECT ->
                callOnClick()
            else -> false
        }
    }

    // keep system gestures off the seekBar area on API 29+
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // systemGestureExclusionRects only exists from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // exclusion rects are in the view's own coordinate system
            exclusionRects[0].set(0, 0, right - left, bottom - top)
            systemGestureExclusionRects = exclusionRects
        }
    }

    // refreshes the thumb drawable state and re-lays it out
    fun updateThumb() {
        refreshDrawableState()
        // Passing the current size re-runs the base class's thumb and track positioning without a
        // real resize.
        onSizeChanged(width, height, 0, 0)
    }
}
