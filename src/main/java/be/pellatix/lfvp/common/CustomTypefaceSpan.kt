/*
 * A text span that changes the paint while text is both drawn and measured, setting either its
 * typeface or its font feature settings from one stored value.
 */
package be.pellatix.lfvp.common

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

// classId 0 and 1 apply a Typeface, any other id applies font feature settings (String).
class CustomTypefaceSpan(
    val typeface: Any?,
    val classId: Int,
) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        when (classId) {
            0, 1 -> paint.typeface = typeface as Typeface?
            else -> paint.setFontFeatureSettings(typeface as String?)
        }
    }

    /**
     * Measuring must apply the same change as drawing, so that computed widths and line heights
     * match the glyphs later drawn.
     */
    override fun updateMeasureState(paint: TextPaint) {
        when (classId) {
            0, 1 -> paint.typeface = typeface as Typeface?
            else -> paint.setFontFeatureSettings(typeface as String?)
        }
    }
}
