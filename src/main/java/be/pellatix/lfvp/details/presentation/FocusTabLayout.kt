/*
 * Ties the selected tab to D-pad focus. The layout is installed as the focus listener of each tab
 * view, selects whichever tab gains focus, and swaps the indicator between a focus colour and an
 * unfocus colour. Setting keepCurrentPosition before focusing makes the next focus gain keep the
 * current selection instead.
 */
package be.pellatix.lfvp.details.presentation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import be.garnolin.streamz.R
import be.pellatix.lfvp.details.R.styleable
import be.pellatix.lfvp.uicomponents.utils.getAttributeColor
import com.google.android.material.tabs.TabLayout

internal class FocusTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs),
    View.OnFocusChangeListener {

    var keepCurrentPosition: Boolean = false
    private val focusColor: Int
    private val unFocusColor: Int

    init {
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, styleable.FocusTabLayout, 0, 0)
        focusColor = styledAttributes.getColor(0, context.getAttributeColor(R.attr.colorAccent))
        unFocusColor = styledAttributes.getColor(1, Color.WHITE)
        // With no custom unfocus colour, the indicator keeps its styled colour.
        if (unFocusColor != Color.WHITE){
            setSelectedTabIndicatorColor(unFocusColor)
        }
        styledAttributes.recycle()
    }

    override fun onFocusChange(eventView: View?, hasFocus: Boolean) {
        if (hasFocus) {
            setSelectedTabIndicatorColor(focusColor)
            // The first child is the strip holding the tab views, so a view's index there equals
            // its tab position.
            val slidingTabIndicator: ViewGroup = getChildAt(0) as LinearLayout
            var position = -1
            for (i in 0 until slidingTabIndicator.childCount) {
                if (slidingTabIndicator.getChildAt(i) === eventView) {
                    position = i
                    break
                }
            }
            if (keepCurrentPosition) {
                // The flag is one-shot: clearing it here means only the next focus gain is
                // affected.
                keepCurrentPosition = false
                position = selectedTabPosition
            }

            // If the view is not found, position stays -1; getTabAt then returns null and nothing
            // is selected.
            val tab: Tab? = getTabAt(position)
            if (tab != null) {
                post { selectTab(tab) }
            }
        } else {
            setSelectedTabIndicatorColor(unFocusColor)
            getChildAt(0).invalidate()
            requestLayout()
        }
    }
}
