/*
 * Image view for large billboard images that scales the drawable to the full view height and
 * aligns its right edge with the view's right edge, so any overflow is cut off on the left. It
 * starts fully transparent and fades in after a short delay once a drawable is set.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * Class that can show large images that fit with height and is anchored horizontally at the end
 */
class MarketingBillboardImageView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatImageView(context, attrs, 0) {

    /**
     * Platform short animation time, used both as the fade-in delay and as its duration.
     */
    private val animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    init {
        scaleType = ImageView.ScaleType.MATRIX
        alpha = 0f
    }

    private fun alignImageToEnd() {
        val drawable = drawable
        if (drawable == null) {
            return
        }

        val viewHeight = height
        // Example: a 1000x500 drawable in a view 400 high scales to 800 wide; in a view 600 wide
        // the destination then starts at x = -200, hiding the leftmost 200 pixels.
        val scaledDrawableWidth = viewHeight / drawable.intrinsicHeight.toFloat() * drawable.intrinsicWidth.toFloat()

        val src = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        val dst = RectF(width - scaledDrawableWidth, 0f, width.toFloat(), height.toFloat())
        val matrix = Matrix().apply {
            setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
        }
        imageMatrix = matrix
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        alignImageToEnd()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        alignImageToEnd()
        // Only a view still at alpha 0 starts the fade, so once it is visible later drawables swap
        // in without fading again.
        if (alpha == 0f) {
            animate().alpha(1f).setStartDelay(animationDuration).setDuration(animationDuration).start()
        }
    }
}
