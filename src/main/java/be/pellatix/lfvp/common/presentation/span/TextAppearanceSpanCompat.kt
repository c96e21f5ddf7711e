package be.pellatix.lfvp.common.presentation.span

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TextAppearanceSpan

import androidx.appcompat.R
import androidx.core.content.res.ResourcesCompat

class TextAppearanceSpanCompat(
    context: Context,
    appearanceId: Int
) : TextAppearanceSpan(context, appearanceId) {
    @JvmField
    var typeface: Typeface? = null

    init {
        val typedArray =
            context.obtainStyledAttributes(appearanceId, R.styleable.TextAppearance)

        // Index 12 of the TextAppearance styleable holds the font family
        if (typedArray.hasValue(12)) {
            val fontFamilyId =
                typedArray.getResourceId(
                    12,
                    -1
                )

            if (fontFamilyId != -1) {
                // You can use `context` here, or pass it in as an alternate parameter.
                typeface = ResourcesCompat.getFont(context, fontFamilyId)
            }
        }

        // The typed array must be recycled after reading, whether or not a font family was found.
        typedArray.recycle()
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        super.updateMeasureState(textPaint)
        // Set after super so it replaces whatever typeface the base span applied; the base span's
        // typeface is kept when no font family resolved.
        typeface?.let { textPaint.typeface = it }
    }
}
