package be.pellatix.lfvp.trending.presentation.focus

import android.view.View

/**
 * A view holder the trending focus manager can measure: the y position, in window coordinates, of
 * the point that should sit at the list's focus point.
 */
interface FocusableViewHolder {
    fun getFocusPointYPositionInWindow(): Int
}

/**
 * The view's top edge in window coordinates.
 */
fun View.getYPositionInWindow(): Int {
    val location = IntArray(2)
    getLocationInWindow(location)
    return location[1]
}
