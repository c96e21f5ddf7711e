package be.pellatix.lfvp.uicomponents.teaser.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import be.pellatix.lfvp.uicomponents.teaser.model.Teaser
import coil3.load

/**
 * A teaser: its image (with the overlay image over it), and the coming-soon label and value at the
 * bottom when the content is not out yet. The title is read out as the content description.
 */
class ComingSoonTeaserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val overlay = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val comingSoon = TextView(context)

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(comingSoon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
    }

    fun bindTeaser(teaser: Teaser) {
        contentDescription = teaser.title
        image.load(teaser.image?.url)
        overlay.load(teaser.image?.overlayUrl)
        val style = teaser.comingSoonStyle
        comingSoon.visibility = if (style != null) VISIBLE else GONE
        comingSoon.text = style?.let { "${it.label}\n${it.value}" }
    }
}
