/*
 * Avatar image view whose background is an oval chosen by view state and whose foreground is a
 * round ripple drawable from resources. Everything is set up once, in the constructor.
 */
package be.pellatix.lfvp.uicomponents.profile

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import be.garnolin.streamz.R

/**
 * Passes 0 as the default style attribute, so no theme-level default style is looked up.
 */
internal class AvatarImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {

    init {
        val radius = 0f
        val circleDefaultBg = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            cornerRadius = radius
            orientation = GradientDrawable.Orientation.TL_BR
        }
        val circleFocusedBg = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            cornerRadius = radius
            orientation = GradientDrawable.Orientation.TL_BR
        }
        val circleSelectedBg = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            cornerRadius = radius
            orientation = GradientDrawable.Orientation.TL_BR
        }
        foreground = ContextCompat.getDrawable(context, R.drawable.ic_round_ripple)
        // A state list matches its entries in order. A view that is both focused and selected uses
        // the focused oval, and the wildcard entry covers every other state.
        background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), circleFocusedBg)
            addState(intArrayOf(android.R.attr.state_selected), circleSelectedBg)
            addState(StateSet.WILD_CARD, circleDefaultBg)
            addState(intArrayOf(), circleDefaultBg)
        }
    }
}
