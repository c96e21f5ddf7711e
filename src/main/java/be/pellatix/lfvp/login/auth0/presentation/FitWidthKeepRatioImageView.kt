/*
 * Scales the drawable to fill the view's width inside its padding and derives the height from the
 * image's aspect ratio, anchored at the top-left padding corner. The matrix is rebuilt each time
 * the size or the drawable changes, so both paths stay in step.
 */
package be.pellatix.lfvp.login.auth0.presentation

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An [android.widget.ImageView] that scales an image to the view width, keeping its aspect ratio.
 */
class FitWidthKeepRatioImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {
  init {
    // In MATRIX mode the view draws with imageMatrix as set in updateImageMatrix; other modes
    // would ignore it.
    scaleType = ScaleType.MATRIX
  }

  fun updateImageMatrix() {
    val width = width - this.paddingStart - this.paddingEnd
    val drawable = drawable

    if (drawable != null) {
      val dImageWidth = drawable.intrinsicWidth.toFloat()
      val dImageHeight = drawable.intrinsicHeight.toFloat()

      val src = RectF(0f, 0f, dImageWidth, dImageHeight)
      // For a 200x100 image and a 400-pixel content width, dst is 400 by 200, so the matrix scales
      // both axes by 2.
      val dst = RectF(this.paddingStart.toFloat(), this.paddingTop.toFloat(), (width + this.paddingStart).toFloat(),
          this.paddingTop + width / dImageWidth * dImageHeight)

      val matrix = Matrix()
      matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
      imageMatrix = matrix
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // The width is known only after layout, so the matrix is recomputed here as well as on a new
    // drawable.
    updateImageMatrix()
  }

  override fun setImageDrawable(drawable: Drawable?) {
    super.setImageDrawable(drawable)
    updateImageMatrix()
  }
}
