/*
 * Image view that scales its drawable to fill the content height between top and bottom padding,
 * keeps its aspect ratio, and pins it to the top-left padding corner, so wide images run past the
 * right edge. The matrix is recomputed whenever the size or the drawable changes.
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
 * Subclass of [AppCompatImageView] that correctly resizes displayed images so that they match
 * the height of this view
 */
class FitHeightAlignStartImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0) {

    init {
        // MATRIX makes the view draw through imageMatrix, which fitImageHeight sets.
        scaleType = ImageView.ScaleType.MATRIX
    }

    private fun fitImageHeight() {
        val contentHeight = height - paddingTop - paddingBottom
        // With no drawable the current matrix is left unchanged.
        drawable?.let { currentDrawable ->
            val currentDrawableIntrinsicWidth = currentDrawable.intrinsicWidth.toFloat()
            val currentDrawableIntrinsicHeight = drawable?.intrinsicHeight?.toFloat() ?: return@let
            val contentHeightFloat = contentHeight.toFloat()
            val src = RectF(0f, 0f, currentDrawableIntrinsicWidth, currentDrawableIntrinsicHeight)
            // Example: a 200x100 drawable in a view 300 high with 10 padding top and bottom gives
            // a content height of 280 and a destination 560 wide and 280 high, starting at
            // (paddingLeft, 10).
            val dst = RectF(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                paddingLeft + currentDrawableIntrinsicWidth / currentDrawableIntrinsicHeight * contentHeightFloat,
                paddingTop + contentHeightFloat,
            )
            val matrix = Matrix().apply {
                setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
            }
            imageMatrix = matrix
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImageHeight()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        fitImageHeight()
    }
}
