package be.pellatix.lfvp.appcommon.presentation.overlays.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import be.garnolin.streamz.R
import og.ThemeAttributes
import s9.CountdownStyleable
import tm.DefaultValues

/**
 * A [ImageView] that has a circular countdown arc that can be updated by setting the [progress] property.
 * Color and stroke width are customizable with XML attributes.
 */
public class CountdownButton @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatImageView(
    context,
    attrs,
    R.attr.videoPlayerOverlayNextVideoCountdown,
) {
    private val paint: Paint = Paint()

    /**
     * Not clamped: 1 draws the full circle, 0.5 half of it, 0 nothing.
     */
    public var progress: Float = 1F
        set(value) {
            // Invalidates ImageView and triggers an onDraw call
            field = value
            invalidate()
        }

    init {
        val defStyleRes = ThemeAttributes.getNumber(
            context,
            R.attr.videoPlayerOverlayNextVideoNextButton,
            DefaultValues.DEFAULT_INT
        ).toInt()
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            CountdownStyleable.ATTRS,
            R.attr.videoPlayerOverlayNextVideoCountdown,
            defStyleRes
        )
        try {
            // Init paint object
            paint.apply {
                isAntiAlias = true
                strokeCap = Paint.Cap.ROUND
                style = Paint.Style.STROKE
                // Retrieve stroke color from attributes, default to white if not present
                color = typedArray.getColor(0, Color.WHITE)
                // Retrieve stroke width from attributes
                strokeWidth = typedArray.getDimension(1, 0f)
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke keeps the whole stroke inside the view. For example, a
        // stroke of 8 in a 100 x 100 view gives a rect from 4 to 96. The arc starts at 12 o'clock
        // and sweeps counterclockwise.
        canvas.drawArc(
            paint.strokeWidth / 2F, // paint stroke is half inside / outside supplied rect bounds
            paint.strokeWidth / 2F, // paint stroke is half inside / outside supplied rect bounds
            width.toFloat() - paint.strokeWidth / 2F, // paint stroke is half inside / outside supplied rect bounds
            height.toFloat() - paint.strokeWidth / 2F, // paint stroke is half inside / outside supplied rect bounds
            -90F, // angle where to start the arc (in degrees)
            progress * -360F, // the counterclockwise Sweep arc (in degrees)
            false, // The arc is not connected to the center (useCenter=false)
            paint // the defined paint
        )
    }
}
