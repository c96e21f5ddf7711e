/*
 * Shows up to three stacked text labels inflated from coming_soon_view. Each setter writes its
 * text and hides its label when the value is null or blank.
 */
package be.pellatix.lfvp.uicomponents.comingsoon

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import be.garnolin.streamz.R

class ComingSoonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * The lazy lookups first run on a setter call, after init has inflated the layout, so the
     * child views exist by then.
     */
    private val topLabel: TextView by lazy { findViewById(R.id.top_label) }
    private val middleLabel: TextView by lazy { findViewById(R.id.middle_label) }
    private val bottomLabel: TextView by lazy { findViewById(R.id.bottom_label) }

    init {
        inflate(context, R.layout.coming_soon_view, this@ComingSoonView)
    }

    fun setBottomLabel(value: String?) {
        bottomLabel.text = value
        // GONE rather than INVISIBLE frees the label's space in the constraint layout. For
        // example, "  " is blank and hides the label, while "Soon" shows it.
        bottomLabel.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setMiddleLabel(value: String?) {
        middleLabel.text = value
        middleLabel.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setTopLabel(value: String?) {
        topLabel.text = value
        topLabel.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
