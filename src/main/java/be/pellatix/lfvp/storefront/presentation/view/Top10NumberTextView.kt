package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import be.garnolin.streamz.R

/**
 * Class used for showing numbers 1-10 in the top-10 row.
 * Also offers support to create gradients as a text fill color.
 */
class Top10NumberTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    @ColorInt
    private val startColor: Int

    @ColorInt
    private val middleColor: Int

    @ColorInt
    private val endColor: Int

    private val strokeWidth: Float

    private val strokeEnabled: Boolean

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Top10NumberTextView,
            0,
            0,
        )

        // White doubles as the "unset" marker, so an explicit white never takes part in a
        // gradient. Indexes are positions in Top10NumberTextView.
        startColor = a.getColor(4, Color.WHITE)
        middleColor = a.getColor(3, Color.WHITE)
        endColor = a.getColor(2, Color.WHITE)
        strokeWidth = a.getDimensionPixelSize(
            1,
            0
        ).toFloat()
        strokeEnabled = a.getBoolean(0, false)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Uses three colors only when none is white. Otherwise two colors are used when start and
        // end are set, and plain text color is used in every other case.
        if (startColor != Color.WHITE && endColor != Color.WHITE && middleColor != Color.WHITE) {
            // Three color shader
            val colors = intArrayOf(startColor, middleColor, endColor)

            // The fractions steer the three different colors
            val positions = floatArrayOf(0f, 0.4f, 0.9f)

            // Rebuilt on every draw from the current width. Example: at width 100 the colors sit
            // at 0, 40 and 90, and CLAMP holds the end color from 90 on.
            paint.shader = LinearGradient(
                0f,
                0f,
                width.toFloat(),
                0f,
                colors,
                positions,
                Shader.TileMode.CLAMP,
            )
        } else if (startColor != Color.WHITE && endColor != Color.WHITE) {
            // Two color shader
            paint.shader = LinearGradient(
                0f,
                0f,
                width.toFloat(),
                0f,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
        }
        // The style is never reset, so once enabled the glyphs are always drawn as outlines only.
        if (strokeEnabled) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
        }

        // Must run last so the text is drawn with the shader and stroke set above.
        super.onDraw(canvas)
    }
}
