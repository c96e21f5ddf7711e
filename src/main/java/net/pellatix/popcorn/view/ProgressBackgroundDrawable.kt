/*
 * Draws a circular progress ring: a wedge in the progress colour sweeps clockwise from twelve
 * o'clock, and an inner disc in the background colour covers all but a rim of width stroke.
 * Setting progress redraws at once, and the drawable alpha scales each colour's own alpha.
 */
package net.pellatix.popcorn.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable

internal class ProgressBackgroundDrawable(
    private val progressColor: Int = Color.GREEN,
    private val backgroundColor: Int = Color.GRAY,
    private val stroke: Float = 0f,
) : Drawable(), ProgressHolder {

    override var progress = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    private val clear = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private var drawableAlpha = 255

    override fun draw(canvas: Canvas) {
        // Width alone sets the centre and radius, so the ring assumes square bounds.
        val center = bounds.width() / 2f
        paint.color = progressColor
        // Scales the colour's own alpha by the drawable alpha; for example, 255 and 128 give 128.
        paint.alpha = Color.alpha(progressColor) * drawableAlpha / 255
        // The sweep is 360 times progress, so 0.25 fills the top-right quarter.
        canvas.drawArc(
            0f,
            0f,
            bounds.width().toFloat(),
            bounds.height().toFloat(),
            -90f,
            360 * progress,
            true,
            paint
        )
        // Erases the wedge inside the rim first, so a translucent background colour does not blend
        // with the progress colour beneath it.
        canvas.drawCircle(center, center, center - stroke, clear)
        paint.color = backgroundColor
        paint.alpha = Color.alpha(backgroundColor) * drawableAlpha / 255
        canvas.drawCircle(center, center, center - stroke, paint)
    }

    override fun getColorFilter(): ColorFilter? {
        return paint.colorFilter
    }

    override fun getOpacity(): Int {
        val opacity = if (paint.alpha < 255) PixelFormat.TRANSLUCENT else
            PixelFormat.OPAQUE
        return if (opacity != PixelFormat.OPAQUE || Color.alpha(backgroundColor) < 255) PixelFormat.TRANSLUCENT else PixelFormat.OPAQUE
    }

    override fun setAlpha(alpha: Int) {
        drawableAlpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }
}
