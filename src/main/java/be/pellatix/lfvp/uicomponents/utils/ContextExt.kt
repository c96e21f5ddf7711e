package be.pellatix.lfvp.uicomponents.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * The colour the theme gives [attr]; white when the theme does not define it.
 */
fun Context.getAttributeColor(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()

    // A fresh TypedValue has data 0, so no extra style is passed and the attribute
    // resolves against this context's theme.
    val a = obtainStyledAttributes(typedValue.data, intArrayOf(attr))
    val color = a.getColor(0, Color.WHITE)

    // The TypedArray must be recycled after its value is read.
    a.recycle()

    return color
}

/**
 * The dimension the theme gives [attributeId] in whole pixels; [defaultValue] when the theme does
 * not define it.
 */
fun Context.getAttributePixelSizeValue(@AttrRes attributeId: Int, defaultValue: Int): Int {
    val typedValue = TypedValue()

    val a = obtainStyledAttributes(typedValue.data, intArrayOf(attributeId))
    val value = a.getDimensionPixelSize(0, defaultValue)

    a.recycle()

    return value
}
